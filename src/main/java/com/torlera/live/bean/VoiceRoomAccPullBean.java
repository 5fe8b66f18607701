/*
 * Holds one mic user's pull entry for a voice room: uid, stream name, pull address and seat
 * position, with plain accessors.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A mic user's low-latency pull address in a voice room.
 */
public class VoiceRoomAccPullBean {
    private String uid;
    /**
     * user_stream is the only renamed key; pull and position bind by name, and a missing position
     * reads 0.
     */
    @JSONField(name = "user_stream")
    private String userStream;
    private String pull;
    private int position;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserStream() {
        return userStream;
    }

    public void setUserStream(String userStream) {
        this.userStream = userStream;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
