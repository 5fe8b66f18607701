/*
 * One applicant in the mic queue, filled by fastjson, with keys set on the fields where they
 * differ from the field names; ints missing from the JSON stay 0.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user in a room's mic application queue.
 */
public class ExUserApplyBean {
    /**
     * Accepts the id under either "uid" or "id" when parsing, and writes it back as "uid".
     */
    @JSONField(name = "uid", alternateNames = {"id"})
    private String uid;
    /**
     * Read from user_nickname; the field name itself is not used as a key.
     */
    @JSONField(name = "user_nickname")
    private String userNiceName;
    private String avatar;
    private int sex;
    private int level;
    private int position;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
