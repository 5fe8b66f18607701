/*
 * Holds the viewer's guard state for one room as bound from JSON: their own guard type and end
 * time, the room's guard count and the guardian fields. Missing int keys leave 0 and missing
 * strings leave null.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The viewer's guard state in a room (enter-room answer).
 */
public class LiveGuardInfo {
    /**
     * These JSONField names bind the snake_case keys; the guardian and CP fields below have no
     * annotation and bind by their own names.
     */
    @JSONField(name = "my_guard_type")
    private int myGuardType;
    /**
     * The end time stays text as received; nothing here parses or compares it.
     */
    @JSONField(name = "my_guard_endtime")
    private String myGuardEndTime;
    @JSONField(name = "guard_nums")
    private int guardNum;
    /** the top guardian of the anchor: its guardian level, the anchor it guards, and the viewer's CP anchor */
    private int guardianType;
    private String guardianHostName;
    private String cpHostName;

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

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public String getGuardianHostName() {
        return guardianHostName;
    }

    public void setGuardianHostName(String guardianHostName) {
        this.guardianHostName = guardianHostName;
    }

    public String getCpHostName() {
        return cpHostName;
    }

    public void setCpHostName(String cpHostName) {
        this.cpHostName = cpHostName;
    }
}
