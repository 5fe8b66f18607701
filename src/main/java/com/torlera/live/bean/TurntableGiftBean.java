/*
 * Holds one lucky-pan prize as three strings, thumb, name and nums, each stored as given through
 * plain getters and setters and null until set.
 */
package com.torlera.live.bean;


/**
 * A lucky-pan prize.
 */
public class TurntableGiftBean {
    private String thumb;
    private String name;
    private String nums;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
