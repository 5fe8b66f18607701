/*
 * Holds one prize pool win as three strings, the winner's uid and uname and the coin amount, kept
 * as text with plain getters and setters.
 */
package com.torlera.live.bean;


/**
 * A prize pool win pushed to the room.
 */
public class LiveGiftPrizePoolWinBean {
    private String uid;
    private String uname;
    private String coin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
