/*
 * Holds one lucky-pan win record as seven strings bound from JSON: gift name, the winner's avatar,
 * garland and nickname, the addtime, nums and a thumb, each with plain accessors.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One lucky-pan win record.
 */
public class LuckPanBean {
    private String giftname;
    private String avatar;
    /**
     * Only garland_url needs a JSONField name; user_nickname keeps the key's own spelling as its
     * field name, so it binds directly.
     */
    @JSONField(name = "garland_url")
    private String garlandUrl;
    private String user_nickname;
    /**
     * addtime and nums stay text; nothing here parses the time or the count.
     */
    private String addtime;
    private String nums;
    private String thumb;

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGarlandUrl() {
        return garlandUrl;
    }

    public void setGarlandUrl(String garlandUrl) {
        this.garlandUrl = garlandUrl;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
