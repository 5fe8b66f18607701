/*
 * Holds one sign-in panel's state as plain string fields plus a list of NewUserSignDay entries.
 * Two helpers read the string flags leniently. canJoin accepts only a trimmed "1", and
 * hasMakeupRemain treats anything other than a zero or negative number as "some makeups left".
 * Every other method stores or returns a field unchanged.
 */
package com.torlera.main.bean;

import java.util.List;

public class NewUserSignPanel {
    /**
     * Read only by canJoin, which compares the trimmed text with "1" rather than parsing a number.
     */
    private String eligible;
    private String enrolled;
    private String start_date;
    private String end_date;
    private String today;
    private String makeup_used;
    /**
     * Kept as text, so hasMakeupRemain must cope with null, blank and non-numeric values.
     */
    private String makeup_remain;
    private String status;
    private String plan_id;
    private String reason;
    /**
     * The setter keeps the caller's list reference and the getter hands it back, so edits made
     * through either side are shared; it stays null until set.
     */
    private List<NewUserSignDay> days;

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String eligible) {
        this.eligible = eligible;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getMakeup_used() {
        return makeup_used;
    }

    public void setMakeup_used(String makeup_used) {
        this.makeup_used = makeup_used;
    }

    public String getMakeup_remain() {
        return makeup_remain;
    }

    public void setMakeup_remain(String makeup_remain) {
        this.makeup_remain = makeup_remain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<NewUserSignDay> getDays() {
        return days;
    }

    public void setDays(List<NewUserSignDay> days) {
        this.days = days;
    }

    /**
     * Null becomes "" first, so null, "", "0" and " 0 " all give false. " 1 " gives true after
     * trimming, but "01" gives false because this is a string comparison, not a numeric one.
     */
    public boolean canJoin(){
        String value = eligible == null ? "" : eligible.trim();
        return "1".equals(value);
    }

    /**
     * Missing data defaults to allowing makeups: null or whitespace-only text returns true. Parsed
     * numbers return true only when above zero, so "3" gives true while "0" and "-2" give false.
     */
    public boolean hasMakeupRemain(){
        String value = makeup_remain;
        if(value == null || value.trim().length() == 0){
            return true;
        }
        try{
            // Text that fails to parse, such as "abc" or a value too large for an int, lands in
            // the catch and counts as remaining.
            return Integer.parseInt(value.trim()) > 0;
        }catch (NumberFormatException e){
            return !"0".equals(value.trim());
        }
    }
}
