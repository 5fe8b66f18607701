/*
 * Plain holder for one sign-in reward, with every field kept as a string and no parsing or
 * validation. Each getter returns exactly what its setter stored, and each field is null until it
 * is set.
 */
package com.torlera.main.bean;

public class NewUserSignReward {
    private String reward_type;
    private String target_id;
    /**
     * nums and duration_days are text here, so any caller that needs arithmetic must parse them
     * and handle blank or malformed values itself.
     */
    private String nums;
    private String duration_days;
    private String reward_name;
    private String reward_icon;

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getDuration_days() {
        return duration_days;
    }

    public void setDuration_days(String duration_days) {
        this.duration_days = duration_days;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public void setReward_icon(String reward_icon) {
        this.reward_icon = reward_icon;
    }
}
