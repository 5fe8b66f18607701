package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The viewer's guard state in a room (enter-room answer).
 */
public class LiveGuardInfo {
    @JSONField(name = "my_guard_type")
    private int myGuardType;
    @JSONField(name = "my_guard_endtime")
    private String myGuardEndTime;
    @JSONField(name = "guard_nums")
    private int guardNum;

    public int getMyGuardType() {
        return myGuardType;
    }

    public void setMyGuardType(int myGuardType) {
        this.myGuardType = myGuardType;
    }

    public String getMyGuardEndTime() {
        return myGuardEndTime;
    }

    public void setMyGuardEndTime(String myGuardEndTime) {
        this.myGuardEndTime = myGuardEndTime;
    }

    public int getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(int guardNum) {
        this.guardNum = guardNum;
    }
}
