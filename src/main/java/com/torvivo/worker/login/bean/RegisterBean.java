package com.torvivo.worker.login.bean;

/**
 * The answer of a login or registration: the two tokens, or the open id to bind when isCanLogin is "N".
 */
public class RegisterBean {
    private String XUNMAToken;
    private String BDHXToken;
    private String isCanLogin;
    private String alipayOpenId;
    private String qqOpenId;
    private String wxOpenId;

    public String getXUNMAToken() {
        return XUNMAToken;
    }

    public String getBDHXToken() {
        return BDHXToken;
    }

    public String getIsCanLogin() {
        return isCanLogin;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }
}
