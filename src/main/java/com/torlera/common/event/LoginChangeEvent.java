/*
 * Holds two flags, login and first login, fixed at construction with no setters; any combination
 * of the two is accepted.
 */
package com.torlera.common.event;

//登录状态修改

public class LoginChangeEvent {

    private boolean mLogin;
    private boolean mFirstLogin;

    public LoginChangeEvent(boolean login, boolean firstLogin) {
        mLogin = login;
        mFirstLogin = firstLogin;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public boolean isFirstLogin() {
        return mFirstLogin;
    }
}
