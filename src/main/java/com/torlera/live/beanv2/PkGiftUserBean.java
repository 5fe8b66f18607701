/*
 * Represents one user's gift tally in a PK ranking, tolerating numeric fields delivered as strings
 * by coercing unparsable text to 0. Its score is the total gift value, and toTeamUsers converts a
 * list of these into PkTeamUserBean items carrying id, nickname, avatar and score.
 */
package com.torlera.live.beanv2;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PkGiftUserBean {

    @JSONField(name = "user_id")
    private int userId;

    @JSONField(name = "user_nickname")
    private String userNickname;

    private String avatar;

    @JSONField(name = "total_gift_value")
    private int totalGiftValue;

    @JSONField(name = "gift_count")
    private int giftCount;

    private String team;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }

    /**
     * String overload: null, empty, decimal or out-of-range text all become 0, e.g. "120" gives
     * 120 but "12.5" gives 0.
     */
    public void setTotalGiftValue(String totalGiftValue) {
        try {
            this.totalGiftValue = Integer.parseInt(totalGiftValue);
        } catch (NumberFormatException e) {
            this.totalGiftValue = 0;
        }
    }

    /**
     * Same coercion as setTotalGiftValue(String); "abc" leaves giftCount at 0.
     */
    public void setGiftCount(String giftCount) {
        try {
            this.giftCount = Integer.parseInt(giftCount);
        } catch (NumberFormatException e) {
            this.giftCount = 0;
        }
    }

    public String getUserNickname() { return userNickname; }
    public void setUserNickname(String userNickname) { this.userNickname = userNickname; }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public int getTotalGiftValue() { return totalGiftValue; }
    public void setTotalGiftValue(int totalGiftValue) { this.totalGiftValue = totalGiftValue; }

    public int getGiftCount() { return giftCount; }
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }

    public String getTeam() { return team; }
    public void setTeam(String team) { this.team = team; }

    /**
     * Score is the gift value, not giftCount; a user with 3 gifts worth 300 scores 300.
     */
    public int getScore() {
        return totalGiftValue;
    }

    public static List<PkTeamUserBean> toTeamUsers(List<PkGiftUserBean> beans) {
        // Null or empty input returns the shared immutable empty list, so callers must not add to
        // the result in that case.
        if (beans == null || beans.isEmpty()) {
            return Collections.emptyList();
        }
        List<PkTeamUserBean> result = new ArrayList<>();
        for (PkGiftUserBean bean : beans) {
            // Null entries are dropped, so the output can be shorter than the input while keeping
            // the remaining order.
            if (bean == null) {
                continue;
            }
            // team and giftCount are not carried over to the converted item.
            PkTeamUserBean item = new PkTeamUserBean();
            item.setUserId(bean.getUserId());
            item.setUserNickname(bean.getUserNickname());
            item.setAvatar(bean.getAvatar());
            item.setScore(bean.getScore());
            result.add(item);
        }
        return result;
    }
}
