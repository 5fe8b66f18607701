/*
 * Carries one user's detail record: identity, registration and login times, account status,
 * today's and this month's activity counts, disciple counts and an optional LiveBean. Money
 * amounts and times are strings passed through unchanged. Counts are ints that stay 0 when never
 * set. No method derives, checks or converts anything, so formatting and validation are left to
 * whoever reads the bean.
 */
package com.torlera.main.bean;

import com.torlera.common.beanv2.LiveBean;

public class PrenticeDetailBean {
    private String user_code;
    private String user_nickname;
    /**
     * uid is an int while user_code is a string; they are separate fields, and neither is derived
     * from the other.
     */
    private int uid;
    private String avatar;
    /**
     * Both times are stored as delivered text and never parsed, so their format is whatever the
     * setter was given.
     */
    private String register_time;
    private String last_login_time;
    private String account_status;
    /**
     * Income values are strings, so any totals or comparisons need parsing by the caller, with
     * blank or malformed text handled there.
     */
    private String month_income;
    /**
     * These int counters default to 0, so a value that was never supplied cannot be told apart
     * from a real zero.
     */
    private int today_sessions;
    private int today_live_minutes;
    private String today_income;
    private int month_sessions;
    private int month_live_minutes;
    private int disciple_count;
    private int month_new_disciples;
    /**
     * Null when no live room was supplied. Unlike OppositeUserBean, there is no helper here that
     * checks uid and stream, so callers must make that check themselves.
     */
    private LiveBean living;

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    /**
     * Returns the stored object itself, so changes made to the returned LiveBean are seen by this
     * bean too.
     */
    public LiveBean getLiving() {
        return living;
    }

    public void setLiving(LiveBean living) {
        this.living = living;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public int getToday_sessions() {
        return today_sessions;
    }

    public void setToday_sessions(int today_sessions) {
        this.today_sessions = today_sessions;
    }

    public int getToday_live_minutes() {
        return today_live_minutes;
    }

    public void setToday_live_minutes(int today_live_minutes) {
        this.today_live_minutes = today_live_minutes;
    }

    public int getMonth_sessions() {
        return month_sessions;
    }

    public void setMonth_sessions(int month_sessions) {
        this.month_sessions = month_sessions;
    }

    public int getMonth_live_minutes() {
        return month_live_minutes;
    }

    public void setMonth_live_minutes(int month_live_minutes) {
        this.month_live_minutes = month_live_minutes;
    }

    public int getDisciple_count() {
        return disciple_count;
    }

    public void setDisciple_count(int disciple_count) {
        this.disciple_count = disciple_count;
    }

    public int getMonth_new_disciples() {
        return month_new_disciples;
    }

    public void setMonth_new_disciples(int month_new_disciples) {
        this.month_new_disciples = month_new_disciples;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getMonth_income() {
        return month_income;
    }

    public void setMonth_income(String month_income) {
        this.month_income = month_income;
    }
}
