/*
 * Holds one barrage line as three strings, the sender's avatar and nickname and ct, each with a
 * plain getter and setter and null until set.
 */
package com.torlera.live.bean;


/**
 * A barrage line: sender and text.
 */
public class LiveDanMuBean {
    private String avatar;
    private String userNiceName;
    private String ct;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
