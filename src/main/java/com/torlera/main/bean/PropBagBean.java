/*
 * Describes one bag item whose data may use either plain names (id, item_id, name, icon) or
 * gift-style names (giftid, giftname, gifticon). getBuyId, getShowName and getShowIcon pick
 * whichever is filled. getNumsCount turns the count text into an int, and hasEndTime with
 * getEndTimeText turns the expiry value into display text through DateFormatUtil. owned is a
 * separate flag with no link to the other fields.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import com.torlera.common.utils.DateFormatUtil;

public class PropBagBean {

    /**
     * id, item_id and giftid are alternative identifiers; getBuyId checks them in a fixed order.
     */
    private String id;
    private String item_id;
    private String giftid;
    private String name;
    private String giftname;
    private String icon;
    private String gifticon;
    private String nums;
    private String unit;
    private String needcoin;
    private String effect_type;
    private String endtime;
    /**
     * Defaults to false until setOwned is called.
     */
    private boolean owned;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    /**
     * Returns the first non-empty value in the order item_id, id, giftid, with giftid returned as
     * is even if null. For example, item_id "", id "7" and giftid "9" give "7".
     */
    public String getBuyId(){
        if(!TextUtils.isEmpty(item_id)){
            return item_id;
        }
        if(!TextUtils.isEmpty(id)){
            return id;
        }
        return giftid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    /**
     * Blank or non-numeric text gives 0. The text is not trimmed, so " 5" also gives 0, while "5"
     * gives 5 and "-1" passes through as -1.
     */
    public int getNumsCount() {
        if (TextUtils.isEmpty(nums)) return 0;
        try {
            return Integer.parseInt(nums);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public String getEffect_type() {
        return effect_type;
    }

    public void setEffect_type(String effect_type) {
        this.effect_type = effect_type;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * Null, empty, "0" and " 0 " all mean no expiry.
     */
    public boolean hasEndTime(){
        return !TextUtils.isEmpty(endtime) && !"0".equals(endtime.trim());
    }

    /**
     * Numbers below 10^12 are treated as seconds and scaled to milliseconds, so 1500000000 becomes
     * 1500000000000 before formatting, while values already in milliseconds pass through
     * unchanged. Text that does not parse as a long is shown trimmed, as it stands.
     */
    public String getEndTimeText(){
        if(!hasEndTime()){
            return "";
        }
        String raw = endtime.trim();
        try{
            long value = Long.parseLong(raw);
            if(value < 1000000000000L){
                value = value * 1000L;
            }
            return DateFormatUtil.format(value);
        }catch (NumberFormatException e){
            return raw;
        }
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    /**
     * Prefers name and falls back to giftname, even when giftname is null or empty; getShowIcon
     * applies the same rule to icon and gifticon.
     */
    public String getShowName() {
        return !TextUtils.isEmpty(name) ? name : giftname;
    }

    public String getShowIcon() {
        return !TextUtils.isEmpty(icon) ? icon : gifticon;
    }
}
