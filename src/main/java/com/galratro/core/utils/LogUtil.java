/*
 * Writes debug lines under one fixed tag through HY_Log.
 */
package com.galratro.core.utils;

import com.mironia.utils.HY_Log;

public class LogUtil {
    private static final String TAG = "UnionSDK";

    public static void d(String msg) {
        HY_Log.d(TAG, msg);
    }
}
