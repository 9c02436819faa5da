package com.mironia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * 工具封装
 * 自定义名称获取工具
 *
 */
public class SharedPreferencesUtils {
	/**
	 * Default preferences file shared by the overloads that take no filename. It is a public
	 * mutable static, so reassigning it redirects all of them.
	 */
	public static String fileName = "sysfile";
	/**
	 * 通过key 自读获取内容
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getValueByKey(Context context,
			String key) {
		// Returns null when the key is absent; getStringByKey returns "" instead.
		return context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE).getString(key, null);
	}
	/**
	 * 通过key 自读获取内容
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getStringByKey(Context context,
			String key) {
		return context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE).getString(key, "");
	}
	
	public static Long getLongByKey(Context context,
			String key) {
		// Absent keys read as 0.
		return context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE).getLong(key, 0l);
	}
	
	/**
	 * 通过指定文件 获取key内容
	 * @param context
	 * @param filename
	 * @param key
	 * @return
	 */
	public static String getValueByKey(Context context, String filename,
			String key) {
		return context.getSharedPreferences(filename,
				Context.MODE_PRIVATE).getString(key, null);
	}
	
	/**
	 * 获取
	 */
	public static Boolean getValueByKey(Context context,
			String key, Boolean defaults) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// A null defaults unboxes and throws if the key is absent.
		return sp.getBoolean(key, defaults);
	}
	
	/**
	 * 设置默认名称文件内容
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setValueByKey(Context context,
			String key, Boolean value) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// A null value unboxes and throws before anything is written. commit() writes
		// synchronously.
		sp.edit().putBoolean(key, value).commit();
	}
	
	/**
	 * 通过文件 名获取
	 * @param context
	 * @param filename
	 * @param key
	 * @return
	 */
	public static String getValueByKey(Context context, String filename,
			String key, String defaults) {
		SharedPreferences sp = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		return sp.getString(key, defaults);
	}
	
	/**
	 * 设置默认名称文件内容
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setValueByKey(Context context,
			String key, String value) {
		// Empty or null values are ignored, so an existing entry is never overwritten with blank;
		// use cleanValueByKey for that.
		if(!TextUtils.isEmpty(value)){
			SharedPreferences sp = context.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			sp.edit().putString(key, value).commit();
			// The LKEY value is also set as a WebView cookie against the URL string "lkey".
			if("LKEY".equals(key)){
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setCookie("lkey", value);
			}
		}
	}
	
	/**
	 * 设置默认名称文件内容
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setValueByKey(Context context,
			String key, Long value) {
		if(value != null){
			SharedPreferences sp = context.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			sp.edit().putLong(key, value).commit();
		}
	}
	
	/**
	 * 清除文件内容
	 * @param context
	 * @param key
	 */
	public static void cleanValueByKey(Context context,
			String key) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// Stores "" rather than removing the key, so getValueByKey returns "" afterwards, not
		// null.
		sp.edit().putString(key, "").commit();
	}
	
	/**
	 * 设置指定名称文件内容
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static void setValueByKey(Context context,String fileName,
			String key, String value) {
		if(!TextUtils.isEmpty(value)){
			SharedPreferences sp = context.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			sp.edit().putString(key, value).commit();
		}
	}
	/**
	 * 设置指定名称文件内容
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static void setValueByKey(Context context, String fileName,
			String key, Boolean value) {
		// Unlike the String overloads, this writes without an emptiness check, and a null value
		// throws on unboxing.
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}
}
