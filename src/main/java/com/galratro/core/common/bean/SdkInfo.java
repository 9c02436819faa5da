/*
 * One process-wide holder of the union config. init loads it from an asset properties file;
 * ServiceInfo and isJrttAid read it afterwards.
 */
package com.galratro.core.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.mironia.utils.HY_Utils;

import java.util.Properties;

/**
 * 联运 SDK 配置，读取自 assets/union_sdk.properties
 */
public class SdkInfo {
    private static SdkInfo instance;
    private String appId;
    private String adId;
    private String unionServerSecret;
    private String jrttAid;

    public static SdkInfo getInstance() {
        if (instance == null) {
            instance = new SdkInfo();
        }
        return instance;
    }

    /**
     * A missing key falls back to "", so after init no getter returns null; before init every
     * field is null. Calling init again reloads every value.
     */
    public void init(Context context) {
        Properties properties = HY_Utils.getAssetProperties(context, "union_sdk.properties");
        appId = properties.getProperty("app_id", "");
        adId = properties.getProperty("ad_id", "");
        unionServerSecret = properties.getProperty("union_server_secret", "");
        jrttAid = properties.getProperty("jrtt_aid", "");
    }

    public String getAppId() {
        return appId;
    }

    public String getAdId() {
        return adId;
    }

    public String getUnionServerSecret() {
        return unionServerSecret;
    }

    /** 配置了头条 aid 时才上报头条统计 */
    public boolean isJrttAid() {
        // False before init, because the value is null, and when the key is absent or empty.
        return !TextUtils.isEmpty(jrttAid);
    }
}
