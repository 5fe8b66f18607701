package com.torlera.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.interfaces.ILiveLinkMicViewHolder;

/**
 * The anchor's (or an on-mic user's) own camera and mic push: preview, camera, flash, mirror,
 * background music and mute.
 */
public abstract class AbsLivePushViewHolder extends AbsViewHolder implements ILiveLinkMicViewHolder {

    protected static final String TAG = "AbsLivePushViewHolder";
    protected View mPreView;
    protected boolean mCameraFront = true;
    protected boolean mFlashOpen;
    protected boolean mStartPush;

    public AbsLivePushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbsLivePushViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void init() {
    }

    /** Joins the room's TRTC channel with the token and starts the push; subclasses do the media. */
    public void startPushTrtc(String token, String channel, boolean video) {
        mStartPush = true;
    }

    /**
     * The start of the live time; the layouts carry no countdown view, so nothing is shown.
     */
    protected void startCountDown() {
    }

    /** The PK bar, the other anchor's picture (right) and a linked user's small picture, when the layout has them. */
    @Override
    public ViewGroup getPkContainer() {
        return findViewById(R.id.pk_container);
    }

    @Override
    public ViewGroup getRightContainer() {
        return findViewById(R.id.right_container);
    }

    @Override
    public ViewGroup getSmallContainer() {
        return findViewById(R.id.small_container);
    }

    public abstract ViewGroup getSmallLeftContainer();

    public abstract void changeToLeft();

    public abstract void changeToBig();

    public abstract void togglePushMirror();

    public abstract void toggleCamera();

    public abstract void toggleFlash();

    public boolean isFlashOpen() {
        return mFlashOpen;
    }

    public abstract void startBgm(String path);

    public abstract void stopBgm();

    public abstract void pauseBgm();

    public abstract void resumeBgm();

    public abstract void setPushMute(boolean pushMute);

    public abstract void startPush(String pushUrl);

    protected abstract void onCameraRestart();
}
