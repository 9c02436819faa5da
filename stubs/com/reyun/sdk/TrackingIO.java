package com.reyun.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for the ReYun TrackingIO SDK: logs each call under the tag "TrackingIO" and hands out the
 * device id (ANDROID_ID) it took at init; before init there is none.
 */
public class TrackingIO {
    private static String deviceId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("TrackingIO", "init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String account) {
        Log.i("TrackingIO", "setRegisterWithAccountID " + account);
    }

    public static void setLoginSuccessBusiness(String account) {
        Log.i("TrackingIO", "setLoginSuccessBusiness " + account);
    }

    public static void setPaymentStart(String orderId, String paymentType, String currency, float amount) {
        Log.i("TrackingIO", "setPaymentStart " + orderId + " " + paymentType + " " + currency + " " + amount);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void exitSdk() {
        Log.i("TrackingIO", "exitSdk");
    }
}
