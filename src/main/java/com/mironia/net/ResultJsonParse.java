package com.mironia.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器 json 结果解析
 */
public interface ResultJsonParse {

	/**
	 * Returns null for empty or malformed input instead of throwing.
	 */
	ResponseResultVO parseJsonByUrl(String jsonStr);

	/** 解析 data 以外的业务对象，结果放入 ResponseResultVO.obj */
	Object toObject(JSONObject json) throws JSONException;
}
