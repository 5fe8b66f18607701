/*
 * Hosts chat-room stream playback inside a container found in the inflated layout, but play only
 * records the stream URL and the lifecycle callbacks only flip a paused flag. init must run before
 * getContainer, which otherwise returns null, and it requires the context to be a LiveActivity.
 * The TextureView for video is expected from a PlayViewProvider that the owner injects, not
 * created here.
 */
package com.torlera.live.views;

import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;

import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.activity.LiveActivity;

public class LiveChatRoomPlayTxViewHolder extends AbsLiveChatRoomPlayViewHolder {

    private static final String TAG = "LiveVoicePlayTxViewHolder";
    private boolean mChatRoomTypeVideo;
    private ViewGroup mContainer;
    private boolean mPaused;
    private String mAnchorOriginUrl;

    private PlayViewProvider mPlayViewProvider;

    public LiveChatRoomPlayTxViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_tx_chatroom;
    }

    @Override
    public void init() {
        mContainer = (ViewGroup) findViewById(R.id.voice_play_container);
        // The cast throws ClassCastException when the holder was built with any context other than
        // a LiveActivity; the video flag is read once here and never refreshed.
        mChatRoomTypeVideo=((LiveActivity) mContext).isChatRoomTypeVideo();
    }

    @Override
    public ViewGroup getContainer() {
        return mContainer;
    }

    @Override
    public void play(String streamUrl) {
        // Only the URL is kept; no player is started by this call.
        mAnchorOriginUrl = streamUrl;
    }

    @Override
    public void setCover(String coverUrl) {

    }

    @Override
    public void hideCover() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void onResume() {
        mPaused = false;

    }

    @Override
    public void onPause() {
        mPaused = true;

    }

    @Override
    public void release() {
        L.e(TAG, "release------->");
    }

    @Override
    public void onDestroy() {
        // Destroy and release share one path, so a caller that invokes both gets the release log
        // twice.
        release();
    }

    /**
     * This getter and the small-left, right and PK getters all return null, so callers must check
     * before adding views to them.
     */
    @Override
    public ViewGroup getSmallContainer() {
        return null;
    }

    @Override
    public ViewGroup getRightContainer() {
        return null;
    }

    @Override
    public void changeAccStream(String streamUrl) {

    }

    @Override
    public ViewGroup getSmallLeftContainer() {
        return null;
    }


    @Override
    public void changeToBig() {
    }

    @Override
    public void changeToLeft() {

    }

    @Override
    public ViewGroup getPkContainer() {
        return null;
    }


    public void setPlayViewProvider(PlayViewProvider playViewProvider) {
        mPlayViewProvider = playViewProvider;
    }

    /**
     * Supplies the view video frames would render into; set via setPlayViewProvider, and the field
     * stays null until then.
     */
    public interface PlayViewProvider {
        TextureView getPlayView();
    }
}
