package com.mironia.manager;

/**
 * 渠道退出回调
 */
public interface ZalleRen_Callback {
}
