/*
 * Plain holder of two income strings and two int counters, each reached through a getter and
 * setter with no checks; unset strings read as null and unset ints as 0.
 */
package com.torlera.main.bean;

public class AnchorInfoBean {
    /**
     * Kept as a String, so whatever text is set is returned exactly as given.
     */
    private String month_income;
    private String total_income;
    private int month_sessions;
    private int month_live_minutes;

    public String getMonth_income() {
        return month_income;
    }

    public void setMonth_income(String month_income) {
        this.month_income = month_income;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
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
}
