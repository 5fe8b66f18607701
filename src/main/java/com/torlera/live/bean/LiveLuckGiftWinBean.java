/*
 * Holds one lucky gift win as four strings, the winner's uid and uname, giftname and wincoin, each
 * kept as received with plain accessors.
 */
package com.torlera.live.bean;


/**
 * A lucky gift win pushed to the room.
 */
public class LiveLuckGiftWinBean {
    private String uid;
    private String uname;
    private String giftname;
    /**
     * wincoin is text, not a number, so any sum or comparison needs the caller to parse it first.
     */
    private String wincoin;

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

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getWincoin() {
        return wincoin;
    }

    public void setWincoin(String wincoin) {
        this.wincoin = wincoin;
    }
}
