/*
 * Mutable pair of a target uid and an attention flag; both setters overwrite without checks.
 */
package com.torlera.common.event;

public class FollowEvent {

    private String mToUid;   // 目标id

    /**
     * Kept as a plain int; no range is enforced here.
     */
    private int mIsAttention;   // 是否关注

    public FollowEvent(String ToUid, int isAttention) {
        mToUid = ToUid;
        mIsAttention = isAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    public int getIsAttention() {
        return mIsAttention;
    }

    public void setIsAttention(int isAttention) {
        mIsAttention = isAttention;
    }
}
