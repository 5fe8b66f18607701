/*
 * Holds one voice-room member's profile, role and earnings fields as parsed from JSON through
 * fastjson key mappings. The role can arrive either as an integer or as raw text, and getRoleType
 * reconciles the two. The display getters substitute fixed defaults when the ratio, income or
 * duration strings are blank.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VoiceRoleBean {
    /**
     * Role codes in the same numbering that getRoleType() returns; 0, its fallback, matches
     * neither constant.
     */
    public static final int ROLE_HOST = 2;   // 主持人
    public static final int ROLE_ADMIN = 1;  // 管理员

    @JSONField(name = "uid")
    private String uid;

    @JSONField(name = "user_nickname")
    private String userNickname;

    @JSONField(name = "avatar")
    private String avatar;

    @JSONField(name = "user_code")
    private String userCode;

    @JSONField(name = "role_type")
    private int roleType;

    private String roleTypeRaw;

    @JSONField(name = "role_name")
    private String roleName;

    @JSONField(name = "host_ratio")
    private String hostRatio;

    @JSONField(name = "owner_ratio")
    private String ownerRatio;

    @JSONField(name = "today_income")
    private String todayIncome;

    @JSONField(name = "today_duration")
    private String todayDuration;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * A positive integer role wins; otherwise the trimmed raw text is parsed, so roleType 0 with
     * raw " 2 " yields 2 (ROLE_HOST), while raw "abc", null or blank yields 0.
     */
    public int getRoleType() {
        if (roleType > 0) {
            return roleType;
        }
        if (!isEmpty(roleTypeRaw)) {
            // Any parse failure, including a number beyond int range, is swallowed and reported as
            // 0 rather than thrown.
            try {
                return Integer.parseInt(roleTypeRaw.trim());
            } catch (Exception ignored) {
                return 0;
            }
        }
        return 0;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setRoleTypeRaw(String roleTypeRaw) {
        this.roleTypeRaw = roleTypeRaw;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getHostRatio() {
        return hostRatio;
    }

    public void setHostRatio(String hostRatio) {
        this.hostRatio = hostRatio;
    }

    public String getOwnerRatio() {
        return ownerRatio;
    }

    public void setOwnerRatio(String ownerRatio) {
        this.ownerRatio = ownerRatio;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTodayDuration() {
        return todayDuration;
    }

    public void setTodayDuration(String todayDuration) {
        this.todayDuration = todayDuration;
    }

    public String getDisplayHostRatio() {
        // Null or whitespace-only ratio falls back to "50"; a non-blank value is returned
        // untrimmed and unchecked.
        return isEmpty(hostRatio) ? "50" : hostRatio;
    }

    public String getDisplayOwnerRatio() {
        // Same blank-to-"50" fallback as the host ratio, applied independently, so the two shown
        // ratios are not forced to sum to 100.
        return isEmpty(ownerRatio) ? "50" : ownerRatio;
    }

    public String getDisplayTodayIncome() {
        return isEmpty(todayIncome) ? "0" : todayIncome;
    }

    public String getDisplayTodayDuration() {
        // "00:00" placeholder for a blank duration; stored values are passed through without
        // reformatting.
        return isEmpty(todayDuration) ? "00:00" : todayDuration;
    }

    private static boolean isEmpty(String s) {
        // Whitespace counts as empty, so "  " triggers the same defaults as null.
        return s == null || s.trim().isEmpty();
    }
}
