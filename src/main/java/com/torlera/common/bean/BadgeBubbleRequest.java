/*
 * Collects the parameters of one badge or bubble request: a record id, an auction id, the viewer
 * uid, separate badge and bubble host ids, the badge type and the cp fields. The fields are plain
 * ints that stay 0 until set, and fastjson maps the annotated ones to snake_case keys.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 徽章气泡请求参数
 *
 */
public class BadgeBubbleRequest {

    /**
     * 记录id
     */
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 竞拍id
     */
    private int auction_id;

    /**
     * Has no annotation, like id, so fastjson uses the property names auction_id and id as they
     * stand.
     */
    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    /**
     * 观众id
     */
    @JSONField(name = "uid")
    private int uid;

    /**
     * 徽章主播id
     */
    @JSONField(name = "badge_touid")
    private int badgeTouid;

    /**
     * 气泡主播id
     */
    @JSONField(name = "bubble_touid")
    private int bubbleTouid;

    /**
     * 徽章类型：1-守护, 2-情侣, 3-竞拍
     */
    @JSONField(name = "badge_type")
    private int badgeType;

    /**
     * 气泡被赠送者id
     */
    @JSONField(name = "touid")
    private int touid;

    /**
     * 是否开启了cp状态
     */
    @JSONField(name = "is_cp_active")
    private int isCpActive;

    /**
     * cp等级
     */
    @JSONField(name = "cp_level")
    private int cpLevel;

    /**
     * The no-argument constructor leaves every field at 0 and lets reflection create the object;
     * the other constructor sets only uid.
     */
    public BadgeBubbleRequest() {
    }

    public BadgeBubbleRequest(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Badge and bubble host ids are held apart, so one request can point a badge and a bubble at
     * different hosts.
     */
    public int getBadgeTouid() {
        return badgeTouid;
    }

    public void setBadgeTouid(int badgeTouid) {
        this.badgeTouid = badgeTouid;
    }

    public int getBubbleTouid() {
        return bubbleTouid;
    }

    public void setBubbleTouid(int bubbleTouid) {
        this.bubbleTouid = bubbleTouid;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public int getIsCpActive() {
        return isCpActive;
    }

    /**
     * Stored as an int flag rather than a boolean, so it is sent under is_cp_active as a number.
     */
    public void setIsCpActive(int isCpActive) {
        this.isCpActive = isCpActive;
    }

    public int getCpLevel() {
        return cpLevel;
    }

    public void setCpLevel(int cpLevel) {
        this.cpLevel = cpLevel;
    }
}
