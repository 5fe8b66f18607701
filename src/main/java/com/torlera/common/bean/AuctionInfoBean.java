/*
 * Holds one auction record: the target user, the latest bid as a nested BidInfoBean, a status
 * code, and the content and price figures. The getters and setters only read and write the fields,
 * with no checks and no derived values.
 */
package com.torlera.common.bean;

public class AuctionInfoBean {
    /**
     * The target user id is a String here, while id and content_id below are int.
     */
    private String target_uid;
    /**
     * Null until setBidInfoBean is called, so callers must check it before reading bid fields.
     */
    private BidInfoBean bidInfoBean;
    /**
     * Defaults to 0 when never set.
     */
    private int status;

    public String getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public BidInfoBean getBidInfoBean() {
        return bidInfoBean;
    }

    public void setBidInfoBean(BidInfoBean bidInfoBean) {
        this.bidInfoBean = bidInfoBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int id;
    private int content_id;
    private String current_user_nickname;
    private String content_title;
    /**
     * Stored as text even though the prices are int, so any arithmetic on days needs parsing
     * first.
     */
    private String duration_days;
    /**
     * The three prices are plain int values with no relation enforced between them; for example,
     * nothing stops current_price from being set below start_price.
     */
    private int start_price;
    private int step_price;
    private int current_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getCurrent_user_nickname() {
        return current_user_nickname;
    }

    public void setCurrent_user_nickname(String current_user_nickname) {
        this.current_user_nickname = current_user_nickname;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public String getDuration_days() {
        return duration_days;
    }

    public void setDuration_days(String duration_days) {
        this.duration_days = duration_days;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public int getStep_price() {
        return step_price;
    }

    public void setStep_price(int step_price) {
        this.step_price = step_price;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }
}
