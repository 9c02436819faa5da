package com.hy.gametools.manager;

/**
 * 游戏退出回调
 */
public interface HY_ExitCallback {
}
