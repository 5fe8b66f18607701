/*
 * Holds one seated user from the mic control list, bound from JSON: uid, nickname, seat position,
 * avatar, sex and level, with plain accessors.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user on a voice room mic seat, as the mic control list gives it.
 */
public class LiveVoiceControlBean {
    /**
     * Deserialization accepts either uid or id as the key; serialization writes uid.
     */
    @JSONField(name = "uid", alternateNames = {"id"})
    private String uid;
    /**
     * user_nickname maps to userName; the four remaining fields bind by their own names, and
     * missing ints read 0.
     */
    @JSONField(name = "user_nickname")
    private String userName;
    private int position;
    private String avatar;
    private int sex;
    private int level;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
