/*
 * Carries a friend's uid, name, avatar and online flag, plus a creation timestamp; every field
 * stays mutable through its setter, and none is checked for null.
 */
package com.torlera.common.event;

//好友上线事件携带信息
public class FriendOnlineEvent {
    private String mFriendUid; //好友ID
    private String mFriendName; //好友名称
    private String mFriendAvatar; //好友头像
    /**
     * Set only from the constructor argument or setIsOnline; nothing here derives it.
     */
    private boolean mIsOnline; //在线情况
    private long mTimestamp; //事件时间戳

    public FriendOnlineEvent(String friendUid, String friendName, String friendAvatar, boolean isOnline) {
        mFriendUid = friendUid;
        mFriendName = friendName;
        mFriendAvatar = friendAvatar;
        mIsOnline = isOnline;
        // Taken from System.currentTimeMillis at construction, so an event built one second later
        // reads about 1000 larger; setTimestamp can replace it afterwards.
        mTimestamp = System.currentTimeMillis();
    }

    public String getFriendUid() {
        return mFriendUid;
    }

    public void setFriendUid(String friendUid) {
        mFriendUid = friendUid;
    }

    public String getFriendName() {
        return mFriendName;
    }

    public void setFriendName(String friendName) {
        mFriendName = friendName;
    }

    public String getFriendAvatar() {
        return mFriendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        mFriendAvatar = friendAvatar;
    }

    public boolean isOnline() {
        return mIsOnline;
    }

    public void setIsOnline(boolean isOnline) {
        mIsOnline = isOnline;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
