/*
 * Requests a QQ VIP page address from the server for the logged-in player and hands it, or an
 * error code and message, to an HY_HttpCallback. startWork reads the login type, stored QQ
 * credentials, manifest app id and current role into fields. It rejects any login type but 1, then
 * posts the parameters with this object as the request callback. The callbacks then toggle
 * isRunning and turn the parsed response into onSuccess or onFailed, reusing the code and msg that
 * startWork left for a missing field.
 */
package com.hy.gametool.other;

import android.app.Activity;
import android.text.TextUtils;

import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.HY_SimResolve;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.mironia.net.CallBackResult;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.ResultJsonParse;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HY_QQHttp implements UrlRequestCallBack{
	/**
	 * Set true by urlRequestStart and cleared by urlRequestEnd or urlRequestException; startWork
	 * returns at once while it is true.
	 */
	public boolean isRunning = false;
	private int loginType = 0;
	private String open_id;
	private String open_key;
	private String pay_token;
	private String appid;
	private String role_id;
	private String zone_id;
	private String code;
	private String msg;
	/**
	 * Error codes and messages for empty inputs; APPID_ERROR_CODE is the same "6" as
	 * PAY_TOKEN_ERROR_CODE, so only the message tells those two apart.
	 */
	class Result{
		private static final String LOGIN_TYPE_ERROR_CODE = "1";
		private static final String LOGIN_TYPE_ERROR_MSG = "登录类型为空";
		private static final String OPEN_ID_ERROR_CODE = "2";
		private static final String OPEN_ID_ERROR_MSG = "用户id为空";
		private static final String OPEN_KEY_ERROR_CODE = "3";
		private static final String OPEN_KEY_ERROR_MSG = "用户key为空";
		private static final String ROLE_ID_ERROR_CODE = "4";
		private static final String ROLE_ID_ERROR_MSG = "角色id为空";
		private static final String ZONE_ID_ERROR_CODE = "5";
		private static final String ZONE_ID_ERROR_MSG = "区服id为空";
		private static final String PAY_TOKEN_ERROR_CODE = "6";
		private static final String PAY_TOKEN_ERROR_MSG = "支付token为空";
		private static final String APPID_ERROR_CODE = "6";
		private static final String APPID_ERROR_MSG = "应用Id为空";
	}
	private HY_HttpCallback httpCallback;
    private ZalleRen_HttpUtils mHttpUtils = new ZalleRen_HttpUtils();
	public void startWork(Activity mContext, String url, HY_HttpCallback httpCallback) {
		if(isRunning){
			return;
		}
		// The callback is stored before any check, since the failure path below and the later
		// request callbacks all use this field.
		this.httpCallback = httpCallback;
		loginType = HY_Utils.getData(mContext, "loginType", 0);
		appid = HY_Utils.getManifestMeta(mContext, "QQ_APP_ID");
		open_id = HY_Utils.getData(mContext,"open_id", "");
		open_key = HY_Utils.getData(mContext,"open_key", "");
		pay_token = HY_Utils.getData(mContext,"pay_token", "");
		role_id = HY_GameRoleInfo.roleId;
		zone_id = HY_GameRoleInfo.zoneId;
		
		// Any login type other than 1, including the default 0 when nothing is stored, fails at
		// once with code 1 and sends no request.
		if(loginType != 1){
			httpCallback.onFailed(Result.LOGIN_TYPE_ERROR_CODE,Result.LOGIN_TYPE_ERROR_MSG);
			return;
		}
		
		ResultJsonParse channel_parser = new HY_UserInfoParser();
		Map<String, String> map = new HashMap<String, String>();
		//渠道id
		map.put("channel", HY_Constants.CHANNEL_CODE);
		map.put("sub_channel", HY_Constants.CHANNEL_ID);
		//u9uid
		map.put("u9uid", HY_UserInfoVo.userId);
		map.put("app", HY_Constants.APPID);
		
		// 缺失字段只记录错误码，请求仍会发出
		code = "9999";
		msg = "初始化异常";
		// Checks run in a fixed order and each later empty field overwrites the earlier one, so
		// with open_id and zone_id both empty, code ends as 5.
		if (TextUtils.isEmpty(open_id)) {
			code = Result.OPEN_ID_ERROR_CODE;
			msg = Result.OPEN_ID_ERROR_MSG;
		}
		//用户open_id
		map.put("openid", open_id);
		if (TextUtils.isEmpty(open_key)) {
			code = Result.OPEN_KEY_ERROR_CODE;
			msg = Result.OPEN_KEY_ERROR_MSG;
		}
		//用户open_key
		map.put("openkey", open_key);
		if (TextUtils.isEmpty(role_id)) {	
			code = Result.ROLE_ID_ERROR_CODE;
			msg = Result.ROLE_ID_ERROR_MSG;
		}
		//角色id
		map.put("roleid", role_id);
		if (TextUtils.isEmpty(zone_id)) {
			code = Result.ZONE_ID_ERROR_CODE;
			msg = Result.ZONE_ID_ERROR_MSG;
		}
		//区服id
		map.put("partition", zone_id);
		if (TextUtils.isEmpty(pay_token)) {
			code = Result.PAY_TOKEN_ERROR_CODE;
			msg = Result.PAY_TOKEN_ERROR_MSG;
		}
		//支付token
		map.put("paytoken", pay_token);
		if (TextUtils.isEmpty(appid)) {
			code = Result.APPID_ERROR_CODE;
			msg = Result.APPID_ERROR_MSG;
		}
		//appid
		map.put("appid", appid);
		// The device id is sent only when known, while every other key is put even when its value
		// is empty or null.
		if(!TextUtils.isEmpty(HY_SimResolve.deviceId)){
			//deviceId
			map.put("device", HY_SimResolve.deviceId);	
		}
		mHttpUtils.doPost(mContext, Constants.U9_QQVIP, map, this, channel_parser);

	}
	
	@Override
	public void urlRequestStart(CallBackResult result) {
		isRunning = true;
	}

	@Override
	public void urlRequestEnd(CallBackResult result) {
		HY_Log.d("result:"+result.backString.toString());
		isRunning = false;

		try {
		
			if (result != null && result.obj != null) {
	
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				// Any nonzero status is passed on as the failure code, together with the server's
				// message.
				switch (resultVO.status) {
					case 0:
						// A data payload that is not JSON or lacks qq_vip_url throws here and is
						// reported through the catch as code 9999.
						JSONObject jsonObject = new JSONObject(resultVO.data);
						String qq_vip_url = jsonObject.getString("qq_vip_url");
						if(TextUtils.isEmpty(qq_vip_url) || "null".equals(qq_vip_url)){
							// code and msg name the last missing field, or are the general
							// failure when every field was present.
							httpCallback.onFailed(code,msg);
						}else{
							HY_Log.d("qq_vip_url:"+qq_vip_url);
							httpCallback.onSuccess(qq_vip_url);
						}
					break;
					default:
						httpCallback.onFailed(resultVO.status+"", resultVO.message);
					break;
				}
				HY_Log.d("result:"+result.obj.toString());
			}
		} catch (Exception e) {
			HY_Log.e("网络异常，请稍后再试" + e.toString());
			httpCallback.onFailed("9999", "初始化异常");
		}
	}
	@Override
	public void urlRequestException(CallBackResult result) {
		isRunning = false;
		HY_Log.e("urlRequestException:"+result.url+","+result.param+","+result.backString);
		// Transport failures use the same 9999 code and message as a parsing failure in
		// urlRequestEnd.
		httpCallback.onFailed("9999", "初始化异常");
	}
	
}
