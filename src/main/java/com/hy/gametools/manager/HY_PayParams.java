/*
 * Plain holder for one payment request from the game, filled through setters and passed to
 * doStartPay.
 */
package com.hy.gametools.manager;

/**
 * 游戏的支付参数，amount 以分为单位
 */
public class HY_PayParams {
    /**
     * Game order id; in the pay tests doStartPay replaces it on this same object with an id
     * starting with HY, so after the call it no longer holds the game's value.
     */
    private String orderId;
    /**
     * In fen, e.g. 600 is 6.00; the pay tests show 0 refused as an amount error.
     */
    private int amount;
    private String productId;
    private String productName;
    private String body;
    private int exchange;
    private String appExtInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public String getAppExtInfo() {
        return appExtInfo;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }
}
