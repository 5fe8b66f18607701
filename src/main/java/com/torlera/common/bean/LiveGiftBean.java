package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift of the gift list (Live.getGiftList "giftlist"): price in diamonds, type 1 a lucky gift; mark is its corner label.
 */
public class LiveGiftBean {
    private int id;
    @JSONField(name = "giftname")
    private String name;
    @JSONField(name = "gifticon")
    private String icon;
    @JSONField(name = "needcoin")
    private String price;
    private int type;
    private int mark;
    private int nums;
    private String swf;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
