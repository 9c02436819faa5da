package com.ss.android.common.applog;

import android.util.Log;

/**
 * Stand-in for the ByteDance (Toutiao) AppLog tracking SDK: logs each call under the tag "AppLog".
 */
public class AppLog {

    public static void setUserUniqueID(String uid) {
        Log.i("AppLog", "setUserUniqueID " + uid);
    }
}
