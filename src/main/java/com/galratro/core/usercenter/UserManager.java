/*
 * Process-wide slot for the current union user. UnionSDK.onLoginRsp fills it and UnionSDK.logout
 * sets it to null, so null means nobody is logged in.
 */
package com.galratro.core.usercenter;

import com.galratro.core.common.bean.UnionUserInfo;

/**
 * 当前登录的联运用户
 */
public class UserManager {
    private static UserManager instance;
    private UnionUserInfo userInfo;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UnionUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UnionUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
