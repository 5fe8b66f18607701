package com.torlera.live.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.interfaces.UIListener;
import com.torlera.trtc.TRTCManager;

/**
 * The audience's player of a single video room: the anchor's video from the room's TRTC channel,
 * the cover until the first frame, the PK container beside it and the two side voice seats.
 */
public class LivePlayTxViewHolder extends LiveRoomPlayViewHolder {

    private static final String TAG = "LivePlayTxViewHolder";
    private ImageView mCover;
    private TextureView mLiveView;
    private View mLoading;
    private ViewGroup mPkContainer;
    private ViewGroup mRightContainer;
    private ViewGroup mSmallContainer;
    private SingleVoiceMicManager mVoiceMicManager;
    private UIListener mPlayerContainerListener;
    private int mAnchorUid;
    private boolean mPaused;
    private boolean mAnchorLinkMic;

    public LivePlayTxViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_tx;
    }

    @Override
    public void init() {
        mCover = findViewById(R.id.cover);
        mLiveView = findViewById(R.id.live_view);
        mLoading = findViewById(R.id.loading);
        mPkContainer = findViewById(R.id.pk_container);
        mRightContainer = findViewById(R.id.right_container);
        mSmallContainer = findViewById(R.id.small_container);
        mVoiceMicManager = new SingleVoiceMicManager(mContext);
        mVoiceMicManager.initViews((ViewGroup) mContentView);
    }

    @Override
    public void playTrtc(String url, boolean isVideo, String token, String stream, int uid) {
        mAnchorUid = uid;
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
        if (mLiveView != null) {
            TRTCManager.startPlayRTC(uid, mLiveView);
        }
    }

    @Override
    public void setCover(String coverUrl) {
        if (mCover != null && !TextUtils.isEmpty(coverUrl)) {
            mCover.setVisibility(View.VISIBLE);
            ImgLoader.display(mContext, coverUrl, mCover);
        }
    }

    @Override
    public void hideCover() {
        if (mCover != null) {
            mCover.setVisibility(View.GONE);
        }
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopPlay() {
        if (mAnchorUid != 0) {
            TRTCManager.stopPlayRTC(mAnchorUid);
            mAnchorUid = 0;
        }
    }

    @Override
    public void pausePlay() {
        mPaused = true;
        if (mAnchorUid != 0) {
            TRTCManager.muteRemoteAudio(mAnchorUid, true);
        }
    }

    @Override
    public void resumePlay() {
        if (mPaused && mAnchorUid != 0) {
            TRTCManager.muteRemoteAudio(mAnchorUid, false);
        }
        mPaused = false;
    }

    /** In a link-mic or PK session the anchor's video takes the left half, else the whole screen. */
    @Override
    public void setAnchorLinkMic(boolean linkMic, int delayMs) {
        if (mAnchorLinkMic == linkMic) {
            return;
        }
        mAnchorLinkMic = linkMic;
        if (linkMic) {
            changeToLeft();
        } else {
            changeToBig();
        }
    }

    @Override
    public void changeToLeft() {
        if (mLiveView == null || mParentView == null) {
            return;
        }
        int width = mParentView.getWidth() / 2;
        mLiveView.setLayoutParams(new FrameLayout.LayoutParams(width, width * 3 / 2));
        TRTCManager.syncVideoViewLayout(mLiveView);
        notifyPlayerRect();
    }

    @Override
    public void changeToBig() {
        if (mLiveView == null) {
            return;
        }
        mLiveView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TRTCManager.syncVideoViewLayout(mLiveView);
        notifyPlayerRect();
    }

    @Override
    public void toggleLinkMicPushTrtc(boolean mute) {
        TRTCManager.muteMineAudio(mute);
    }

    private void notifyPlayerRect() {
        if (mPlayerContainerListener == null || mLiveView == null) {
            return;
        }
        mLiveView.post(() -> {
            Rect rect = new Rect();
            mLiveView.getGlobalVisibleRect(rect);
            if (mPlayerContainerListener != null) {
                mPlayerContainerListener.onRender(rect);
            }
        });
    }

    /** The audience's own accelerated link-mic started or ended: the player shares the screen. */
    public void onLinkMicTxAccEvent(boolean linkMic) {
        L.e(TAG, "onLinkMicTxAccEvent linkMic=" + linkMic);
        setAnchorLinkMic(linkMic, 0);
    }

    public void setPlayerContainerListener(UIListener listener) {
        mPlayerContainerListener = listener;
        notifyPlayerRect();
    }

    @Override
    public ViewGroup getPkContainer() {
        return mPkContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return mRightContainer;
    }

    @Override
    public ViewGroup getSmallContainer() {
        return mSmallContainer;
    }

    public SingleVoiceMicManager getVoiceMicManager() {
        return mVoiceMicManager;
    }

    @Override
    public void release() {
        stopPlay();
        if (mVoiceMicManager != null) {
            mVoiceMicManager.release();
        }
    }
}
