/*
 * Summary totals for a disciple overview: two monthly amounts kept as strings and two counts kept
 * as ints. Accessors only, with no derivation or checking.
 */
package com.torlera.main.bean;

public class PrenticeInfoBean {
    private String month_invite_income;
    private String month_disciple_charge;
    /**
     * Both counts default to 0 when unset. Nothing enforces that the monthly new count stays
     * within total_disciples.
     */
    private int month_new_disciples;
    private int total_disciples;

    public String getMonth_invite_income() {
        return month_invite_income;
    }

    public void setMonth_invite_income(String month_invite_income) {
        this.month_invite_income = month_invite_income;
    }

    public String getMonth_disciple_charge() {
        return month_disciple_charge;
    }

    public void setMonth_disciple_charge(String month_disciple_charge) {
        this.month_disciple_charge = month_disciple_charge;
    }

    public int getMonth_new_disciples() {
        return month_new_disciples;
    }

    public void setMonth_new_disciples(int month_new_disciples) {
        this.month_new_disciples = month_new_disciples;
    }

    public int getTotal_disciples() {
        return total_disciples;
    }

    public void setTotal_disciples(int total_disciples) {
        this.total_disciples = total_disciples;
    }
}
