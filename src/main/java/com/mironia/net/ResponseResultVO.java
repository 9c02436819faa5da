/*
 * Result of one server reply: base fields plus four HY fields, all public and filled by the
 * parsers.
 */
package com.mironia.net;

/**
 * 服务器返回结果
 */
public class ResponseResultVO {
	/** 没有 status 字段时为 -1，不当作成功 */
	public int status = -1;
	public String message;
	public int count;
	/**
	 * A nested data object arrives as its JSON text, e.g. {"a":1}.
	 */
	public String data;
	public Object obj;
	/** HY 服务器登录与下单接口的字段 */
	public String transType;
	public String responseCode;
	public String userId;
	public String orderId;

	@Override
	public String toString() {
		return "ResponseResultVO [status=" + status + ", message=" + message + ", count=" + count + ", data=" + data
				+ ", transType=" + transType + ", responseCode=" + responseCode + ", userId=" + userId
				+ ", orderId=" + orderId + "]";
	}
}
