/*
 * fromIMMsg builds an instance from a pushed JSON message, mapping keys through fastjson's
 * @JSONField names and falling back to the ct key for content. canJumpToRoom and getRoomTypeInt
 * turn raw string fields into a jump decision and a numeric room type, and both tolerate missing
 * or malformed values. The other members are plain getters and setters.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A site-wide banner (a big gift, a gift red-packet rain or a platform notice) that may lead to the room it happened in.
 */
public class GlobalGiftBean {
    private String uid;
    @JSONField(name = "uname")
    private String userNiceName;
    private String avatar;
    @JSONField(name = "toUsername")
    private String toName;
    @JSONField(name = "giftname")
    private String giftName;
    @JSONField(name = "gifticon")
    private String giftIcon;
    @JSONField(name = "giftcount")
    private String giftCount;
    private String content;
    @JSONField(name = "liveuid")
    private String liveUid;
    private String stream;
    @JSONField(name = "rain_id")
    private String rainId;
    @JSONField(name = "room_type")
    private String roomType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getRainId() {
        return rainId;
    }

    public void setRainId(String rainId) {
        this.rainId = rainId;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /** Reads a gift, rain or notice push; ct is the notice text when content is absent. */
    public static GlobalGiftBean fromIMMsg(JSONObject msg) {
        // ct matches no field, so the mapping drops it and it is read separately below.
        GlobalGiftBean bean = msg.toJavaObject(GlobalGiftBean.class);
        // Only a null content triggers the fallback, so an empty content is kept: {"ct":"hi"}
        // gives "hi", but {"content":"","ct":"hi"} gives "".
        if (bean.getContent() == null) {
            bean.setContent(msg.getString("ct"));
        }
        return bean;
    }

    public boolean canJumpToRoom() {
        // False for null, "" or "0"; any other string passes, including blanks such as " ".
        return liveUid != null && !liveUid.isEmpty() && !"0".equals(liveUid);
    }

    public int getRoomTypeInt() {
        try {
            // Trims first, so " 2 " gives 2. Null, text such as "abc", and values beyond int range
            // such as "99999999999" all give 0, so 0 also means unknown.
            return roomType == null ? 0 : Integer.parseInt(roomType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
