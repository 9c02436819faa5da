/*
 * Fixed HY server endpoints for login, order creation and the qqvip page.
 */
package com.hy.gametools.utils;

/**
 * HY 服务器接口地址
 */
public class Constants {
	public static final String URL_LOGIN = "https://sdk.hygame.example/user/login";
	public static final String URL_PAY = "https://sdk.hygame.example/order/create";
	public static final String U9_QQVIP = "https://sdk.hygame.example/qqvip";
}
