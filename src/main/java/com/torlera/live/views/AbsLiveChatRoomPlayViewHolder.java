package com.torlera.live.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The audience's player of a chat (multi-person) room.
 */
public abstract class AbsLiveChatRoomPlayViewHolder extends LiveRoomPlayViewHolder {

    public AbsLiveChatRoomPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract ViewGroup getContainer();

    public abstract ViewGroup getSmallLeftContainer();

    public abstract void play(String url);

    /** Plays another stream of the room (an on-mic user's, or the anchor's when empty). */
    public abstract void changeAccStream(String stream);
}
