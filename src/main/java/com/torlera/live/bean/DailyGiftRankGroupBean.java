/*
 * A plain holder that pairs a board's type code with its rows; nothing checks the code, and both
 * fields stay null until set.
 */
package com.torlera.live.bean;

import java.util.List;

/**
 * One of today's boards: type "1" contribution, "2" charm.
 */
public class DailyGiftRankGroupBean {
    private String type;
    private List<DailyGiftRankItemBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DailyGiftRankItemBean> getList() {
        return list;
    }

    public void setList(List<DailyGiftRankItemBean> list) {
        this.list = list;
    }
}
