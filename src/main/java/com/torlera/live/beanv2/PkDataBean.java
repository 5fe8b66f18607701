/*
 * Holds one team PK's live state as fastjson maps it from a payload: the snake_case keys bind to
 * fields through their JSONField names, and stream and status bind by field name. Besides the
 * plain getters and setters, two static helpers read parts of a raw JSONObject by hand.
 * parseGiftRank turns the gift ranking object into PkResultBean's nested rank type. parseTeamList
 * turns one team's array into member beans and never returns null. Callers can therefore pull
 * teams or the ranking out of a payload without building the whole bean.
 */
package com.torlera.live.beanv2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.List;

/**
 * A team PK's state (the PK data answer or push): scores, time left in seconds, the leading team (red/blue/tie), the teams and the gift contribution ranking.
 */
public class PkDataBean {
    private String stream;
    private int status;
    @JSONField(name = "remaining_time")
    private int remainingTime;
    @JSONField(name = "red_score")
    private int redScore;
    @JSONField(name = "blue_score")
    private int blueScore;
    @JSONField(name = "score_diff")
    private int scoreDiff;
    @JSONField(name = "lead_team")
    private String leadTeam;
    @JSONField(name = "red_team")
    private List<PkTeamUserBean> redTeam;
    @JSONField(name = "blue_team")
    private List<PkTeamUserBean> blueTeam;
    @JSONField(name = "gift_contribution_rank")
    private PkResultBean.GiftContributionRankBean giftContributionRank;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRedScore() {
        return redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public int getBlueScore() {
        return blueScore;
    }

    public void setBlueScore(int blueScore) {
        this.blueScore = blueScore;
    }

    public int getScoreDiff() {
        return scoreDiff;
    }

    public void setScoreDiff(int scoreDiff) {
        this.scoreDiff = scoreDiff;
    }

    public String getLeadTeam() {
        return leadTeam;
    }

    public void setLeadTeam(String leadTeam) {
        this.leadTeam = leadTeam;
    }

    public List<PkTeamUserBean> getRedTeam() {
        return redTeam;
    }

    public void setRedTeam(List<PkTeamUserBean> redTeam) {
        this.redTeam = redTeam;
    }

    public List<PkTeamUserBean> getBlueTeam() {
        return blueTeam;
    }

    public void setBlueTeam(List<PkTeamUserBean> blueTeam) {
        this.blueTeam = blueTeam;
    }

    public PkResultBean.GiftContributionRankBean getGiftContributionRank() {
        return giftContributionRank;
    }

    public void setGiftContributionRank(PkResultBean.GiftContributionRankBean giftContributionRank) {
        this.giftContributionRank = giftContributionRank;
    }

    /** The gift_contribution_rank object of a PK payload, null when absent. */
    public static PkResultBean.GiftContributionRankBean parseGiftRank(JSONObject data) {
        // A null payload or a missing key gives null here, and the next line passes that null on
        // as the result.
        JSONObject rank = data == null ? null : data.getJSONObject("gift_contribution_rank");
        // Converts the nested object into the rank bean with fastjson.
        return rank == null ? null : rank.toJavaObject(PkResultBean.GiftContributionRankBean.class);
    }

    /** One team's members under key, an empty list when absent. */
    public static List<PkTeamUserBean> parseTeamList(JSONObject data, String key) {
        // Reads the value as text so that its shape can be checked before parsing; a null payload
        // or a missing key gives null.
        String raw = data == null ? null : data.getString(key);
        // Only text whose first non-blank character is '[' reaches parseArray, so a value such as
        // "{}", "0" or "" becomes null instead of being parsed as a list.
        List<PkTeamUserBean> list = raw == null || !raw.trim().startsWith("[") ? null : JSON.parseArray(raw, PkTeamUserBean.class);
        // Every failed case falls back to a new empty list, so callers can iterate without a null
        // check; for example "red_team": null gives [].
        return list == null ? new ArrayList<>() : list;
    }
}
