package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift of the gift panel as the server lists it: id, type (0 normal ... 3/4 props, 8 lucky),
 * mark (a badge such as 4), name, icon, price in coins and a count.
 */
public class LiveGiftBean {
    private int mId;
    private int mType;
    private int mMark;
    private String mName;
    private String mIcon;
    private String mPrice;
    private int mNums;
    private String mUrl;

    @JSONField(name = "id")
    public int getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        mId = id;
    }

    @JSONField(name = "type")
    public int getType() {
        return mType;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        mType = type;
    }

    @JSONField(name = "mark")
    public int getMark() {
        return mMark;
    }

    @JSONField(name = "mark")
    public void setMark(int mark) {
        mMark = mark;
    }

    @JSONField(name = "giftname")
    public String getName() {
        return mName;
    }

    @JSONField(name = "giftname")
    public void setName(String name) {
        mName = name;
    }

    @JSONField(name = "gifticon")
    public String getIcon() {
        return mIcon;
    }

    @JSONField(name = "gifticon")
    public void setIcon(String icon) {
        mIcon = icon;
    }

    @JSONField(name = "needcoin")
    public String getPrice() {
        return mPrice;
    }

    @JSONField(name = "needcoin")
    public void setPrice(String price) {
        mPrice = price;
    }

    @JSONField(name = "nums")
    public int getNums() {
        return mNums;
    }

    @JSONField(name = "nums")
    public void setNums(int nums) {
        mNums = nums;
    }

    /** The gift's page or effect address, where the server gives one (the chat's gift card carries it). */
    @JSONField(name = "url")
    public String getUrl() {
        return mUrl;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        mUrl = url;
    }
}
