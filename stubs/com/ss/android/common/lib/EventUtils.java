package com.ss.android.common.lib;

import android.util.Log;

/**
 * Stand-in for the ByteDance (Toutiao) event reporting: logs each call under the tag "EventUtils".
 */
public class EventUtils {

    public static void setLogin(String method, boolean success) {
        Log.i("EventUtils", "setLogin " + method + " " + success);
    }

    public static void setRegister(String method, boolean success) {
        Log.i("EventUtils", "setRegister " + method + " " + success);
    }

    public static void setPurchase(String type, String name, String id, int num, String channel, String currency,
            boolean success, int amount) {
        Log.i("EventUtils", "setPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + success + " " + amount);
    }
}
