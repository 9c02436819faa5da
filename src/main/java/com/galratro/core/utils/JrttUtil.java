/*
 * Forwards login, registration, purchase and activity resume/pause events to the ByteDance
 * analytics SDK (TeaAgent, EventUtils, AppLog). Every method first checks
 * SdkInfo.getInstance().isJrttAid() and does nothing when it is false, so callers can invoke them
 * unconditionally.
 */
package com.galratro.core.utils;

import android.app.Activity;
import android.content.Context;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;
import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.SdkInfo;

/**
 * Description: 字节跳动SDK调用
 */
public class JrttUtil {

    public static void onResume(Activity activity) {
        if (SdkInfo.getInstance().isJrttAid()) {
            TeaAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (SdkInfo.getInstance().isJrttAid()) {
            TeaAgent.onPause(activity);
        }
    }

    /**
     * 告诉头条 玩家登陆了 以及 玩家编号
     *
     * @param uid
     */
    public static void setLogin(String uid) {
        if (SdkInfo.getInstance().isJrttAid()) {
            EventUtils.setLogin("account", true);
            AppLog.setUserUniqueID(uid);
        }
    }

    public static void setRegister(Context context) {
        if (SdkInfo.getInstance().isJrttAid()) {
            EventUtils.setRegister("account", true);
        }
    }

    /** 发送成功
     * @param payInfo 支付
     */
    public static void setPurchase(PayInfo payInfo) {
        if (SdkInfo.getInstance().isJrttAid()) {
            // A null PayInfo is dropped silently after the gate check, so no purchase event is
            // sent.
            if (payInfo == null) return;
            // The total charge is divided by 100 before it is reported. For example, a total
            // charge of 600 is reported as 6.
            EventUtils.setPurchase("游戏商品", payInfo.getProduct_name(), payInfo.getProduct_id(), payInfo.getProduct_amount(), payInfo.getPay_type() + "", payInfo.getCurrency_code(), true, payInfo.getTotal_charge() / 100);
        }
    }

}
