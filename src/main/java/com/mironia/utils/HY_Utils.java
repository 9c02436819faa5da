/*
 * Static helpers for resource ids by name, a double-click guard, app version and manifest
 * meta-data, asset properties, and string or int values kept through SharedPreferencesUtils.
 */
package com.mironia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Properties;

/**
 * 资源、应用信息与本地存储工具
 */
public class HY_Utils {
	/**
	 * Shared by every caller of isFastDoubleClick, so taps on different buttons count against each
	 * other.
	 */
	private static long lastClickTime;

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getId(context, name, "id");
	}

	public static int getId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** 500 毫秒内的第二次点击视为重复点击 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// Calls at 1000 ms and 1300 ms give true for the second, since 300 < 500. The time is
		// stored on every call, so taps that keep coming under 500 ms apart keep returning true.
		// The first call compares against 0 and returns false.
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 读取 AndroidManifest 中 application 的 meta-data，没有时返回 "" */
	public static String getManifestMeta(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Non-string meta-data, e.g. an integer 10001, comes back through String.valueOf as
			// "10001".
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 读取 assets 中的 properties 配置，读不到时为空 */
	public static Properties getAssetProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(fileName)) {
			// Any failure is logged and swallowed, leaving an empty Properties.
			properties.load(in);
		} catch (Exception e) {
			HY_Log.e(fileName + ":" + e);
		}
		return properties;
	}

	public static String getData(Context context, String key, String defaults) {
		return SharedPreferencesUtils.getValueByKey(context, SharedPreferencesUtils.fileName, key, defaults);
	}

	public static int getData(Context context, String key, int defaults) {
		// The default is stored as text and parsed back; a stored non-numeric value makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt(getData(context, key, String.valueOf(defaults)));
	}

	public static void storageData(Context context, String key, String value) {
		SharedPreferencesUtils.setValueByKey(context, key, value);
	}
}
