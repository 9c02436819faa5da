/*
 * Holds one union payment order and flattens it into request parameters. Callers fill it through
 * setters. UnionSDK.pay posts the toMap result, and JrttUtil receives the object itself once
 * payment succeeds. Only some fields have getters; the rest leave this object only through toMap.
 */
package com.galratro.core.common.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 联运支付订单，total_charge 以分为单位
 */
public class PayInfo {
    private String out_trade_no;
    /**
     * Example: an order of 6.00 is stored as 600.
     */
    private int total_charge;
    private String access_token;
    private String async_callback_url;
    private String product_id;
    private String product_name;
    /**
     * Separate from total_charge; nothing in this class ties the two together.
     */
    private int product_amount;
    private String product_desc;
    /**
     * Sent unchanged by toMap; this class does no conversion with it.
     */
    private int rate;
    private String role_id;
    private String role_name;
    private String server_id;
    private String extend;
    private String currency_code;
    private int pay_type;

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getTotal_charge() {
        return total_charge;
    }

    public void setTotal_charge(int total_charge) {
        this.total_charge = total_charge;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAsync_callback_url(String async_callback_url) {
        this.async_callback_url = async_callback_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(int product_amount) {
        this.product_amount = product_amount;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public int getPay_type() {
        return pay_type;
    }

    /** 提交到联运支付接口的参数 */
    public Map<String, Object> toMap() {
        // Builds a fresh HashMap with all 15 fields under their own names. Unset strings go in as
        // null values and unset ints as 0. The map is new on each call, so callers may add to it,
        // as the signing step does.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("out_trade_no", out_trade_no);
        map.put("total_charge", total_charge);
        map.put("access_token", access_token);
        map.put("async_callback_url", async_callback_url);
        map.put("product_id", product_id);
        map.put("product_name", product_name);
        map.put("product_amount", product_amount);
        map.put("product_desc", product_desc);
        map.put("rate", rate);
        map.put("role_id", role_id);
        map.put("role_name", role_name);
        map.put("server_id", server_id);
        map.put("extend", extend);
        map.put("currency_code", currency_code);
        map.put("pay_type", pay_type);
        return map;
    }
}
