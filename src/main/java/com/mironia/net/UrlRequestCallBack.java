/*
 * Progress callbacks for one URL request, each given that request's CallBackResult.
 */
package com.mironia.net;

public interface UrlRequestCallBack {

	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}
