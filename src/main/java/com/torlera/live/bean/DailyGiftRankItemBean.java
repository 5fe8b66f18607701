/*
 * Carries one ranked user entirely as strings. fastjson's @JSONField maps the keys avatar_thumb,
 * user_nickname, user_code and total_value onto camel-case fields, while uid, avatar and rank use
 * their own names. Rank and total value are not numbers here, so a caller that sorts or adds them
 * must parse them first.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One row of today's contribution or charm board.
 */
public class DailyGiftRankItemBean {
    private String uid;
    /**
     * Both a thumbnail and a full avatar value are kept; the bean never chooses between them or
     * falls back from one to the other.
     */
    @JSONField(name = "avatar_thumb")
    private String avatarThumb;
    private String avatar;
    @JSONField(name = "user_nickname")
    private String userNickname;
    @JSONField(name = "user_code")
    private String userCode;
    private String rank;
    @JSONField(name = "total_value")
    private String totalValue;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
