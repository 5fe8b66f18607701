/*
 * Holder of one string amount and two int counts, whose getter and setter pairs store and return
 * values unchanged; unset fields read as null or 0.
 */
package com.torlera.main.bean;

public class GrandPrenticeInfoBean {
    /**
     * A String rather than a number, so the text that was set is returned unchanged.
     */
    private String month_invite_income;
    private int month_new_grand_disciples;
    private int total_grand_disciples;

    public String getMonth_invite_income() {
        return month_invite_income;
    }

    public void setMonth_invite_income(String month_invite_income) {
        this.month_invite_income = month_invite_income;
    }

    public int getMonth_new_grand_disciples() {
        return month_new_grand_disciples;
    }

    public void setMonth_new_grand_disciples(int month_new_grand_disciples) {
        this.month_new_grand_disciples = month_new_grand_disciples;
    }

    public int getTotal_grand_disciples() {
        return total_grand_disciples;
    }

    public void setTotal_grand_disciples(int total_grand_disciples) {
        this.total_grand_disciples = total_grand_disciples;
    }
}
