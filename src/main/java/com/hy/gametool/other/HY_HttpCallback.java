/*
 * HTTP result: body text on success, or a code and message text on failure.
 */
package com.hy.gametool.other;

public interface HY_HttpCallback {

	void onSuccess(String data);

	void onFailed(String code, String msg);
}
