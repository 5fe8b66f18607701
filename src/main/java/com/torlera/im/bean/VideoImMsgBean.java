/*
 * Holds one mention row as plain string fields that JSON data fills through the setters. Each
 * field stays null until it is set.
 */
package com.torlera.im.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One row of the @-mention list: who mentioned the user, what they wrote and when.
 */
public class VideoImMsgBean {
    private String uid;
    private String userNiceName;
    private String avatar;
    private String content;
    private String addtime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Both the getter and the setter carry this annotation, so the JSON key user_nickname maps to
     * this property when reading and when writing. The other properties use their own names as
     * keys. addtime is kept as the raw string and is never parsed into a time.
     */
    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
