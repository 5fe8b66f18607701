/*
 * Push-side holder for a chat room whose container is looked up from the voice push layout in
 * init. startPush ignores the URL and only starts the countdown inherited from the parent.
 * Preview, camera, flash, microphone, mute, mirror, BGM playback and mix callbacks return without
 * acting. release runs the parent cleanup and then asks LiveHttpUtil to cancel requests under the
 * linkMicTxMixStream tag. stopBgm only clears the BGM flag.
 */
package com.torlera.live.views;

import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;

import com.torlera.live.R;
import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.bean.LiveVoiceMixUserBean;
import com.torlera.live.http.LiveHttpUtil;

import java.util.List;

public class LiveChatRoomPushTxViewHolder extends AbsLiveChatRoomPushViewHolder {
    private ViewGroup mContainer;
    private boolean mPushSucceed;
    private boolean mPlayBgm;
    private boolean mPushMute;

    /**
     * Extra arguments go to the parent unchanged; the two-argument form is for callers that have
     * none.
     */
    public LiveChatRoomPushTxViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public LiveChatRoomPushTxViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_tx_voice;
    }

    @Override
    public void init() {
        mContainer = (ViewGroup) findViewById(R.id.voice_push_container);
    }

    @Override
    public ViewGroup getSmallLeftContainer() {
        // Returns null, so callers must check before attaching a view.
        return null;
    }


    @Override
    public ViewGroup getContainer() {
        return mContainer;
    }

    @Override
    public void startPreview(LiveConfigBean configBean,TextureView previewView,int picType) {

    }

    @Override
    public void startPush(String pushUrl) {
        // pushUrl is not used; only the parent's countdown runs.
        startCountDown();
    }


    @Override
    protected void onCameraRestart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {
        // Parent cleanup runs first, then the tagged mix-stream request is cancelled.
        super.release();
        LiveHttpUtil.cancel("linkMicTxMixStream");
    }

    @Override
    public void setPushMute(boolean mute) {

    }

    @Override
    public void togglePushMirror() {

    }

    @Override
    public void toggleCamera() {

    }

    @Override
    public void toggleFlash() {

    }

    @Override
    public void startMicrophone() {

    }

    @Override
    public void startBgm(String path) {

    }

    @Override
    public void stopBgm() {
        // Only the flag is cleared; no audio call is made here.
        mPlayBgm = false;
    }

    @Override
    public void resumeBgm() {

    }

    @Override
    public void pauseBgm() {

    }

    @Override
    public void changeToBig() {

    }

    @Override
    public void changeToLeft() {

    }

    /**
     * The user list is accepted and left untouched, as in the video variant below.
     */
    @Override
    public void voiceRoomAnchorMix(List<LiveVoiceMixUserBean> userList) {

    }
    @Override
    public void voiceRoomAnchorMixVideo(List<LiveVoiceMixUserBean> userList) {

    }

}
