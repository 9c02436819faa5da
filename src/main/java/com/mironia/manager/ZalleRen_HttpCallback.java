/*
 * Callback for an HTTP step that yields a channel user and raw data on success, or a String code
 * and message on failure.
 */
package com.mironia.manager;

public interface ZalleRen_HttpCallback {

	void onSuccess(ZalleRen_User user, String data);

	void onFailed(String code, String msg);
}
