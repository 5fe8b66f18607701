package com.torlera.common.bean;

/**
 * A room type the anchor may open (go-live screen): its type and name, the tab it shows in
 * (status 1 or 2), whether it may be opened now (can_open), whether it must be bought
 * (purchase_required), until when it was bought and its diamond prices per day, week and month.
 */
public class LiveRoomPerBean {
    private int type;
    private String name;
    private int status;
    private int can_open;
    private int purchase_required;
    private String expire_time;
    private DiamondNeed diamondNeed;

    public static class DiamondNeed {
        private int day;
        private int week;
        private int month;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCan_open() {
        return can_open;
    }

    public void setCan_open(int can_open) {
        this.can_open = can_open;
    }

    public int getPurchase_required() {
        return purchase_required;
    }

    public void setPurchase_required(int purchase_required) {
        this.purchase_required = purchase_required;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public DiamondNeed getDiamondNeed() {
        return diamondNeed;
    }

    public void setDiamondNeed(DiamondNeed diamondNeed) {
        this.diamondNeed = diamondNeed;
    }
}
