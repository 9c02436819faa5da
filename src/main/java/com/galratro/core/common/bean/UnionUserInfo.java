/*
 * Account state of the logged-in union user, stored in UserManager by UnionSDK.onLoginRsp. Only
 * the token and the user id can be read back: the account name and the vip flag have setters but
 * no getters here.
 */
package com.galratro.core.common.bean;

/**
 * 联运登录用户
 */
public class UnionUserInfo {
    private String access_token;
    private String union_user_id;
    private String union_user_account;
    private boolean vip;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnion_user_id() {
        return union_user_id;
    }

    public void setUnion_user_id(String union_user_id) {
        this.union_user_id = union_user_id;
    }

    public void setUnion_user_account(String union_user_account) {
        this.union_user_account = union_user_account;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
