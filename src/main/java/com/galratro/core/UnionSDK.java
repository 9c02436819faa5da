/*
 * Fronts the union account server. init loads SdkInfo, and login and pay post forms through
 * HttpUtil and answer through UnionCallBack. onLoginRsp and logout fill or clear the user held by
 * UserManager, and exit asks through a dialog. init should come first, because request parameters
 * are read from SdkInfo. Of the lifecycle hooks, onResume and onPause forward to JrttUtil and the
 * others only log.
 */
package com.galratro.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.common.bean.ServiceInfo;
import com.galratro.core.common.bean.UnionUserInfo;
import com.galratro.core.interfaces.ExitCallBack;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.server.login.LoginResponse;
import com.galratro.core.usercenter.UserManager;
import com.galratro.core.utils.HttpUtil;
import com.galratro.core.utils.JrttUtil;
import com.galratro.core.utils.LogUtil;
import com.zalleren.rocketAndroid_MethodManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * 联运 SDK 入口：初始化、登录、支付、退出与生命周期
 */
public class UnionSDK {
    private static UnionSDK instance;
    /**
     * logout calls onSuccess(null) on it; when it is null, nobody is told.
     */
    private UnionCallBack logoutCallBack;

    public static UnionSDK getInstance() {
        if (instance == null) {
            instance = new UnionSDK();
        }
        return instance;
    }

    public void setLogoutCallBack(UnionCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    /**
     * 读取 SDK 配置
     */
    public void init(Activity activity, UnionCallBack callBack) {
        SdkInfo.getInstance().init(activity);
        // Success is reported synchronously, right after the config is read, with no result value.
        callBack.onSuccess(null);
    }

    /**
     * 联运账号服务器以本机设备登录，返回授权码与联运账号
     */
    public void login(Activity activity, final UnionCallBack<LoginResponse> callBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // The public params map is new on each call, so adding device_id here does not carry over
        // to other requests.
        params.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        HttpUtil.getInstance().post(ServiceInfo.UNION_SERVER + "/login", params, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // optString yields "" for a missing field, so a reply without these keys still
                // gives a LoginResponse, with empty strings.
                callBack.onSuccess(new LoginResponse(data.optString("authorize_code"),
                        data.optString("union_user_account")));
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 登录成功：保存用户并通知头条统计
     */
    public void onLoginRsp(Activity activity, UnionUserInfo userInfo) {
        UserManager.getInstance().setUserInfo(userInfo);
        // userInfo must not be null, because its id is read right after it is stored.
        JrttUtil.setLogin(userInfo.getUnion_user_id());
    }

    /**
     * 注销：清除用户，通知 setLogoutCallBack 设置的回调
     */
    public void logout() {
        // The user is cleared before the callback runs, so the callback already sees no current
        // user.
        UserManager.getInstance().setUserInfo(null);
        if (logoutCallBack != null) {
            logoutCallBack.onSuccess(null);
        }
    }

    /**
     * 把签名后的订单提交到联运支付接口，已支付时回调 onSuccess
     */
    public void pay(Activity activity, final PayInfo payInfo, final UnionCallBack<Void> callBack) {
        // All 15 fields from toMap pass through putSign and are then posted; HttpUtil sends a null
        // value as the text "null".
        Map<String, Object> params = rocketAndroid_MethodManager.putSign(payInfo.toMap());
        HttpUtil.getInstance().post(ServiceInfo.UNION_SERVER + "/pay", params, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // This runs on the main thread, because HttpUtil delivers there; the purchase is
                // recorded before the caller hears of success.
                JrttUtil.setPurchase(payInfo);
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure(msg);
            }
        });
    }

    /**
     * 退出确认框
     */
    public void exit(Activity activity, final ExitCallBack callBack) {
        // AlertDialog buttons dismiss the dialog after their listener runs, so no explicit dismiss
        // is needed; callBack must be non-null by the time a button is clicked.
        new AlertDialog.Builder(activity)
                .setTitle("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onExitGame();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onContinueGame();
                    }
                })
                .show();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.d("onCreate");
    }

    public void onRestart(Activity activity) {
        LogUtil.d("onRestart");
    }

    public void onResume(Activity activity) {
        JrttUtil.onResume(activity);
    }

    public void onPause(Activity activity) {
        JrttUtil.onPause(activity);
    }

    public void onStop(Activity activity) {
        LogUtil.d("onStop");
    }

    public void onDestroy(Activity activity) {
        LogUtil.d("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult:" + requestCode + "," + resultCode);
    }
}
