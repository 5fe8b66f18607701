/*
 * A mutable holder for two flags, front and mirror. The constructor sets both, and the setters can
 * change them after creation.
 */
package com.torlera.beauty.utils;

/**
 * 切换摄像头
 */

public class ToggleCameraEvent {

    public ToggleCameraEvent(boolean front, boolean mirror) {
        mFront = front;
        mMirror = mirror;
    }

    private boolean mFront;

    private boolean mMirror;

    public boolean isFront() {
        return mFront;
    }

    public void setFront(boolean front) {
        mFront = front;
    }

    public boolean isMirror() {
        return mMirror;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }
}
