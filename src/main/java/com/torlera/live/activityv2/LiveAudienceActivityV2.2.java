package com.torlera.live.activityv2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.L;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.trtc.TRTCManager;

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {
    public static LiveActivityV2 audienceActivity;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;
    private boolean mLighted;
    private View mBtnLandscape;
    private Handler mLandscapeHandler;
    private boolean isAnchorLinkMic;
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;
    private boolean mPkRemoteVideoArrived;
    private int mPkRemoteRetryCount;
    private boolean mPkRemoteRequestInFlight;
    private long mPkRemoteStartTs;
    private boolean mFromInvite = false;
    private boolean mInviteUpMicSuccess = false;

    private String mExclusiveRoomSessionId;
    private String mExclusiveRoomInvitationId;

    private String mTrtcToken;

    protected boolean mSkipHardReleaseOnDestroy = false;

    /**
     * Tears down the current room's state without finishing the activity, so another room can be
     * entered in place. Each risky step has its own try/catch so one failure does not skip the
     * rest of the cleanup.
     */
    protected void leaveCurrentLiveRoomForSwitch() {
        Log.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch: oldUid=" + mLiveUid + ", oldStream=" + mStream);

        // Cancels pending requests so that late replies cannot apply old-room data to the next
        // room.
        LiveHttpUtil.cancel("checkLive");
        LiveHttpUtil.cancel("enterRoom");
        LiveHttpUtil.cancel("roomCharge");

        // Captures the stream before any reset, so closeRoom and quitRoom both target the room
        // being left.
        final String oldStream = mStream;

        try {
            // This must run before groupMsgHelper and mSocketClient are released and nulled
            // further down, because closeRoom needs both.
            if (groupMsgHelper != null && getSocketClient() != null && !TextUtils.isEmpty(oldStream)) {
                SocketVoiceRoomUtil.closeRoom(groupMsgHelper, getSocketClient(), oldStream, false);
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch closeRoom: " + e.getMessage());
        }

        try {
            if (!TextUtils.isEmpty(oldStream)) {
                // The reply is ignored because leaving goes ahead whether the server call succeeds
                // or not.
                LiveHttpUtil.quitRoom(oldStream, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch quitRoom: " + e.getMessage());
        }

        isAnchorLinkMic = false;
        mCurrentPkUidForMonitor = null;
        mCurrentPkStreamForMonitor = null;
        mPkRemoteVideoArrived = false;
        mPkRemoteRetryCount = 0;
        mPkRemoteRequestInFlight = false;
        mPkRemoteStartTs = 0L;
        mFromInvite = false;
        mInviteUpMicSuccess = false;

        stopExclusiveRoomHeartbeat();
        mExclusiveRoomSessionId = null;
        mExclusiveRoomInvitationId = null;

        try {
            if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                SingleVoiceMicManager micMgr =
                        ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                if (micMgr != null) {
                    micMgr.onUserDownMic(0);
                    micMgr.onUserDownMic(1);
                }
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch voiceMic: " + e.getMessage());
        }

        if (mLiveLinkMicAnchorPresenter != null) {
            try {
                mLiveLinkMicAnchorPresenter.hidePkUidFollow();
            } catch (Exception ignored) {
            }
        }

        enableClickPKCoin(false);

        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.setAnchorLinkMic(false, 0);
        }

        if (groupMsgHelper != null) {
            try {
                groupMsgHelper.release();
            } catch (Exception e) {
                L.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch release helper: " + e.getMessage());
            }
            groupMsgHelper = null;
        }

        stopPkRemoteMonitor();
        closeTrtcLinkMicAnchor();

        if (mSocketClient != null) {
            mSocketClient.disConnect();
        }
        mSocketClient = null;

        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.stopPlay();
        }

        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.clearData();
        }
        if (mLiveEndViewHolder != null) {
            mLiveEndViewHolder.removeFromParent();
        }
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.clearData();
        }
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.clearData();
        }
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.clearData();
        }
        if (mPkBarViewHolder != null) {
            mPkBarViewHolder.release();
        }

        setPkBgVisible(false);
        hidePkRankGroups();

        mLighted = false;

        if (mLandscapeHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mLandscapeHandler.removeCallbacksAndMessages(null);
        }
        if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
            mBtnLandscape.setVisibility(View.INVISIBLE);
        }

        try {
            // Only the room-switch reset is used here. The activity stays alive and goes on to
            // join another room.
            TRTCManager.resetForRoomSwitch();
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "leaveCurrentLiveRoomForSwitch rtc soft reset: " + e.getMessage());
        }

        // Clears the token so the next room does not reuse the old one.
        mTrtcToken = null;
    }

    // Room types 1 and 99 stay in this activity; every other type goes to the multi-room activity.
    protected boolean shouldSwitchToMultiRoom(LiveBean liveBean) {
        // A null bean never causes a switch, so callers can check before calling
        // switchToMultiRoomActivity.
        if (liveBean == null) {
            return false;
        }
        int roomType = liveBean.getRoomType();
        return roomType != 1
                && roomType != 99;
    }


    protected void switchToMultiRoomActivity(LiveBean liveBean) {
        // The bean must not be null here, because it is used without a check.
        Log.e("LiveAudienceActivityV2", "switchToMultiRoomActivity: roomType=" + liveBean.getRoomType()
                + ", uid=" + liveBean.getUid() + ", stream=" + liveBean.getStream());

        leaveCurrentLiveRoomForSwitch();

        // Set after the soft teardown above, so the destroy path can see that this cleanup has
        // already run.
        mSkipHardReleaseOnDestroy = true;
        // Clears the static reference before finish, so it does not keep pointing at a finishing
        // activity.
        audienceActivity = null;

        Intent intent = new Intent();
        intent.setClassName("com.torlera.jiayuanmiai",
                "com.torlera.livex.activity.MultiRoomAudienceActivity");
        intent.putExtra("liveBean", liveBean);
        // If the target is already in the task, the activities above it are cleared and the
        // existing instance gets the intent instead of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
