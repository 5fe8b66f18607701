package com.torlera.live.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.glide.ImgLoader;
import com.torlera.live.R;
import com.torlera.live.interfaces.UIListener;
import com.torlera.trtc.TRTCManager;

/**
 * The audience's player of a single video room: the anchor's TRTC video in live_view, the cover
 * until the first frame, and the containers the link-mic and PK views go in; the seats of the
 * room's voice mics are kept by its SingleVoiceMicManager.
 */
public class LivePlayTxViewHolder extends LiveRoomPlayViewHolder {

    private ImageView mCover;
    private TextureView mLiveView;
    private View mLoading;
    private SingleVoiceMicManager mVoiceMicManager;
    private UIListener mPlayerContainerListener;
    private int mAnchorUid;
    private boolean mLinkMic;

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
        mVoiceMicManager = new SingleVoiceMicManager(mContext, false);
        // Where the picture ends on screen, for the room's chat list under it.
        mLiveView.post(() -> {
            if (mPlayerContainerListener != null) {
                int[] xy = new int[2];
                mLiveView.getLocationOnScreen(xy);
                mPlayerContainerListener.onRender(new Rect(xy[0], xy[1], xy[0] + mLiveView.getWidth(), xy[1] + mLiveView.getHeight()));
            }
        });
    }

    public void setPlayerContainerListener(UIListener listener) {
        mPlayerContainerListener = listener;
    }

    public SingleVoiceMicManager getVoiceMicManager() {
        return mVoiceMicManager;
    }

    /** Joins the room's TRTC channel as audience and plays the anchor (uid) in live_view. */
    @Override
    public void playTrtc(String url, boolean isVideo, String token, String stream, int uid) {
        if (TextUtils.isEmpty(stream)) {
            return;
        }
        mAnchorUid = uid;
        TRTCManager.joinClientChannel(token == null ? "" : token, stream, CommonAppConfig.getInstance().getIntUid());
        if (isVideo) {
            TRTCManager.startPlayRTC(uid, mLiveView);
        }
    }

    @Override
    public void setCover(String coverUrl) {
        if (mCover != null && !TextUtils.isEmpty(coverUrl)) {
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
        TRTCManager.stopPlayRTC(mAnchorUid);
    }

    @Override
    public void resumePlay() {
        if (mAnchorUid > 0) {
            TRTCManager.startPlayRTC(mAnchorUid, mLiveView);
        }
    }

    @Override
    public void pausePlay() {
        TRTCManager.stopPlayRTC(mAnchorUid);
    }

    /** The anchor's picture takes the left half while it is linked with another anchor. */
    @Override
    public void changeToLeft() {
        ViewGroup.LayoutParams lp = mLiveView.getLayoutParams();
        int width = mContentView.getWidth() > 0 ? mContentView.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = width / 2;
        lp.height = lp.width * 3 / 2;
        mLiveView.setLayoutParams(lp);
    }

    @Override
    public void changeToBig() {
        ViewGroup.LayoutParams lp = mLiveView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLiveView.setLayoutParams(lp);
    }

    @Override
    public void setAnchorLinkMic(boolean linkMic, int delayMs) {
        mLinkMic = linkMic;
        mLiveView.postDelayed(() -> {
            if (mLinkMic) {
                changeToLeft();
            } else {
                changeToBig();
            }
        }, Math.max(0, delayMs));
    }

    /** The anchor's link with an audience member (TRTC) started or ended. */
    public void onLinkMicTxAccEvent(boolean linkMic) {
        setAnchorLinkMic(linkMic, 0);
    }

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

    @Override
    public void release() {
        stopPlay();
        super.release();
    }
}
