/*
 * Channel identity, app id and HY server addresses; the pay page test shows channel, sub_channel,
 * sdk_version and app taking these values in the page URL.
 */
package com.mironia.utils;

/**
 * 渠道与 HY 服务器常量
 */
public class HY_Constants {
	public static final String CHANNEL_CODE = "rocket";
	public static final String CHANNEL_ID = "rocket_android";
	public static final String APPID = "10001";
	public static final String PLAN_ID = "1";
	public static final String HY_SDK_VERSION_CODE = "1.0.0";
	public static final String URL_CHECKPAY = "https://sdk.hygame.example/order/check";
	/** 支付结果页，页面加载完成后校验支付结果 */
	public static final String URL_GAMECENTER = "https://sdk.hygame.example/gamecenter";
}
