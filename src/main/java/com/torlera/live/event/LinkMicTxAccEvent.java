/*
 * Event carrying one flag, set in the constructor, saying whether link-mic is on.
 */
package com.torlera.live.event;

public class LinkMicTxAccEvent {
    public LinkMicTxAccEvent(boolean linkMic) {
        this.mLinkMic = linkMic;
    }

    private boolean mLinkMic;

    public boolean isLinkMic() {
        return mLinkMic;
    }
}
