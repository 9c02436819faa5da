/*
 * Log helpers that default the tag to "HY" and pass each message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.mironia.utils;

import android.util.Log;

/**
 * SDK 日志输出，默认 tag 为 "HY"
 */
public class HY_Log {
	private static final String TAG = "HY";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
