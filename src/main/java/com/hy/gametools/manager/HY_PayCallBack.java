/*
 * Callback by which a payment reports its outcome to the game as a code and message.
 */
package com.hy.gametools.manager;

public interface HY_PayCallBack {

    /**
     * @param code 0:支付成功，1:支付失败
     */
    void onPayCallback(int code, String msg);
}
