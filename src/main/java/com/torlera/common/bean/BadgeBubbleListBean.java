/*
 * Wraps a list of badge and bubble records with the two wearing counts, which fastjson maps from
 * the keys badges, wearing_badge_count and wearing_bubble_count.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 徽章气泡列表数据
 *
 */
public class BadgeBubbleListBean {
    /**
     * 徽章气泡列表
     */
    @JSONField(name = "badges")
    private List<BadgeBubbleBean> badges;

    /**
     * 当前佩戴徽章数量
     */
    @JSONField(name = "wearing_badge_count")
    private int wearingBadgeCount;

    /**
     * 当前佩戴气泡数量
     */
    @JSONField(name = "wearing_bubble_count")
    private int wearingBubbleCount;

    /**
     * Returns the list as held, which is null when badges was never set; the counts are stored
     * separately and are not computed from this list, so they can disagree with it.
     */
    public List<BadgeBubbleBean> getBadges() {
        return badges;
    }

    public void setBadges(List<BadgeBubbleBean> badges) {
        this.badges = badges;
    }

    public int getWearingBadgeCount() {
        return wearingBadgeCount;
    }

    public void setWearingBadgeCount(int wearingBadgeCount) {
        this.wearingBadgeCount = wearingBadgeCount;
    }

    public int getWearingBubbleCount() {
        return wearingBubbleCount;
    }

    public void setWearingBubbleCount(int wearingBubbleCount) {
        this.wearingBubbleCount = wearingBubbleCount;
    }
}
