/*
 * An immutable event with the source screen, post id, new like total and liked state. These are
 * the same four values ActiveHomeAdapter.onLikeChanged takes.
 */
package com.torlera.main.event;

/**
 * A post was liked or unliked; from names the screen where it happened.
 */
public class ActiveLikeEvent {
    private final String mFrom;
    private final String mActiveId;
    private final int mLikeNum;
    private final boolean mIsLike;

    public ActiveLikeEvent(String from, String activeId, int likeNum, boolean isLike) {
        mFrom = from;
        mActiveId = activeId;
        mLikeNum = likeNum;
        mIsLike = isLike;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getActiveId() {
        return mActiveId;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public boolean isLike() {
        return mIsLike;
    }
}
