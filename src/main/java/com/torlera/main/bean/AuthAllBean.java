/*
 * Holder of four int flags that are public and also reachable through getters and setters, which
 * copy each value as is.
 */
package com.torlera.main.bean;

public class AuthAllBean {
    /**
     * 手机认证
     */
    public int mobile_auth;
    /**
     * 实名认证
     */
    public int realname_auth;
    /**
     * 支付宝账号
     */
    public int ali_account;
    /**
     * 微信
     */
    public int wx_account;

    /**
     * The fields are public, so callers can skip these accessors; nothing here limits which int
     * values are stored.
     */
    public int getMobile_auth() {
        return mobile_auth;
    }

    public void setMobile_auth(int mobile_auth) {
        this.mobile_auth = mobile_auth;
    }

    public int getRealname_auth() {
        return realname_auth;
    }

    public void setRealname_auth(int realname_auth) {
        this.realname_auth = realname_auth;
    }

    public int getAli_account() {
        return ali_account;
    }

    public void setAli_account(int ali_account) {
        this.ali_account = ali_account;
    }

    public int getWx_account() {
        return wx_account;
    }

    public void setWx_account(int wx_account) {
        this.wx_account = wx_account;
    }
}
