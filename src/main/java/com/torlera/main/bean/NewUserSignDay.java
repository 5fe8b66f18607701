/*
 * Holds one numbered day entry as strings plus a reward list, and derives display text from them.
 * The status checks compare a trimmed, lower-cased status against three constants, and statusText
 * gives a label for each, with any other status shown as not started. rewardText joins every named
 * reward, while the icon and dialog text come from primaryReward, the first reward with an icon or
 * else the first one with a name.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

public class NewUserSignDay {

    /**
     * Compared in lower case after trimming, so Claimable or " CLAIMED " also match.
     */
    public static final String STATUS_CLAIMABLE = "claimable";
    public static final String STATUS_MAKEUP = "makeup";
    public static final String STATUS_CLAIMED = "claimed";

    /**
     * Kept as text; dayTitle, isGrandPrize and dayRewardText trim it before use.
     */
    private String day_no;
    private String date;
    private String status;
    private String claim_type;
    private String claimed_at;
    private List<NewUserSignReward> rewards;

    public String getDay_no() {
        return day_no;
    }

    public void setDay_no(String day_no) {
        this.day_no = day_no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClaim_type() {
        return claim_type;
    }

    public void setClaim_type(String claim_type) {
        this.claim_type = claim_type;
    }

    public String getClaimed_at() {
        return claimed_at;
    }

    public void setClaimed_at(String claimed_at) {
        this.claimed_at = claimed_at;
    }

    public List<NewUserSignReward> getRewards() {
        return rewards;
    }

    public void setRewards(List<NewUserSignReward> rewards) {
        this.rewards = rewards;
    }

    public boolean isClaimable() {
        return STATUS_CLAIMABLE.equals(statusValue());
    }

    public boolean isMakeup() {
        return STATUS_MAKEUP.equals(statusValue());
    }

    public boolean isClaimed() {
        return STATUS_CLAIMED.equals(statusValue());
    }

    /**
     * status holds one value, so at most one check matches; a null, empty or unknown status gets
     * the not-started label.
     */
    public String statusText() {
        if (isClaimed()) {
            return "已领取";
        }
        if (isMakeup()) {
            return "可补签";
        }
        if (isClaimable()) {
            return "今日可领";
        }
        return "未开始";
    }

    /**
     * A null or empty day_no leaves nothing between prefix and suffix, e.g. 3 gives the day-3
     * title and null a title with no number.
     */
    public String dayTitle() {
        return "第" + (TextUtils.isEmpty(day_no) ? "" : day_no.trim()) + "天";
    }

    /**
     * Only exactly 7 after trimming counts: " 7" is true, "07" is false.
     */
    public boolean isGrandPrize() {
        return "7".equals(day_no == null ? "" : day_no.trim());
    }

    /**
     * Joins rewards with newlines, skipping null or unnamed ones, and appends xN unless the amount
     * is empty or 0; a reward of 50 then one of 0 gives the first name x50, a newline, then the
     * second name alone.
     */
    public String rewardText() {
        if (rewards == null || rewards.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rewards.size(); i++) {
            NewUserSignReward reward = rewards.get(i);
            if (reward == null || TextUtils.isEmpty(reward.getReward_name())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(reward.getReward_name());
            String amount = reward.getNums();
            if (!TextUtils.isEmpty(amount) && !"0".equals(amount.trim())) {
                builder.append('x').append(amount.trim());
            }
        }
        return builder.toString();
    }

    /**
     * Non-empty only when some reward has an icon, since primaryReward's fallback is a reward
     * without one.
     */
    public String rewardIcon() {
        NewUserSignReward reward = primaryReward();
        return reward != null && !TextUtils.isEmpty(reward.getReward_icon())
                ? reward.getReward_icon() : "";
    }

    /**
     * Uses primaryReward, so it can name a different reward than the first line of rewardText, and
     * gives an empty string if that reward has an icon but no name; the amount follows after " x"
     * unless it is empty or 0.
     */
    public String rewardDialogText() {
        NewUserSignReward reward = primaryReward();
        if (reward == null || TextUtils.isEmpty(reward.getReward_name())) {
            return "";
        }
        String amount = reward.getNums();
        if (!TextUtils.isEmpty(amount) && !"0".equals(amount.trim())) {
            return reward.getReward_name() + " x" + amount.trim();
        }
        return reward.getReward_name();
    }

    public String dayRewardText() {
        return "第 " + (TextUtils.isEmpty(day_no) ? "" : day_no.trim()) + " 天奖励";
    }

    /**
     * The first reward with a non-empty icon is returned at once; otherwise the first with a name,
     * or null when the list is null or nothing qualifies.
     */
    private NewUserSignReward primaryReward() {
        if (rewards == null) {
            return null;
        }
        NewUserSignReward first = null;
        for (int i = 0; i < rewards.size(); i++) {
            NewUserSignReward reward = rewards.get(i);
            if (reward == null) {
                continue;
            }
            if (!TextUtils.isEmpty(reward.getReward_icon())) {
                return reward;
            }
            if (first == null && !TextUtils.isEmpty(reward.getReward_name())) {
                first = reward;
            }
        }
        return first;
    }

    /**
     * Null becomes empty; Locale.US keeps lower-casing independent of the device language.
     */
    private String statusValue() {
        return status == null ? "" : status.trim().toLowerCase(Locale.US);
    }
}
