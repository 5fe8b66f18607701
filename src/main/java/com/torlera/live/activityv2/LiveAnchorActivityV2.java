package com.torlera.live.activityv2;

/**
 * The anchor's live room, as the PK set-up dialogs and the song list reach it. Only the members
 * those callers use; the anchor room implements them.
 */
public abstract class LiveAnchorActivityV2 extends LiveActivityV2 {

    /** The anchor picked for a one-to-one PK. */
    public abstract String getPkUid();

    public abstract void applyLinkMicPk();

    /** Enlarges the video of the mic seat at this position. */
    public abstract void zoomChatPlayer(int position);
}
