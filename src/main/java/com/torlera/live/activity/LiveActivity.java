package com.torlera.live.activity;

import com.torlera.common.activity.AbsActivity;

/**
 * The room screen as the older room views (LiveChatRoomPlayTxViewHolder) see it; the rooms
 * (LiveActivityV2) extend it.
 */
public abstract class LiveActivity extends AbsActivity {

    /** A seat room with video (not the voice-only room). */
    public abstract boolean isChatRoomTypeVideo();
}
