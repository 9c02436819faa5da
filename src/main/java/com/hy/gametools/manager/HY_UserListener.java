/*
 * Listener through which the game learns of logouts and of user switches.
 */
package com.hy.gametools.manager;

/**
 * 游戏设置的用户监听：注销与切换用户
 */
public interface HY_UserListener {

    void onLogout(int code, String msg);

    void onSwitchUser(HY_User user, int code);
}
