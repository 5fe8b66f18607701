/*
 * An event carrying a post id and its new comment count, the same pair
 * ActiveHomeAdapter.onCommentNumChanged takes.
 */
package com.torlera.main.event;

/**
 * A post's comment count changed.
 */
public class ActiveCommentEvent {
    private final String mActiveId;
    private final int mCommentNum;

    public ActiveCommentEvent(String activeId, int commentNum) {
        mActiveId = activeId;
        mCommentNum = commentNum;
    }

    public String getActiveId() {
        return mActiveId;
    }

    public int getCommentNum() {
        return mCommentNum;
    }
}
