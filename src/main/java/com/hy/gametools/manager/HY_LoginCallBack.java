/*
 * Callback by which a login hands the game its user on success, or a failure code and message.
 */
package com.hy.gametools.manager;

public interface HY_LoginCallBack {

    void onLoginSuccess(HY_User user);

    void onLoginFailed(int code, String msg);
}
