package com.torlera.live.bean;

import android.graphics.PointF;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A gift someone sent in the room, from the SendGift room message.
 */
public class LiveReceiveGiftBean {

    private String uid;
    private String avatar;
    private String userNiceName;
    private int level;
    private int giftId;
    private int giftCount;
    private String giftName;
    private String giftIcon;
    private int type;
    private String swf;
    private float swfTime;
    private String toUid;
    private String toUserName;
    private String cpLevel;
    private String cpGarlandUrl;
    private String giftToken;
    private List<PointF> pointList;
    private float drawWidth;
    private float drawHeight;

    /** Reads the SendGift message: uid, userName/uname, avatar, level, giftid, giftcount, giftname, gifticon, type, swf, swftime, toUid, toUsername, cp_level, cp_garland_url, gifttoken. */
    public static LiveReceiveGiftBean fromNewJson(JSONObject msg) {
        LiveReceiveGiftBean b = new LiveReceiveGiftBean();
        b.uid = msg.getString("uid");
        b.userNiceName = msg.containsKey("userName") ? msg.getString("userName") : msg.getString("uname");
        b.avatar = msg.getString("avatar");
        b.level = msg.getIntValue("level");
        b.giftId = msg.getIntValue("giftid");
        b.giftCount = msg.getIntValue("giftcount");
        b.giftName = msg.getString("giftname");
        b.giftIcon = msg.getString("gifticon");
        b.type = msg.getIntValue("type");
        b.swf = msg.getString("swf");
        b.swfTime = msg.getFloatValue("swftime");
        b.toUid = msg.containsKey("toUid") ? msg.getString("toUid") : msg.getString("touid");
        b.toUserName = msg.getString("toUsername");
        b.cpLevel = msg.getString("cp_level");
        b.cpGarlandUrl = msg.getString("cp_garland_url");
        b.giftToken = msg.getString("gifttoken");
        return b;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public int getLevel() {
        return level;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getType() {
        return type;
    }

    public String getSwf() {
        return swf;
    }

    public float getSwfTime() {
        return swfTime;
    }

    public String getToUid() {
        return toUid;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getCpLevel() {
        return cpLevel;
    }

    public String getCpGarlandUrl() {
        return cpGarlandUrl;
    }

    public String getGiftToken() {
        return giftToken;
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
}
