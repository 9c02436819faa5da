/*
 * Immutable result of UnionSDK.login: authorize code and account name, each "" when the server
 * left the field out.
 */
package com.galratro.core.server.login;

public class LoginResponse {
    private String authorizeCode;
    private String unionUserAccount;

    public LoginResponse(String authorizeCode, String unionUserAccount) {
        this.authorizeCode = authorizeCode;
        this.unionUserAccount = unionUserAccount;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getUnionUserAccount() {
        return unionUserAccount;
    }
}
