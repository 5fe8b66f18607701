/*
 * Pairs the user who entered a room with the LiveChatBean row that announces them, so both travel
 * as one object.
 */
package com.torlera.live.bean;

import com.torlera.common.bean.UserBean;

/**
 * Someone entered the room: who, and the chat line that announces it.
 */
public class LiveEnterRoomBean {
    private UserBean userBean;
    private LiveChatBean liveChatBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    public void setLiveChatBean(LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }

    /**
     * Declaring this constructor removes Java's default one, so both parts must be passed, though
     * neither is checked for null.
     */
    public LiveEnterRoomBean(UserBean userBean, LiveChatBean liveChatBean) {
        this.userBean = userBean;
        this.liveChatBean = liveChatBean;
    }
}
