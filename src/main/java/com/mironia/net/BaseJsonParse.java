/*
 * Turns a JSON response string into a ResponseResultVO: the shared status, message, count and data
 * keys are read here, and the subclass's toObject builds the typed payload from the same parsed
 * object.
 */
package com.mironia.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象类的实现，将基础参数解析完毕
 * 比如：
 *{@code 
 *{
    "status":"" ,  // 请求状态码
    "message": "",  // 如果status不为200 message为错误提示，
    "data":"",     //  json数据
    count: ""       // 如果为list类型，则为列表长度
   }              
 *}
 * 
 */
public abstract class BaseJsonParse implements ResultJsonParse {
	
 	@Override
	public ResponseResultVO parseJsonByUrl(String jsonStr) {
		
		ResponseResultVO responseResult = null;
		
		if(TextUtils.isEmpty(jsonStr)){
			return null;
		}
		
		responseResult = new ResponseResultVO();
		
		try {
			JSONObject jsonObjects = new JSONObject(jsonStr);
			// Each key is copied only when present and non-null; absent keys keep the
			// ResponseResultVO defaults.
			if(!jsonObjects.isNull("status")) {
				responseResult.status = jsonObjects.getInt("status");
			}
			if(!jsonObjects.isNull("message")) {
				responseResult.message = jsonObjects.getString("message");
			}
			if(!jsonObjects.isNull("count")) {
				responseResult.count = jsonObjects.getInt("count");
			}
			if(!jsonObjects.isNull("data")) {
				responseResult.data = jsonObjects.getString("data");
			}
			
			
			responseResult.obj = toObject(jsonObjects);
			
			
		} catch (JSONException e) {
			// Malformed JSON, or a status or count that cannot be read as an int, returns null,
			// just as empty input does.
			responseResult = null;
			e.printStackTrace();
		}
		
		return responseResult;
		
		
		
		
	}

}
