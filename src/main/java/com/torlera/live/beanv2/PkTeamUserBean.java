/*
 * Describes one PK team member as fastjson reads it from a team array: user_id and user_nickname
 * map through JSONField names, and avatar and score map by field name. PkDataBean and
 * PkStartResultBean both hold lists of it.
 */
package com.torlera.live.beanv2;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A member of a PK team with the score they brought.
 */
public class PkTeamUserBean {
    @JSONField(name = "user_id")
    private int userId;
    @JSONField(name = "user_nickname")
    private String userNickname;
    private String avatar;
    /**
     * The score this member added, as sent; nothing here sums it into the team totals.
     */
    private int score;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
