/*
 * Immutable user handed to the game after login; the constructor fixes all five values and only
 * four have getters.
 */
package com.hy.gametools.manager;

/**
 * 登录成功后交给游戏的用户
 */
public class HY_User {
    private String userId;
    /**
     * Has no getter; it only appears in toString.
     */
    private String hyUid;
    private String channelUserId;
    private String channelUserName;
    private String token;

    /**
     * All five parameters are Strings, so swapped arguments compile without warning; keep the
     * order userId, hyUid, channelUserId, channelUserName, token.
     */
    public HY_User(String userId, String hyUid, String channelUserId, String channelUserName, String token) {
        this.userId = userId;
        this.hyUid = hyUid;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "HY_User [userId=" + userId + ", hyUid=" + hyUid + ", channelUserId=" + channelUserId
                + ", channelUserName=" + channelUserName + ", token=" + token + "]";
    }
}
