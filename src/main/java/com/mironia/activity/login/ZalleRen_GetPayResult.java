/*
 * Sends order_id to URL_CHECKPAY through ZalleRen_HttpUtils and turns the reply into one onSuccess
 * or onFailed call on the callback stored by startWork. The class is its own UrlRequestCallBack:
 * urlRequestStart sets isRunning, and urlRequestEnd and urlRequestException clear it. A startWork
 * call made while isRunning is true is dropped with no callback. A status of 0 counts as success;
 * any other status, a null result or an exception becomes onFailed.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;

import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_User;
import com.mironia.net.CallBackResult;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.ResultJsonParse;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZalleRen_GetPayResult implements  UrlRequestCallBack {

	/**
	 * This is true from urlRequestStart until the end or exception callback, and it is the only
	 * guard against overlapping requests.
	 */
	public boolean isRunning = false;
	private ZalleRen_HttpUtils mHttpUtils;
	private ZalleRen_User mUser;
	/**
	 * Each accepted startWork overwrites this, so one instance tracks one request at a time.
	 */
	private ZalleRen_HttpCallback httpCallback;
	private Activity mActivity;
	private ProgressDialog mProgress;
	
	public  ZalleRen_GetPayResult(){
		mHttpUtils = new ZalleRen_HttpUtils();
	}
	
	public void startWork(Activity mContext,String order_id,ZalleRen_HttpCallback httpCallback){
		if (!isRunning) {
			this.httpCallback = httpCallback;
			mActivity = mContext;
			
			ResultJsonParse channel_parser = new HY_UserInfoParser();
			
			
			final Map<String, String> pay = new HashMap<String, String>();
			pay.put("order_id", order_id);
			
			HY_Log.d("check_pay"+ HY_Constants.URL_CHECKPAY);
			mHttpUtils.doPost(mContext, HY_Constants.URL_CHECKPAY,pay, this, channel_parser);
		}
	}
	
	@Override
	public void urlRequestStart(CallBackResult result) {
		isRunning = true;
	}

	@Override
	public void urlRequestEnd(CallBackResult result) {
		// isRunning is cleared before the callbacks run, so a retry started from onFailed, as
		// checkResult does, is accepted.
		isRunning = false;
		if(mProgress != null){
			HY_ProgressUtil.dismiss(mProgress);
			mProgress = null;
		}
		try {
			if(result!=null&&result.obj!=null){
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				HY_Log.d("result:"+resultVO.toString());
				switch (resultVO.status) {
				case 0:
					httpCallback.onSuccess(mUser, resultVO.data);
					break;
				default:
					// For example, a status of 3 produces onFailed("3", message).
					httpCallback.onFailed(resultVO.status+"", resultVO.message);
					break;
				}
			} else {
				httpCallback.onFailed("1", "网络异常,请稍后再试");
			}
		
		} catch (Exception e) {
			HY_Log.e("网络异常，请稍后再试"+e.toString());
			httpCallback.onFailed("1", "网络异常,请稍后再试");
		}

	}

	@Override
	public void urlRequestException(CallBackResult result) {
		// This is cleared before onFailed for the same reason as in urlRequestEnd, so a retry from
		// the callback can proceed.
		isRunning = false;
		
		HY_Log.e("urlRequestException:"+result.url+","+result.param+","+result.backString);
		HY_ToastUtils.show(mActivity, "网络异常，请稍后再试");
		httpCallback.onFailed("1", "网络异常,请稍后再试");
		
		if(mProgress != null){
			HY_ProgressUtil.dismiss(mProgress);
			mProgress = null;
		}
	}

}
