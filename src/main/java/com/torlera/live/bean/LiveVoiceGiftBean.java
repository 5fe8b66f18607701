package com.torlera.live.bean;


/**
 * A gift target on the room's gift panel: a mic user (type 0) or the anchor, checked when chosen.
 */
public class LiveVoiceGiftBean {
    private String uid;
    private String avatar;
    private int type;
    private boolean checked;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
