package com.torlera.live.bean;

/**
 * A user entering the room: the user (with ride, vip and pretty number) and the chat line shown for it.
 */
public class LiveEnterRoomBean {

    private final LiveUserGiftBean userBean;
    private final LiveChatBean chatBean;

    public LiveEnterRoomBean(LiveUserGiftBean userBean, LiveChatBean chatBean) {
        this.userBean = userBean;
        this.chatBean = chatBean;
    }

    public LiveUserGiftBean getUserBean() {
        return userBean;
    }

    public LiveChatBean getChatBean() {
        return chatBean;
    }
}
