/*
 * Logs the current time in milliseconds when SDK initialization is recorded.
 */
package com.mironia.utils;

/**
 * SDK 初始化时间记录
 */
public class HY_Log_TimeUtils {

	public static void setInitSDK() {
		HY_Log.d("initSDK time:" + System.currentTimeMillis());
	}
}
