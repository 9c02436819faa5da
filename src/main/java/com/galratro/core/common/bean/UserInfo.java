/*
 * Carries phone, token, event and verify code into AccountManager. requestVerifyCodeDisBind reads
 * phone, token and event; exBindTel reads phone, code and token. No value is checked here; UiUtil
 * holds the format checks.
 */
package com.galratro.core.common.bean;

/**
 * 验证码与换绑请求的用户参数
 */
public class UserInfo {
    private String telNum;
    private String token;
    private String unionEvent;
    private String verifyCode;

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnionEvent() {
        return unionEvent;
    }

    public void setUnionEvent(String unionEvent) {
        this.unionEvent = unionEvent;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
