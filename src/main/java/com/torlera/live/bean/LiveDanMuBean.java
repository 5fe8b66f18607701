package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A barrage line (SendBarrage room message); content comes from ct, sender from the message.
 */
public class LiveDanMuBean {

    private String avatar;
    private String userNiceName;
    private String content;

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

    @JSONField(name = "content")
    public String getContent() {
        return content;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }
}
