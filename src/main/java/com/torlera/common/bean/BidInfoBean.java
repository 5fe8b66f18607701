/*
 * Holds one bid: the bidder uid and three coin or price figures kept as Strings, alongside a
 * bid_price kept as int, so callers must parse the String values before any arithmetic.
 */
package com.torlera.common.bean;

public class BidInfoBean {
    private String uid;
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String cost_coin;
    public String getCost_coin() {
        return cost_coin;
    }

    public void setCost_coin(String cost_coin) {
        this.cost_coin = cost_coin;
    }

    private String custom_coin;
    public String getCustom_coin() {
        return custom_coin;
    }

    public void setCustom_coin(String custom_coin) {
        this.custom_coin = custom_coin;
    }

    /**
     * A String here, while AuctionInfoBean keeps step_price as an int.
     */
    private String step_price;
    public String getStep_price() {
        return step_price;
    }

    public void setStep_price(String step_price) {
        this.step_price = step_price;
    }

    private int bid_price;
    public int getBid_price() {
        return bid_price;
    }

    public void setBid_price(int bid_price) {
        this.bid_price = bid_price;
    }
}
