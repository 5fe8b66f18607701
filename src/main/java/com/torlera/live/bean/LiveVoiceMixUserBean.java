package com.torlera.live.bean;

/**
 * One seated user whose stream goes into the anchor's mixed stream: seat position, uid and stream.
 */
public class LiveVoiceMixUserBean {
    private int position;
    private String uid;
    private String userStream;

    public LiveVoiceMixUserBean(int position, String uid, String userStream) {
        this.position = position;
        this.uid = uid;
        this.userStream = userStream;
    }

    public int getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }

    public String getUserStream() {
        return userStream;
    }
}
