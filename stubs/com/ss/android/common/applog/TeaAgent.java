package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ByteDance (Toutiao) TeaAgent session tracking: logs each call under the tag "TeaAgent".
 */
public class TeaAgent {

    public static void onResume(Context context) {
        Log.i("TeaAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("TeaAgent", "onPause " + context.getClass().getSimpleName());
    }
}
