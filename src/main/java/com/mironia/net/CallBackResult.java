/*
 * Mutable result of one network request, passed to UrlRequestCallBack at start, at end and on
 * exception.
 */
package com.mironia.net;

/**
 * 一次网络请求的回调结果
 */
public class CallBackResult {
	/** 0:请求中或成功，-1:失败 */
	public int tag;
	public String url;
	public String param;
	public String backString;
	/** 解析后的 ResponseResultVO，没有解析器时为原始字符串 */
	public Object obj;
}
