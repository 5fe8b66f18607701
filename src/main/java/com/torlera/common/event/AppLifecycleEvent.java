/*
 * Immutable holder of one boolean, the front-ground flag, fixed when constructed.
 */
package com.torlera.common.event;

public class AppLifecycleEvent {


    private boolean mFrontGround;

    public AppLifecycleEvent(boolean frontGround) {
        mFrontGround = frontGround;
    }

    public boolean isFrontGround() {
        return mFrontGround;
    }

}
