/*
 * Models one mic seat bound from the seat list JSON: occupant identity, stream, gift and amount
 * fields, mic, camera and sing states, role and auction state, plus flags set on the client.
 * isEmpty decides occupancy from uid alone, fromMine builds the local user's own seat from
 * CommonAppConfig, and the constructor marks faceIndex as unset with -1 while every other int
 * starts at 0.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;

/**
 * One mic seat of a voice or video room; an empty seat has no uid. status -1 is a muted mic, videoStatus -1 a closed camera.
 */
public class LiveVoiceLinkMicBean {
    /**
     * Occupancy rests on this field: see isEmpty, where null, empty and "0" all count as an empty
     * seat.
     */
    private String uid;
    @JSONField(name = "user_nickname")
    private String userName;
    private String avatar;
    @JSONField(name = "garland_url")
    private String garlandUrl;
    @JSONField(name = "user_stream")
    private String userStream;
    private int giftId;
    @JSONField(name = "gifticon")
    private String giftIcon;
    /**
     * Both amounts stay text as received; nothing here parses them.
     */
    @JSONField(name = "coin_amount")
    private String coinAmount;
    @JSONField(name = "music_pk_amount")
    private String musicPKAmount;
    private int status;
    @JSONField(name = "video_status")
    private int videoStatus;
    private boolean is_foreground;
    /**
     * faceIndex starts at -1 from the constructor, unlike faceRandom and the other ints, which
     * start at 0.
     */
    private int faceIndex;
    private int faceRandom;
    @JSONField(name = "sing_status")
    private int singStatus;
    @JSONField(name = "ticket_diff")
    private int ticketDiff;
    @JSONField(name = "role_type")
    private int roleType;
    @JSONField(name = "auction_status")
    private int auctionStatus;
    /**
     * justUpdate, musesMode and auctionShow carry no JSONField name; each has both an is and a get
     * accessor returning the same field.
     */
    private boolean justUpdate;
    private boolean musesMode;
    private boolean auctionShow;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGarlandUrl() {
        return garlandUrl;
    }

    public void setGarlandUrl(String garlandUrl) {
        this.garlandUrl = garlandUrl;
    }

    public String getUserStream() {
        return userStream;
    }

    public void setUserStream(String userStream) {
        this.userStream = userStream;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getMusicPKAmount() {
        return musicPKAmount;
    }

    public void setMusicPKAmount(String musicPKAmount) {
        this.musicPKAmount = musicPKAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public boolean isIs_foreground() {
        return is_foreground;
    }

    public void setIs_foreground(boolean is_foreground) {
        this.is_foreground = is_foreground;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public int getFaceRandom() {
        return faceRandom;
    }

    public void setFaceRandom(int faceRandom) {
        this.faceRandom = faceRandom;
    }

    public int getSingStatus() {
        return singStatus;
    }

    public void setSingStatus(int singStatus) {
        this.singStatus = singStatus;
    }

    public int getTicketDiff() {
        return ticketDiff;
    }

    public void setTicketDiff(int ticketDiff) {
        this.ticketDiff = ticketDiff;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public boolean isJustUpdate() {
        return justUpdate;
    }

    public void setJustUpdate(boolean justUpdate) {
        this.justUpdate = justUpdate;
    }

    public boolean isMusesMode() {
        return musesMode;
    }

    public void setMusesMode(boolean musesMode) {
        this.musesMode = musesMode;
    }

    public boolean isAuctionShow() {
        return auctionShow;
    }

    public void setAuctionShow(boolean auctionShow) {
        this.auctionShow = auctionShow;
    }

    /**
     * fastjson builds beans through this no-argument constructor, so a seat parsed without a
     * faceIndex key also keeps -1.
     */
    public LiveVoiceLinkMicBean() {
        faceIndex = -1;
    }

    /** A seat bean of the signed-in user (uid, name, avatar), for the own seat. */
    public static LiveVoiceLinkMicBean fromMine() {
        LiveVoiceLinkMicBean bean = new LiveVoiceLinkMicBean();
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        // uid comes from CommonAppConfig.getUid() and is set even when no UserBean is held.
        bean.setUid(CommonAppConfig.getInstance().getUid());
        // With no UserBean, name and avatar stay null, so the bean has a uid but no nickname or
        // avatar.
        if (user != null) {
            bean.setUserName(user.getUserNiceName());
            bean.setAvatar(user.getAvatar());
        }
        return bean;
    }

    public boolean isEmpty() {
        // A seat counts as empty for a null uid, "" or the literal "0": "0" gives true, "12"
        // false, and " " false, since the uid is not trimmed.
        return uid == null || uid.isEmpty() || "0".equals(uid);
    }

    /**
     * Same value as isJustUpdate under a get-prefixed name; the next two methods do the same for
     * musesMode and auctionShow.
     */
    public boolean getJustUpdate() {
        return justUpdate;
    }

    public boolean getMusesMode() {
        return musesMode;
    }

    public boolean getAuctionShow() {
        return auctionShow;
    }
}
