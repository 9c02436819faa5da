/*
 * Reports login, registration and payment-start events to the TrackingIO SDK and builds the extra
 * tracking fields sent with payments. init must run first: it resolves the app key and channel id
 * into static fields and sets isReYun, which every reporting method checks before calling the SDK,
 * so those calls do nothing when no key was found.
 */
package com.hy.game.reyun;

import android.content.Context;
import android.text.TextUtils;

import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.utils.HY_SimResolve;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.reyun.sdk.TrackingIO;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_Utils;

import org.json.JSONObject;

public class HY_ReYunTrack {
	public static String channelId;
	public static String channelIdStorage;
	public static boolean isReYun = false;
	public static String appid = "";

	/**
	 * A key already saved under TRACK_APPID wins over the manifest value, and the manifest value
	 * is saved only when nothing is stored yet, so a later manifest change is not picked up once a
	 * key has been saved.
	 */
	public static void init(Context mContext) {
		HY_Log.d("-------->reyun init<---------");
		appid = HY_Utils.getManifestMeta(mContext, "TRACK_APPID");
		if (!TextUtils.isEmpty(HY_Utils.getData(mContext, "TRACK_APPID", ""))) {
			appid = HY_Utils.getData(mContext, "TRACK_APPID", "");
		} else {
			if (!TextUtils.isEmpty(appid)) {
				HY_Utils.storageData(mContext, "TRACK_APPID", appid);
			}
		}
		try {
			// An empty value read from the manifest becomes "0"; a failed read leaves channelId as
			// it was.
			channelId = "".equals(HY_Utils.getManifestMeta(mContext, "REYUN_TRACK_CHANNELID")) ? "0"
					: HY_Utils.getManifestMeta(mContext, "REYUN_TRACK_CHANNELID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// isReYun is only ever set to true here and never back to false.
		if (!TextUtils.isEmpty(appid)) {
			isReYun = true;
		}
		if (isReYun) {
			HY_Log.d("reyun_appid:" + appid);
			HY_Log.d("reyun_channelId:" + channelId);
			HY_Log.d("TRACK_APPID:" + HY_Utils.getData(mContext, "TRACK_APPID", ""));

			TrackingIO.initWithKeyAndChannelId(mContext, appid, channelId);
		}
	}

	/**
	 * 热云登录统计
	 */
	public static void setReyunLogin(int isCreate) {
		if (isReYun) {
			String account = ZalleRen_SDK.mUser.getUserId();
			// Registration is reported only when isCreate is 1, while login success is reported on
			// every enabled call.
			if (isCreate == 1) {
				TrackingIO.setRegisterWithAccountID(account);
			}
			/* 统计登录成功 */
			TrackingIO.setLoginSuccessBusiness(account);
		}
	}

	/**
	 * 热云登录统计
	 */
	public static void setReyunLogin() {
		if (isReYun) {
			// Unlike the int overload, this one reports registration on every call and takes the
			// account from HY_UserInfoVo.userId.
			String account = HY_UserInfoVo.userId;

			TrackingIO.setRegisterWithAccountID(account);
			/* 统计登录成功 */
			TrackingIO.setLoginSuccessBusiness(account);
		}
	}

	/**
	 * 获取热云ext参数
	 * 
	 * @param userId
	 */
	public static JSONObject getReyunPayExt(String userId) {
		// Returns null when tracking is disabled or any put fails, so callers must handle a null
		// result.
		JSONObject json = null;
		if (isReYun) {
			// reyun参数
			json = new JSONObject();
			try {
				json.put("deviceid", TrackingIO.getDeviceId());
				json.put("appkey", appid);
				json.put("ry_account", TrackingIO.getDeviceId());
				json.put("ry_channel", channelId);
				json.put("ry_mac", HY_SimResolve.macAddress);
				json.put("ry_imei", HY_SimResolve.imei);
			} catch (Exception e) {
				HY_Log.e("ry_param_error:" + e.toString());
				json = null;
			}
		}
		return json;
	}

	/**
	 * 热云支付统计
	 */
	public static void setPaymentStart(ZalleRen_PayParams mPayParams, String payOrder) {
		// The amount is divided by 100 and turned into a Float through its string form, so an
		// amount of 600 is reported as 6, with the currency fixed to CNY.
		if (isReYun) {
			/* 统计支付开始 */
			TrackingIO.setPaymentStart(payOrder, "unknown", "CNY",
					Float.valueOf(String.valueOf(mPayParams.getAmount() / 100)));
		}
	}

	/**
	 * 热云支付统计
	 */
	public static void setPaymentStart(HY_PayParams mPayParams, String payOrder) {
		if (isReYun) {
			/* 统计支付开始 */
			TrackingIO.setPaymentStart(payOrder, "unknown", "CNY",
					Float.valueOf(String.valueOf(mPayParams.getAmount() / 100)));
		}
	}

	public static String getDeviceId() {
		return TrackingIO.getDeviceId();
	}

	public static void exit() {
		if (isReYun) {
			TrackingIO.exitSdk();
		}
	}
}
