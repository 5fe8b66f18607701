package com.torlera.live.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A site-wide banner (platform gift, platform message, crown, gift red rain) that may lead to the
 * room it happened in.
 */
public class GlobalGiftBean {

    private String uid;
    private String userName;
    private String avatar;
    private String giftName;
    private String giftIcon;
    private String content;
    private String liveUid;
    private String stream;
    private String roomType;
    private String rainId;

    /** Reads a room IM message: uid, userName, avatar, giftname, gifticon, ct/content, liveuid, stream, room_type, rain_id. */
    public static GlobalGiftBean fromIMMsg(JSONObject msg) {
        GlobalGiftBean b = new GlobalGiftBean();
        if (msg == null) {
            return b;
        }
        b.uid = msg.getString("uid");
        b.userName = msg.containsKey("userName") ? msg.getString("userName") : msg.getString("uname");
        b.avatar = msg.getString("avatar");
        b.giftName = msg.getString("giftname");
        b.giftIcon = msg.getString("gifticon");
        b.content = msg.containsKey("content") ? msg.getString("content") : msg.getString("ct");
        b.liveUid = msg.containsKey("liveuid") ? msg.getString("liveuid") : msg.getString("liveUid");
        b.stream = msg.getString("stream");
        b.roomType = msg.getString("room_type");
        b.rainId = msg.getString("rain_id");
        return b;
    }

    /** A banner leads to a room only when it names one. */
    public boolean canJumpToRoom() {
        return !TextUtils.isEmpty(liveUid) && !"0".equals(liveUid);
    }

    public int getRoomTypeInt() {
        try {
            return Integer.parseInt(roomType);
        } catch (Exception e) {
            return 0;
        }
    }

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

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "liveuid")
    public String getLiveUid() {
        return liveUid;
    }

    @JSONField(name = "liveuid")
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @JSONField(name = "room_type")
    public String getRoomType() {
        return roomType;
    }

    @JSONField(name = "room_type")
    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    @JSONField(name = "rain_id")
    public String getRainId() {
        return rainId;
    }

    @JSONField(name = "rain_id")
    public void setRainId(String rainId) {
        this.rainId = rainId;
    }
}
