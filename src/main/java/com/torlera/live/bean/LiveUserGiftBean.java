package com.torlera.live.bean;

import com.torlera.common.bean.UserBean;
import java.util.List;

/**
 * A room viewer with the coin sent here; user-list refreshes carry the new list.
 */
public class LiveUserGiftBean extends UserBean {
    private String contribution;
    private List<LiveUserGiftBean> userList;

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public List<LiveUserGiftBean> getUserList() {
        return userList;
    }

    public void setUserList(List<LiveUserGiftBean> userList) {
        this.userList = userList;
    }
}
