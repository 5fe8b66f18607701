package com.torlera.live.bean;

/**
 * A lucky-gift win in the room (luckWin room message).
 */
public class LiveLuckGiftWinBean {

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
