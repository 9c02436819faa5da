/*
 * Builds parameter maps for login, payment and common device fields, posts them with Volley, and
 * reports each request to a UrlRequestCallBack as start, end or exception. doPost stores the
 * callback, parser and a CallBackResult in fields that the two listeners read when Volley answers,
 * so one instance serves one request at a time: a second doPost before the reply overwrites what
 * the first reply will use.
 */
package com.mironia.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.hy.game.reyun.HY_ReYunTrack;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.utils.HY_SimResolve;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.MyJsonObjectRequest;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ToastUtils;
import com.mironia.utils.HY_Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *ZalleRen_HttpUtils 参数构造回调
 *
 */
public class ZalleRen_HttpUtils {
	
	private CallBackResult result;
	private String params; // post提交 拼接后参数
	private UrlRequestCallBack urlRequestCallBack = null;
	private RequestQueue mQueue;
	private Context mContext;
	private static final String TAG = "HY";
	private ResultJsonParse parse; // 数据解析对象
	
	public void doPost(Context context, String url, final Map<String, String> params, UrlRequestCallBack callback,ResultJsonParse dataParse) {
		mContext = context;
		// An empty URL returns silently, with no callback fired.
		if(TextUtils.isEmpty(url)){
			return;
		}
		this.urlRequestCallBack = callback;
		this.parse = dataParse;
		// The map is flattened into a query-style string, and that string, not the map, is what
		// MyJsonObjectRequest receives.
		this.params = appendParameter(url, params);
		if (urlRequestCallBack != null) {
			// The result exists only when a callback does; the listeners check the same callback
			// before touching it. tag 0 marks a request that has not failed.
			result = new CallBackResult();
			result.tag = 0;
			result.url = url;
			result.param = params.toString();
			urlRequestCallBack.urlRequestStart(result);
			HY_Log.d(TAG, "请求url:" + url);
			HY_Log.d(TAG, "请求数据:" + params.toString());
		}
		try{
			MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(Request.Method.POST, url,
					this.params, listener, errorlistener);
			// A new RequestQueue is created for every call.
			mQueue = Volley.newRequestQueue(context);
			mQueue.add(jsonObjectRequest);
		}catch(Exception e){
			// If building or queuing throws, only a toast appears: urlRequestStart has already
			// fired, and no end or exception callback follows.
			HY_ToastUtils.show(mContext, "网络交互异常doPost");
		}
	}
	
	// 网络请求成功，回调函数
	Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if(urlRequestCallBack!=null){
				if (parse != null) {
					// The parser gets the re-serialized JSON text; a null from it, for empty or
					// bad JSON, is stored in result.obj as is.
					result.obj = parse.parseJsonByUrl(response.toString());
				} else {
					result.obj = response.toString();
				}
				result.backString = response.toString();
				HY_Log.d(TAG, "onResponse-->result=" + response);
				HY_Log.d(TAG, "onResponse-->result.backString=" + result.backString);
				urlRequestCallBack.urlRequestEnd(result);
			}else{
				HY_ToastUtils.show(mContext, "网络请求回调为空");
			}
		}
	};
	Response.ErrorListener errorlistener = new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			if(urlRequestCallBack!=null){
				// -1 replaces the 0 set in doPost so callers can tell failure apart; backString
				// holds the Volley error message, which can be null.
				result.tag = -1;
				result.backString = error.getMessage();
				HY_Log.e(TAG, "onErrorResponse-->" + result.backString);
				urlRequestCallBack.urlRequestException(result);
			}
		}
	};
	
	/** 检查网络是否可用  */
	public static boolean isNetworkAvaiable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获得通用渠道相关的请求字段，便于请求公用
	 * 
	 * @param mActivity
	 */
	public static Map<String, String> getHYHttpRequest(Context mActivity) {
		Map<String, String> map = new HashMap<String, String>();
		// device and dtuid are added only when non-empty; every other key is always set, with
		// channel, sub_channel and app each sent under two names.
		if(!TextUtils.isEmpty(HY_SimResolve.deviceId)){
		map.put("device", HY_SimResolve.deviceId); // 用于统计分析的唯一标识ID
		}
		map.put("aid", HY_Constants.PLAN_ID); // 激活ID
		map.put("appversion", HY_Utils.getVersionName(mActivity)); // 用户APK版本名称信息
		map.put("imei", HY_SimResolve.imei);
		HY_Log.d("imei:" + HY_SimResolve.imei);
		map.put("channel", HY_Constants.CHANNEL_CODE); // 合作分成渠道ID（第三方合作可能需要这个参数）用于联运之间
		map.put("channel_id",HY_Constants.CHANNEL_CODE); // 同channel标识
		map.put("sub_channel", HY_Constants.CHANNEL_ID); // 合作分成渠道ID（第三方合作可能需要这个参数）
		map.put("sub_channel_id", HY_Constants.CHANNEL_ID); // 同sub_channel标识
		map.put("app", HY_Constants.APPID); // app id
		map.put("app_id", HY_Constants.APPID); // 同app标识
		if(!TextUtils.isEmpty(HY_ReYunTrack.getDeviceId())){
		map.put("dtuid",HY_ReYunTrack.getDeviceId()); // 热云设备识别码
		}
		map.put("sdk_version", HY_Constants.HY_SDK_VERSION_CODE); // SDK版本信息
		
		return map;
	}
	
	/**
	 * 登录请求：用渠道用户与渠道 token 换取 HY 用户
	 */
	public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
		// Starts from the four base keys of getChannelRequest and adds the channel user id, name
		// and token.
		Map<String, String> map = getChannelRequest();
		map.put("channel_user_id", userInfo.getChannelUserId());
		map.put("channel_user_name", userInfo.getChannelUserName());
		map.put("token", userInfo.getToken());
		return map;
	}
	
	/**
	 * 下单请求
	 */
	public static Map<String, String> getPayInfoRequest(HY_PayParams payParams, HY_UserInfoVo userInfo) {
		Map<String, String> map = getChannelRequest();
		map.put("user_id", userInfo.getUserId());
		map.put("channel_user_id", userInfo.getChannelUserId());
		map.put("app_order_id", payParams.getOrderId());
		map.put("amount", String.valueOf(payParams.getAmount()));
		map.put("product_id", payParams.getProductId());
		map.put("product_name", payParams.getProductName());
		map.put("body", payParams.getBody());
		map.put("app_ext", payParams.getAppExtInfo());
		return map;
	}
	
	/**
	 * Smaller common set shared by the login and pay maps, without the device fields of
	 * getHYHttpRequest.
	 */
	private static Map<String, String> getChannelRequest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("channel", HY_Constants.CHANNEL_CODE);
		map.put("sub_channel", HY_Constants.CHANNEL_ID);
		map.put("app", HY_Constants.APPID);
		map.put("sdk_version", HY_Constants.HY_SDK_VERSION_CODE);
		return map;
	}
	
	/**
	 * 构造 post当中的参数
	 * @param baseUrl
	 * @param params
	 * @return String
	 */
	@SuppressLint("SimpleDateFormat")
	private String appendParameter(String baseUrl, Map<String, String> params) {
		Uri uri = Uri.parse(baseUrl);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
