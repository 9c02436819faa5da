/*
 * Posts the two phone-rebind requests to the union server, each built on the shared client_id and
 * ad_id params. The raw UnionCallBack selects HttpUtil's UnionCallBack overload, so replies arrive
 * on the main thread.
 */
package com.galratro.core.server.account;

import com.galratro.core.common.bean.ServiceInfo;
import com.galratro.core.common.bean.UserInfo;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.utils.HttpUtil;

import java.util.Map;

/**
 * 联运账号服务器：验证码与换绑手机
 */
public class AccountManager {

    /**
     * 向手机发送验证码
     */
    public void requestVerifyCodeDisBind(UserInfo userInfo, UnionCallBack callBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("tel", userInfo.getTelNum());
        params.put("access_token", userInfo.getToken());
        params.put("event", userInfo.getUnionEvent());
        // Because callBack is raw, onSuccess receives a JSONObject: the reply's data, or an empty
        // object.
        HttpUtil.getInstance().post(ServiceInfo.UNION_SERVER + "/sms/send", params, callBack);
    }

    /**
     * 用新手机收到的验证码换绑手机
     */
    public void exBindTel(String oldPhone, String disBindCode, UserInfo userInfo, UnionCallBack callBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("old_tel", oldPhone);
        // The old phone and its dis-bind code travel with the new phone and its code in one
        // request; a null value is sent as "null".
        params.put("dis_bind_code", disBindCode);
        params.put("tel", userInfo.getTelNum());
        params.put("code", userInfo.getVerifyCode());
        params.put("access_token", userInfo.getToken());
        HttpUtil.getInstance().post(ServiceInfo.UNION_SERVER + "/tel/exbind", params, callBack);
    }
}
