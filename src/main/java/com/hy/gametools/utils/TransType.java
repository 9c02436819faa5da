package com.hy.gametools.utils;

/**
 * HY 服务器返回的接口类型
 */
public enum TransType {
	/**
	 * valueOf on any other text, or on null, throws instead of returning a value.
	 */
	CREATE_USER, CREATE_ORDER
}
