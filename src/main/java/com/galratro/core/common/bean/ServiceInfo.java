package com.galratro.core.common.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 联运服务器地址与公共参数
 */
public class ServiceInfo {
    /**
     * Base address; callers append /login, /pay, /sms/send or /tel/exbind.
     */
    public static final String UNION_SERVER = "https://userapi.rocketgame.example";

    /** 每次返回新的 map，调用方可以增删参数 */
    public static Map<String, Object> getServerPublicParams() {
        // SdkInfo is read at call time, so before SdkInfo.init both values are null.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("client_id", SdkInfo.getInstance().getAppId());
        params.put("ad_id", SdkInfo.getInstance().getAdId());
        return params;
    }
}
