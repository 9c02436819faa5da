/*
 * Entry to the pay page: startPay stores the parameters and callback in static fields and opens
 * ZalleRen_GameCenter with an intent that carries no extras.
 */
package com.mironia.manager;

import android.app.Activity;
import android.content.Intent;

import com.mironia.activity.login.ZalleRen_GameCenter;

/**
 * 支付页面的入口：保存支付参数与回调，打开 ZalleRen_GameCenter
 */
public class ZalleRen_SDK {
	public static ZalleRen_User mUser;
	public static ZalleRen_PayParams mPayParams;
	public static ZalleRen_PlayCallBack payCallback;

	public static void startPay(Activity activity, ZalleRen_PayParams payParams, ZalleRen_PlayCallBack callBack) {
		// Each call overwrites the previous payment's parameters and callback.
		mPayParams = payParams;
		payCallback = callBack;
		activity.startActivity(new Intent(activity, ZalleRen_GameCenter.class));
	}
}
