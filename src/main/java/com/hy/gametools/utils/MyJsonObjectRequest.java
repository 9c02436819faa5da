/*
 * Volley request that posts a ready-made form string and hands the listener the reply as a
 * JSONObject.
 */
package com.hy.gametools.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 以表单提交参数、以 JSONObject 返回结果的请求
 */
public class MyJsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * formBody must already be URL-encoded pairs such as a=1&b=2; JsonRequest sends it unchanged
	 * as the UTF-8 body.
	 */
	public MyJsonObjectRequest(int method, String url, String formBody, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, formBody, listener, errorListener);
	}

	@Override
	public String getBodyContentType() {
		// Replaces JsonRequest's JSON content type so the server reads the body as a form.
		return "application/x-www-form-urlencoded; charset=utf-8";
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes as UTF-8 whatever charset the headers name; bad JSON becomes a ParseError
			// for the error listener instead of a thrown exception.
			String json = new String(response.data, StandardCharsets.UTF_8);
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}
}
