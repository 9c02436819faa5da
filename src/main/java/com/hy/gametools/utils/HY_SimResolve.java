/*
 * Static device fields shared process-wide; deviceId and macAddress stay null until
 * initApplication runs, while imei starts as "".
 */
package com.hy.gametools.utils;

/**
 * 设备信息，在 HY_UserManagerBase.initApplication 中填入
 */
public class HY_SimResolve {
	public static String deviceId;
	public static String imei = "";
	public static String macAddress;
}
