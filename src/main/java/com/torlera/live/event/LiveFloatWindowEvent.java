/*
 * Event pairing a LiveBean with an integer type code; both fields are final, so each instance
 * stays fixed after construction.
 */
package com.torlera.live.event;

import com.torlera.common.beanv2.LiveBean;

public class LiveFloatWindowEvent {
    private final LiveBean mLiveBean;
    private final int mType;

    public LiveFloatWindowEvent(LiveBean liveBean, int type) {
        this.mLiveBean = liveBean;
        this.mType = type;
    }

    public LiveBean getLiveBean() {
        return mLiveBean;
    }

    public int getType() {
        return mType;
    }
}
