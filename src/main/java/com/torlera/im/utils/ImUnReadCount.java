package com.torlera.im.utils;

/**
 * The private-chat unread count, as the IM SDK last reported it. Posted on EventBus whenever it
 * changes; the live room's chat button shows it.
 */
public class ImUnReadCount {

    private final long mCount;

    public ImUnReadCount(long count) {
        mCount = Math.max(count, 0);
    }

    public long getCount() {
        return mCount;
    }

    /**
     * The text of the red dot: "0" hides it.
     */
    public String getLiveRoomUnReadCount() {
        return mCount > 99 ? "99+" : String.valueOf(mCount);
    }
}
