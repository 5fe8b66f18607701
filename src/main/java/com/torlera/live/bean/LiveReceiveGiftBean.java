/*
 * Builds and carries one gift event from a room message: sender, receiver, gift fields, animation
 * fields, a token, the vote total, CP fields and doodle geometry. Most JSON keys are lowercase or
 * snake_case and reach the camelCase fields through JSONField names. fromNewJson converts a whole
 * message and then fills the receiver id from a second key when the first gave nothing; the bean
 * stays mutable, so callers may adjust it afterwards.
 */
package com.torlera.live.bean;

import android.graphics.PointF;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * A gift sent in the room (the SendGift push): sender, receiver, gift and count; doodle gifts (type 3) carry their points.
 */
public class LiveReceiveGiftBean {
    private String uid;
    /**
     * The sender's name arrives as uname and lands in userNiceName; uid, avatar and level bind by
     * field name.
     */
    @JSONField(name = "uname")
    private String userNiceName;
    private String avatar;
    private int level;
    /**
     * toUid has no annotation; fromNewJson falls back to the touid key when binding leaves it
     * null.
     */
    private String toUid;
    @JSONField(name = "toUsername")
    private String toName;
    @JSONField(name = "giftid")
    private int giftId;
    @JSONField(name = "giftname")
    private String giftName;
    @JSONField(name = "gifticon")
    private String giftIcon;
    @JSONField(name = "giftcount")
    private int giftCount;
    private int type;
    private int mark;
    private String swf;
    @JSONField(name = "swftime")
    private String swfTime;
    @JSONField(name = "swftype")
    private int swfType;
    @JSONField(name = "gifttoken")
    private String giftToken;
    /**
     * votestotal arrives as text and stays a String, so the total is kept exactly as sent.
     */
    @JSONField(name = "votestotal")
    private String votes;
    @JSONField(name = "cp_level")
    private String cpLevel;
    @JSONField(name = "cp_garland_url")
    private String cpGarlandUrl;
    /**
     * pointList, drawWidth and drawHeight have no JSONField name and stay null or 0 unless a
     * same-named key or a setter fills them.
     */
    private List<PointF> pointList;
    private float drawWidth;
    private float drawHeight;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getSwfTime() {
        return swfTime;
    }

    public void setSwfTime(String swfTime) {
        this.swfTime = swfTime;
    }

    public int getSwfType() {
        return swfType;
    }

    public void setSwfType(int swfType) {
        this.swfType = swfType;
    }

    public String getGiftToken() {
        return giftToken;
    }

    public void setGiftToken(String giftToken) {
        this.giftToken = giftToken;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getCpLevel() {
        return cpLevel;
    }

    public void setCpLevel(String cpLevel) {
        this.cpLevel = cpLevel;
    }

    public String getCpGarlandUrl() {
        return cpGarlandUrl;
    }

    public void setCpGarlandUrl(String cpGarlandUrl) {
        this.cpGarlandUrl = cpGarlandUrl;
    }

    public List<PointF> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointF> pointList) {
        this.pointList = pointList;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public void setDrawWidth(float drawWidth) {
        this.drawWidth = drawWidth;
    }

    public float getDrawHeight() {
        return drawHeight;
    }

    public void setDrawHeight(float drawHeight) {
        this.drawHeight = drawHeight;
    }

    /**
     * Converts one gift message with fastjson; msg must be non-null because toJavaObject is called
     * on it directly.
     */
    public static LiveReceiveGiftBean fromNewJson(JSONObject msg) {
        LiveReceiveGiftBean bean = msg.toJavaObject(LiveReceiveGiftBean.class);
        // If binding left toUid null, read the lowercase touid key instead: for {"touid":"9"} the
        // result has toUid 9, for {"toUid":"7","touid":"9"} it keeps 7, and with neither key
        // getString returns null so toUid stays null.
        if (bean.getToUid() == null) {
            bean.setToUid(msg.getString("touid"));
        }
        return bean;
    }
}
