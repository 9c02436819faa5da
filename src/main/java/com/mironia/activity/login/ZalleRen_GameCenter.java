/*
 * Shows a payment page in a WebView and then reports the order's outcome to the pay callback
 * stored on ZalleRen_SDK. onCreate copies the SDK's static pay params, callback and user, shows a
 * loading dialog, and builds the page URL by appending query parameters to the pay URL. Result
 * checks go through one shared ZalleRen_GetPayResult and start from three places: onPageFinished
 * on a game-center URL, every onResume, and the exit dialog. The flags isUrlFinish and
 * isBackCenter choose between checkResult, a two-try check that always reports, and
 * checkResultNoBack, a single try that stays silent when it fails.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hy.game.reyun.HY_ReYunTrack;
import com.hy.gametools.utils.HY_SimResolve;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_Utils;

public class ZalleRen_GameCenter extends Activity implements View.OnClickListener {
	
	private WebView payWebView;
	private ImageView backBtn;
	
	private ProgressDialog prd;
	/**
	 * One checker serves every call; while its request is in flight, further startWork calls are
	 * skipped and get no callback.
	 */
	private ZalleRen_GetPayResult result;
	private Activity mActivity;
	
	private ZalleRen_PayParams mPayParams;
	private ZalleRen_PlayCallBack mPayCallBack;
	private ZalleRen_User mUser;
	private ProgressBar webview_prb;
	/**
	 * onResume sets this to true and a failed checkResultNoBack clears it; onPageFinished reads it
	 * to pick the kind of check.
	 */
	private boolean isBackCenter = false;
	/**
	 * This becomes true once a page whose URL contains URL_GAMECENTER has finished loading, and
	 * onResume then uses the two-try check.
	 */
	private boolean isUrlFinish = false;
	
	private String payUrl;
	private String payOrder;
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		// requestWindowFeature has to run before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(HY_Utils.getLayoutId(mActivity, "zalleren_gamecenter_layout"));
		isBackCenter = false;
		isUrlFinish = false;
		
		// These are static fields that must be filled before this activity starts, because
		// initView calls mPayParams methods with no null check.
		mPayParams = ZalleRen_SDK.mPayParams;
		mPayCallBack = ZalleRen_SDK.payCallback;
		mUser = ZalleRen_SDK.mUser;
		result = new ZalleRen_GetPayResult();
		
		initPayUrl();
		initView();
	}
	private void initPayUrl() {
		// Cancelling only closes the dialog; it takes no other action.
		prd = HY_ProgressUtil.showByString(mActivity, "正在获取支付信息...", new DialogInterface.OnCancelListener() {	
			@Override
			public void onCancel(DialogInterface dialog) {
				
			}
		});
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(HY_Utils.getId(mActivity, "u9pay_pay_back_btn"));
		payWebView = (WebView) mActivity.findViewById(HY_Utils.getId(mActivity, "u9pay_webview"));
		webview_prb = (ProgressBar) mActivity.findViewById(HY_Utils.getId(mActivity, "u9pay_webview_prb"));
		
		payUrl = mPayParams.getPayUrl();
		// The order id is the text after the first '=', so "…?order=AB12" yields "AB12"; with no
		// '=', indexOf gives -1 and the whole URL is used.
		payOrder = payUrl.substring(payUrl.indexOf("=") + 1 , payUrl.length());
		
		HY_ReYunTrack.setPaymentStart(mPayParams,payOrder);
		
		// Each parameter is added with a leading '&' on the assumption that the pay URL already
		// has a query string, and the values are concatenated as they are.
		if(!TextUtils.isEmpty(HY_SimResolve.deviceId)){
			payUrl += "&device="+HY_SimResolve.deviceId;
		}
		// A logged-in user supplies guid and token; without one, the u9uid also serves as the
		// guid, but only when it is non-empty.
		if(mUser!=null){
			payUrl += "&guid="+mUser.getUserId();
			payUrl += "&token="+mUser.getToken();
			payUrl += "&u9uid="+mPayParams.getU9Uid();
		}else{
			if(!TextUtils.isEmpty(mPayParams.getU9Uid())){
				payUrl += "&u9uid="+mPayParams.getU9Uid();
				payUrl += "&guid="+mPayParams.getU9Uid();
			}
		}
		payUrl += "&channel="+HY_Constants.CHANNEL_CODE;
		payUrl += "&sub_channel="+HY_Constants.CHANNEL_ID;
		payUrl += "&sdk_version="+HY_Constants.HY_SDK_VERSION_CODE;
		payUrl += "&aid="+HY_Constants.PLAN_ID;
		HY_Log.d("channel:" + HY_Constants.CHANNEL_CODE);
		HY_Log.d("sub_channel:" + HY_Constants.CHANNEL_ID);
		payUrl += "&ry_device_id="+HY_ReYunTrack.getDeviceId();
		
		payUrl += "&app="+HY_Constants.APPID;
		payUrl += "&app_order_id="+mPayParams.getGameOrderId();
		payUrl += "&amount="+mPayParams.getAmount();
		payUrl += "&subject="+mPayParams.getProductName();
		// When the body is null or empty, the product name is sent in its place.
		if(!TextUtils.isEmpty(mPayParams.getBody())){
			payUrl += "&body="+mPayParams.getBody();
		}else{
			payUrl += "&body="+mPayParams.getProductName();
		}
		payUrl += "&app_ext="+mPayParams.getAppExtInfo();
		
		// keep the user token out of the log
		HY_Log.i("payUrl:" + payUrl.replaceAll("token=[^&]*", "token=***"));
		HY_Log.i("payOrder:" + payOrder);
		payWebView.loadUrl(payUrl);
        payWebView.getSettings().setJavaScriptEnabled(true); 
        payWebView.getSettings().setDomStorageEnabled(true);
        payWebView.setWebChromeClient(new WebChromeClient(){ 
        	@Override 
        	  public void onProgressChanged(WebView view, int newProgress) { 
        		
        		// At 100 percent the "fetching pay info" dialog from initPayUrl is dismissed and
        		// the bar is hidden; below that the bar shows the percentage.
        		if(newProgress == 100){
        			HY_ProgressUtil.dismiss(prd);
        			webview_prb.setVisibility(View.GONE);
        		}else{
        			webview_prb.setVisibility(View.VISIBLE);
        			webview_prb.setProgress(newProgress);
        		} 
        		super.onProgressChanged(view, newProgress);
        	  }
        });
        // Downloads are not handled in the WebView; an ACTION_VIEW intent hands them to another
        // app.
        payWebView.setDownloadListener(new DownloadListener() {
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);  
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	            startActivity(intent);  
				
			}
		});
        payWebView.setWebViewClient(new WebViewClient() {
        	
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	
        		boolean result = false;
            	
    			// Non-http(s) schemes open in an external app and return true so the WebView skips
    			// them; if startActivity throws, false lets the WebView try the URL itself, and
    			// http(s) URLs always load in place.
    			if (!url.startsWith("http:") && !url.startsWith("https:")) {
    				try {
    					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            			startActivity(intent);
			    	} catch(Exception e) {
			    		e.printStackTrace();
			    		HY_Log.e("error:"+e.toString());
			    		return result;
			    	}
    				
			    	HY_Log.i("url:" + url);
    				result = true;
    			}
    			
    			return result;
            	
            }
        	@Override
        	  public void onPageFinished(WebView view, String url) { 
        		super.onPageFinished(view, url);
        		HY_Log.i("realUrl:"+url);
				// Only game-center pages start a check. After an onResume has set isBackCenter,
				// the two-try check runs; otherwise a silent single check runs.
				if(url.indexOf(HY_Constants.URL_GAMECENTER) != -1){
					isUrlFinish = true;
					if (isBackCenter) {
        				checkResult();
        			} else {
        				checkResultNoBack();
        			}
				}
			} 
        	
        	
        });
        HY_Log.d("url:"+payWebView.getUrl());
        
        backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// isFastDoubleClick drops repeated taps so the exit dialog isn't stacked.
		if(HY_Utils.isFastDoubleClick()) return;
		
		if (v == backBtn) {
			back();
		}
	}
	
	@Override
	public void onBackPressed() {
		back();
	}
	
	/**
	 * This swaps prd for a "checking result" dialog and waits 1 s on the calling thread before
	 * querying. Success reports onPaySuccess and finishes; failure goes on to checkResult2.
	 */
	private void checkResult() {
		HY_Log.d("第一次校验");
		HY_ProgressUtil.dismiss(prd);
		prd = HY_ProgressUtil.showByString(mActivity, "正在检查支付结果", new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
			}
		});
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		result.startWork(mActivity, payOrder, new ZalleRen_HttpCallback(){
			@Override
			public void onSuccess(ZalleRen_User mUser, String data) {
				HY_ProgressUtil.dismiss(prd);
				mPayCallBack.onPaySuccess();
				HY_Log.d("第一次校验成功");
				finish();
			}
			@Override
			public void onFailed(String code, String msg) {
				HY_Log.d("第一次校验失败");
				checkResult2();
			}});
	}
	
	/**
	 * The second try comes after a 2 s wait. Either callback dismisses the dialog and finishes,
	 * and a failure is reported as onPayFaile(1, …).
	 */
	private void checkResult2() {
		HY_Log.d("第二次校验");
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		result.startWork(mActivity, payOrder, new ZalleRen_HttpCallback(){
			@Override
			public void onSuccess(ZalleRen_User mUser, String data) {
				HY_Log.d("第二次校验成功");
				HY_ProgressUtil.dismiss(prd);
				mPayCallBack.onPaySuccess();
				finish();
			}
			@Override
			public void onFailed(String code, String msg) {
				HY_Log.d("第二次校验失败");
				HY_ProgressUtil.dismiss(prd);
				mPayCallBack.onPayFaile(1, "支付失败或取消");
				finish();
			}});
	}
	
	/**
	 * This single check shows no dialog. A failure leaves the activity open so the user can keep
	 * paying.
	 */
	private void checkResultNoBack(){
		result.startWork(mActivity, payOrder, new ZalleRen_HttpCallback(){
			@Override
			public void onSuccess(ZalleRen_User mUser, String data) {
				HY_Log.d("普通校验成功");
				mPayCallBack.onPaySuccess();
				finish();
			}
			@Override
			public void onFailed(String code, String msg) {
				// Clearing this means a later game-center onPageFinished uses the silent check
				// again, unless another onResume sets it first.
				isBackCenter = false;
				HY_Log.d("普通校验失败");
			}});
	}
	
	/**
	 * The negative button, labelled confirm, starts checkResult; the positive button only logs and
	 * leaves the page open.
	 */
	private void back() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否退出支付");
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						checkResult();
					}
				});
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HY_Log.d("继续支付");
					}
				});
		builder.show();
	}
	
	/**
	 * Like onDestroy, onPause, onRestart, onActivityResult and onConfigurationChanged, this only
	 * calls super and logs.
	 */
	@Override
	public void onStop() {
		super.onStop();
		HY_Log.d("onStop");
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		HY_Log.d("onDestroy");
	}
	@Override
	public void onResume(){
		super.onResume();
		HY_Log.d("onResume");
		// onResume also runs right after onCreate, so a first check starts at launch; isUrlFinish
		// is still false there, which means checkResultNoBack. It also runs again after an
		// external pay app returns.
		isBackCenter = true;
		if(isUrlFinish){
			checkResult();
		}else{
			checkResultNoBack();
		}
	}
	@Override
	public void onPause(){
		super.onPause();
		HY_Log.d("onPause");
	}
	@Override
	public void onRestart(){
		super.onRestart();
		HY_Log.d("onRestart");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HY_Log.d("onActivityResult");
	}
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
	  super.onConfigurationChanged(newConfig); 
	  HY_Log.d("onConfigurationChanged");
	}
}
