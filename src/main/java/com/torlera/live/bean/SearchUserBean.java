package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.bean.UserBean;

/**
 * A user in search and relation lists, with whether the viewer follows them.
 */
public class SearchUserBean extends UserBean {
    @JSONField(name = "isattention", alternateNames = {"attention"})
    private int attention;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
    public boolean isFollow() {
        return attention == 1;
    }
}
