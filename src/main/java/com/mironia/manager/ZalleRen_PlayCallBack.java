/*
 * Result callback of the pay page: success with no data, or a failure code and message.
 */
package com.mironia.manager;

public interface ZalleRen_PlayCallBack {

	void onPaySuccess();

	void onPayFaile(int code, String msg);
}
