/*
 * Listener handed an HY_UserInfoVo plus a boolean flag once user info is obtained.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.HY_UserInfoVo;

public interface HY_UserInfoListener {

    void onGotUserInfo(HY_UserInfoVo userInfo, boolean isLogin);
}
