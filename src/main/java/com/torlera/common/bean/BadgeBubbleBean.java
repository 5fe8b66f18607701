/*
 * Carries one badge or bubble record for a viewer and a host, mapped from JSON by fastjson, and
 * turns its int codes into checks and display text. The type checks compare badgeType with 1, 2
 * and 3, and the flag checks compare with 1. The two display-name methods pick a suffix from those
 * type checks. No field is validated, so any code outside these values makes every matching check
 * false.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 徽章气泡信息
 *
 */
public class BadgeBubbleBean {
    /**
     * Has no JSONField annotation, so fastjson uses the property name auction_id taken from its
     * getter and setter.
     */
    private int auction_id;

    /**
     * 竞拍id
     * @return
     */
    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    /**
     * 记录id
     */
    @JSONField(name = "id")
    private int id;
    /**
     * 观众id
     */
    @JSONField(name = "uid")
    private int uid;
    /**
     * 主播id(模特id)
     */
    @JSONField(name = "touid")
    private int touid;
    /**
     * 徽章类型：1-守护, 2-情侣, 3-竞拍
     */
    @JSONField(name = "badge_type")
    private int badgeType;
    /**
     * 守护类型
     */
    @JSONField(name = "guardian_type")
    private int guardianType;
    /**
     * CP等级
     */
    @JSONField(name = "cp_level")
    private int cpLevel;
    /**
     * 打赏排名
     */
    @JSONField(name = "contribution_rank")
    private int contributionRank;
    /**
     * 累计打赏金额
     */
    @JSONField(name = "total_contribution")
    private int totalContribution;
    /**
     * 是否在有效守护期：1-有效
     */
    @JSONField(name = "is_active")
    private int isActive;
    /**
     * 是否佩戴徽章：1-佩戴
     */
    @JSONField(name = "is_wearing_badge")
    private int isWearingBadge;
    /**
     * 是否佩戴气泡：1-佩戴
     */
    @JSONField(name = "is_wearing_bubble")
    private int isWearingBubble;
    /**
     * 主播昵称
     */
    @JSONField(name = "host_name")
    private String hostName;
    /**
     * 主播头像URL
     */
    @JSONField(name = "host_avatar")
    private String hostAvatar;
    /**
     * 徽章样式URL
     */
    @JSONField(name = "badge_style")
    private String badgeStyle;
    /**
     * 气泡样式URL
     */
    @JSONField(name = "bubble_style")
    private String bubbleStyle;
    /**
     * 获得时间
     */
    @JSONField(name = "create_time")
    private long createTime;

    /**
     * These plain getters and setters return the raw int codes; the boolean helpers further down
     * interpret them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }

    public int getContributionRank() {
        return contributionRank;
    }

    public void setContributionRank(int contributionRank) {
        this.contributionRank = contributionRank;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public void setTotalContribution(int totalContribution) {
        this.totalContribution = totalContribution;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsWearingBadge() {
        return isWearingBadge;
    }

    public void setIsWearingBadge(int isWearingBadge) {
        this.isWearingBadge = isWearingBadge;
    }

    public int getIsWearingBubble() {
        return isWearingBubble;
    }

    public void setIsWearingBubble(int isWearingBubble) {
        this.isWearingBubble = isWearingBubble;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public String getBadgeStyle() {
        return badgeStyle;
    }

    public void setBadgeStyle(String badgeStyle) {
        this.badgeStyle = badgeStyle;
    }

    public String getBubbleStyle() {
        return bubbleStyle;
    }

    public void setBubbleStyle(String bubbleStyle) {
        this.bubbleStyle = bubbleStyle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 是否是守护徽章
     * @return
     */
    public boolean isGuardianType() {
        // Only the exact value 1 matches; 0, the default when badge_type was never set, matches
        // none of the three type checks.
        return badgeType == 1;
    }

    /**
     * 是否是情侣徽章
     * @return
     */
    public boolean isCpType() {
        return badgeType == 2;
    }

    /**
     * 是否是竞拍徽章
     * @return
     */
    public boolean isAuctionType() {
        return badgeType == 3;
    }

    /**
     * 是否在有效守护期
     *
     * @return
     */
    public boolean isActive() {
        // Reads the int flag: 1 gives true, and 0 or any other value, such as 2, gives false; the
        // two wearing checks below follow the same rule.
        return isActive == 1;
    }

    /**
     * 是否佩戴徽章
     *
     * @return
     */
    public boolean isWearingBadge() {
        return isWearingBadge == 1;
    }

    /**
     * 是否佩戴气泡框
     * @return
     */
    public boolean isWearingBubble() {
        return isWearingBubble == 1;
    }

    /**
     * 徽章目标显示名称（根据类型动态拼接）
     * @return
     */
    public String getBadgeDisplayName() {
        // The checks run in type order and return at the first match; for example, badgeType 2
        // with hostName A yields A的情侣, while a type outside 1 to 3 yields an empty string.
        if (isGuardianType()) {
            // String concatenation turns a null hostName into the text null, so this branch never
            // returns null.
            return hostName + "的守护";
        } else if (isCpType()) {
            return hostName + "的情侣";
        } else if (isAuctionType()) {
            // Auction badges show the host name alone with no suffix, so this branch returns null
            // when hostName is null.
            return hostName;
        }
        return "";
    }

    /**
     * 气泡目标显示名称（根据类型动态拼接）
     * @return
     */
    public String getBubbleDisplayName() {
        // There is no branch for type 3, so an auction record gets an empty bubble name; for
        // example, badgeType 1 with hostName A yields A的守护气泡.
        if (isGuardianType()) {
            return hostName + "的守护气泡";
        } else if (isCpType()) {
            return hostName + "的情侣气泡";
        }
        return "";
    }
}
