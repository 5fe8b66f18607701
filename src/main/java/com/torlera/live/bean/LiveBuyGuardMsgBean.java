/*
 * Carries one guard purchase event as a mutable holder: the buyer's uid and name, the room's
 * votes, and the guard count and type, each exposed through a plain getter and setter.
 */
package com.torlera.live.bean;


/**
 * Someone bought the anchor's guard: who, the room's votes, the guard count and kind.
 */
public class LiveBuyGuardMsgBean {
    private String uid;
    private String userName;
    /**
     * Votes stay text, kept exactly as received; nothing here parses them, and an unset value
     * reads null.
     */
    private String votes;
    private int guardNum;
    private int guardType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }
}
