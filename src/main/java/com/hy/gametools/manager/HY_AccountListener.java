/*
 * Receives either the user carrying an authorization code or an error code.
 */
package com.hy.gametools.manager;

public interface HY_AccountListener {

    void onGotAuthorizationCode(HY_User user);

    void onGotError(int errorCode);
}
