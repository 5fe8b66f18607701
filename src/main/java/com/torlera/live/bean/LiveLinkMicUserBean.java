/*
 * Describes one link-mic guest for mixing: the guest's uid and stream name plus the x, y, width
 * and height of their box, stored as given with no range checks.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A link-mic guest mixed into the anchor's stream.
 */
public class LiveLinkMicUserBean {
    private String uid;
    /**
     * user_stream is the only renamed key; uid and the four box ints bind by field name and read 0
     * when absent.
     */
    @JSONField(name = "user_stream")
    private String userStream;
    private int x;
    private int y;
    private int width;
    private int height;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserStream() {
        return userStream;
    }

    public void setUserStream(String userStream) {
        this.userStream = userStream;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
