package com.torlera.live.interfaces;

import com.torlera.live.bean.LiveLinkMicUserBean;

import java.util.List;

/**
 * The anchor's pusher as the link-mic presenters drive it: the mixed stream with a linked anchor or
 * the linked users, and messages sent along the stream (SEI).
 */
public interface TxLinkMicPusher {

    void onLinkMicTxMixStreamEvent(int code, String msg, String t);

    void onLinkMicTxMixStreamEvent(int code, List<LiveLinkMicUserBean> linkMicUserList);

    void sendSeiMessage(String message);
}
