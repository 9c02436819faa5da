/*
 * Parser for HY server replies: the base class builds the ResponseResultVO, and this class then
 * adds the HY fields from the same JSON.
 */
package com.mironia.net;

import org.json.JSONObject;

/**
 * 登录、下单、校验结果的解析，另外读取 transType、responseCode、userId、orderId
 */
public class HY_UserInfoParser extends BaseJsonParse {

	@Override
	public ResponseResultVO parseJsonByUrl(String jsonStr) {
		ResponseResultVO result = super.parseJsonByUrl(jsonStr);
		// Null when the base parse fails, e.g. for empty or truncated text; the cast relies on obj
		// holding the JSONObject that toObject returns.
		if (result != null) {
			JSONObject json = (JSONObject) result.obj;
			// optString with a null fallback leaves absent keys null rather than "".
			result.transType = json.optString("transType", null);
			result.responseCode = json.optString("responseCode", null);
			result.userId = json.optString("userId", null);
			result.orderId = json.optString("orderId", null);
		}
		return result;
	}

	@Override
	public Object toObject(JSONObject json) {
		return json;
	}
}
