/*
 * Holder for the pay page's parameters, filled by the caller before ZalleRen_SDK.startPay.
 */
package com.mironia.manager;

/**
 * 支付页参数；payUrl 的第一个 "=" 之后为订单号，amount 以分为单位
 */
public class ZalleRen_PayParams {
	private String payUrl;
	/**
	 * The pay page test shows this value sent as both u9uid and guid.
	 */
	private String u9Uid;
	private String gameOrderId;
	private int amount;
	private String productName;
	/**
	 * In the pay page test body is left unset and the URL still carries body=钻石, the product name.
	 */
	private String body;
	private String appExtInfo;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getU9Uid() {
		return u9Uid;
	}

	public void setU9Uid(String u9Uid) {
		this.u9Uid = u9Uid;
	}

	public String getGameOrderId() {
		return gameOrderId;
	}

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAppExtInfo() {
		return appExtInfo;
	}

	public void setAppExtInfo(String appExtInfo) {
		this.appExtInfo = appExtInfo;
	}
}
