/*
 * An immutable message carrying a target room's LiveBean and two int values, set once in the
 * constructor and only read back through the getters; the class adds no checks of its own.
 */
package com.torlera.live.event;

import com.torlera.common.beanv2.LiveBean;

/**
 * Asks the open audience room to switch to another room in place.
 */
public class LiveRoomChangeEvent {

    private final LiveBean mLiveBean;
    private final int mLiveType;
    private final int mLiveTypeVal;

    public LiveRoomChangeEvent(LiveBean liveBean, int liveType, int liveTypeVal) {
        mLiveBean = liveBean;
        mLiveType = liveType;
        mLiveTypeVal = liveTypeVal;
    }

    public LiveBean getLiveBean() {
        return mLiveBean;
    }

    public int getLiveType() {
        return mLiveType;
    }

    public int getLiveTypeVal() {
        return mLiveTypeVal;
    }
}
