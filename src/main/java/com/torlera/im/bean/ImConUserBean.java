package com.torlera.im.bean;

import com.torlera.common.bean.UserBean;

/**
 * One conversation of the conversation list: the other user, with the last message, its time and
 * the unread count.
 */
public class ImConUserBean extends UserBean {
    private int attent;
    private String lastMessage;
    private long lastTime;
    private int unReadCount;

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
