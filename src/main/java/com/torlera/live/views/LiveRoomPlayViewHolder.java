package com.torlera.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.interfaces.ILiveLinkMicViewHolder;

/**
 * The audience's player of a room: the single video room's player or a chat room's player.
 * Members a player has no use for keep their empty bodies.
 */
public abstract class LiveRoomPlayViewHolder extends AbsViewHolder implements ILiveLinkMicViewHolder {

    public LiveRoomPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract void setCover(String coverUrl);

    public abstract void hideCover();

    public abstract void stopPlay();

    public abstract void resumePlay();

    public abstract void pausePlay();

    public abstract void changeToLeft();

    public abstract void changeToBig();

    public abstract ViewGroup getRightContainer();

    public abstract ViewGroup getSmallContainer();

    /** Plays the anchor (uid) of the room's TRTC channel. */
    public void playTrtc(String url, boolean isVideo, String token, String stream, int uid) {
    }

    /** The anchor is in a link-mic or PK session (the player shares the screen) or not. */
    public void setAnchorLinkMic(boolean linkMic, int delayMs) {
    }

    /** Mutes or unmutes the own link-mic push. */
    public void toggleLinkMicPushTrtc(boolean mute) {
    }

    public void changeSize(boolean landscape) {
    }

    @Override
    public ViewGroup getPkContainer() {
        return null;
    }
}
