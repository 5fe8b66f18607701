/*
 * Holds one guardian entry for a user: id, nickname, avatar, garland image, cp level, guardian
 * type, contribution, start time, rank and sex. fastjson takes its key names from JSONField
 * annotations placed on both the getter and the setter, so reading and writing use the same key;
 * for example, id is read and written as uid.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GuardBean {
    /**
     * uid
     */
    protected String id;
    /**
     * 昵称
     */
    protected String userNickName;
    /**
     * 头像
     */
    protected String avatar;
    /**
     * 花环url
     */
    private String garlandUrl;
    /**
     * cp等级
     */
    private String cpLevel;
    /**
     * 守护类型
     */
    private int guardianType;
    /**
     * 累计打赏金额
     */
    private int totalContribution;
    /**
     * 守护开始时间
     */
    private long guardianStartTime;
    /**
     * 排名
     */
    private int rank;
    /**
     * 性别
     */
    private int sex;

    /**
     * Renames the property: the Java field is id but the JSON key is uid, and this mapping holds
     * both ways only because both accessors carry the same annotation.
     */
    @JSONField(name = "uid")
    public String getId() {
        return id;
    }

    @JSONField(name = "uid")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nickname")
    public String getUserNickName() {
        return userNickName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Has no annotation, so the key is the property name avatar; the same holds for rank below.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "garland_url")
    public String getGarlandUrl() {
        return garlandUrl;
    }

    @JSONField(name = "garland_url")
    public void setGarlandUrl(String garlandUrl) {
        this.garlandUrl = garlandUrl;
    }

    /**
     * Kept as a String here, while BadgeBubbleBean reads cp_level as an int.
     */
    @JSONField(name = "cp_level")
    public String getCpLevel() {
        return cpLevel;
    }

    @JSONField(name = "cp_level")
    public void setCpLevel(String cpLevel) {
        this.cpLevel = cpLevel;
    }

    @JSONField(name = "guardian_type")
    public int getGuardianType() {
        return guardianType;
    }

    @JSONField(name = "guardian_type")
    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    @JSONField(name = "total_contribution")
    public int getTotalContribution() {
        return totalContribution;
    }

    @JSONField(name = "total_contribution")
    public void setTotalContribution(int totalContribution) {
        this.totalContribution = totalContribution;
    }

    /**
     * Stored as a long, so large time values fit without the overflow an int would risk.
     */
    @JSONField(name = "guardian_start_time")
    public long getGuardianStartTime() {
        return guardianStartTime;
    }

    @JSONField(name = "guardian_start_time")
    public void setGuardianStartTime(long guardianStartTime) {
        this.guardianStartTime = guardianStartTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @JSONField(name = "sex")
    public int getSex() {
        return sex;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }
}
