package com.torlera.live.views;

import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;

import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.bean.LiveVoiceMixUserBean;

import java.util.List;

/**
 * The own push in a chat (multi-person) room: the mic, and the camera preview on video seats.
 */
public abstract class AbsLiveChatRoomPushViewHolder extends AbsLivePushViewHolder {

    public AbsLiveChatRoomPushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbsLiveChatRoomPushViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public abstract ViewGroup getContainer();

    public abstract void startPreview(LiveConfigBean configBean, TextureView previewView, int cameraId);

    public abstract void startMicrophone();

    /** The seated users' streams the anchor mixes into the room's stream. */
    public abstract void voiceRoomAnchorMix(List<LiveVoiceMixUserBean> userList);

    public abstract void voiceRoomAnchorMixVideo(List<LiveVoiceMixUserBean> userList);
}
