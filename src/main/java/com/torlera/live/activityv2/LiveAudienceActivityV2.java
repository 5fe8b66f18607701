package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LogUtil;
import com.torlera.live.R;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.presenter.LiveRoomCheckLivePresenter;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.AbsLiveChatRoomPlayViewHolder;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolder;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCListener;
import com.torlera.trtc.TRTCManager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Audience-side live room screen. A static reference to the open instance lets forward() decide
 * whether a new room can open directly or the current room must be left first.
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {
    private static final String TAG = "LiveAudienceActivityV2";
    /**
     * Read by forward() to detect an open audience room. A non-null value sends the caller through
     * the same-room check or the leave-room dialog instead of a direct start.
     */
    public static LiveActivityV2 audienceActivity;
    private static LiveBean sPendingInviteBean;
    private static LiveBean sPendingPkBean;
    private static Bundle sPendingPkExtras;
    public static void forward(Context context, LiveBean bean, int liveType, int liveTypeVal, String key,
                               int position, int liveSdk, boolean isChatRoom, int chatRoomType, String sessionId) {
        // Same as the full overload with fromInvite set to false.
        forward(context, bean, liveType, liveTypeVal, key, position, liveSdk, isChatRoom, chatRoomType, false, sessionId);
    }
    /**
     * Decision order: with no audience or anchor room open, start directly. If the target uid is
     * the room already open, only finish the caller. Otherwise ask the user to leave first.
     */
    public static void forward(Context context, LiveBean bean, int liveType, int liveTypeVal, String key,
                               int position, int liveSdk, boolean isChatRoom, int chatRoomType, boolean fromInvite, String sessionId) {
        Intent intent = new Intent(context, LiveAudienceActivityV2.class);
        intent.putExtra("liveBean", bean);
        intent.putExtra("liveType", liveType);
        intent.putExtra("liveTypeVal", liveTypeVal);
        intent.putExtra("liveKey", key);
        intent.putExtra("livePosition", position);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("isChatRoom", isChatRoom);
        intent.putExtra("voiceChatRoomType", chatRoomType);
        intent.putExtra("fromInvite", fromInvite);
        // The key spelling must stay identical to the one read in getIntentParams, or sessionId
        // arrives null.
        intent.putExtra("seseeionId", sessionId);
        // CLEAR_TOP with SINGLE_TOP lets an existing instance on top of the task receive the
        // intent rather than stacking a second room.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            if (audienceActivity == null && LiveAnchorActivityV2.liveAnchorActivity == null) {
                try {
                    // A share landing caller is closed before the room starts. The caller must be
                    // a FragmentActivity; otherwise the outer catch swallows the cast failure and
                    // nothing starts.
                    if (context.getClass().getName().equals("com.torlera.main.activity.ShareLandingActivity")) {
                        ((AppCompatActivity) context).finish();
                    }
                } catch (Exception e) {
                }
                ((FragmentActivity) context).startActivityForResult(intent, 0);
                return;
            }
            try {

                // Re-entering the room already being watched only closes the caller, so the
                // current playback is not restarted.
                if (audienceActivity != null && audienceActivity.getLiveBean().getUid().equals(bean.getUid())) {
                    ((AppCompatActivity) context).finish();
                    return;
                }

                // When no anchor activity exists, this dereference throws. The catch then falls
                // through to the leave-room dialog rather than returning.
                if (LiveAnchorActivityV2.liveAnchorActivity.getLiveUid().equals(bean.getUid())) {
                    ((AppCompatActivity) context).finish();
                    return;
                }
            } catch (Exception e) {
            }
            DialogUitl.showSimpleDialog(context, context.getString(R.string.leave_room), false, new DialogUitl.SimpleCallback2() {
                @Override
                public void onCancelClick() {
                    try {
                        ((AppCompatActivity) context).finish();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    try {
                        if (audienceActivity != null) {
                            if (audienceActivity instanceof LiveAudienceActivityV2) {
                                ((LiveAudienceActivityV2) audienceActivity).exitLiveRoom();
                            }
                            // The new room starts 200 ms after exitLiveRoom() returns, and the
                            // caller finishes right after starting it.
                            new Handler().postDelayed(() -> {
                                ((FragmentActivity)context).startActivityForResult(intent, 0);
                                ((AppCompatActivity) context).finish();
                            }, 200);
                        }
                        if (LiveAnchorActivityV2.liveAnchorActivity != null) {
                            LogUtil.print(LiveActivityV2.class.getName(), "主播点直播间分享按钮并确认关播");
                            // The anchor room is ended first. onResult runs whatever the code is,
                            // so the anchor screen closes and the new room starts even when
                            // endLive reports an error.
                            LiveAnchorActivityV2.liveAnchorActivity.endLive(new BeanCallback<Object>() {
                                @Override
                                public void onResult(int code, String msg, Object bean) {
                                    LiveAnchorActivityV2.liveAnchorActivity.finish();
                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> {
                                        try {
                                            ((FragmentActivity) context).startActivityForResult(intent, 0);
                                            ((AppCompatActivity) context).finish();
                                        } catch (Exception e) {
                                        }
                                    }, 200);

                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private boolean mIsEnteringPkAnchorRoom = false;


    private boolean mFromInvite = false;

    private boolean mInviteUpMicSuccess = false;
    private boolean mIsGettingRoomSettings = false;
    protected String mUserStream;
    protected boolean mGameLuckPanEnable;
    protected boolean mGameStarEnable;
    protected boolean mLuckPanSwitch;
    protected FrameLayout mContainerWrap;
    protected MyViewPager mViewPager;
    protected View mFirstPage;
    protected TextView mNameFirst;
    protected ViewGroup mSecondPage;
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    private boolean isAnchorLinkMic;
    private ViewGroup mRoot;
    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    private AbsLiveChatRoomPlayViewHolder mLiveChatRoomPlayViewHolder;
    private LiveRoomCheckLivePresenter mCheckLivePresenter;
    private Handler mLandscapeHandler;

    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;
    private boolean mWatchCheckShowing;
    private boolean mLighted;
    private boolean mEnd;
    protected boolean mSkipHardReleaseOnDestroy = false;
    private int mRtcJoinFailCount;
    private String mTrtcToken;
    private String mKey;
    private int mPosition;
    private int mLastViewPagerIndex;
    private View mBtnLandscape;
    private View mBtnFollowFirst;
    private View mGroupFirst;
    private View pkCoinArea;
    private View pkLeftClickArea;
    private View pkRightClickArea;
    private boolean mPendingMicCardUpChat;

     protected TRTCListener rtcListener = new TRTCListener() {
        @Override
        public void onStartVideoFailed(String channelId, int errorCode) {

         }

        @Override
        public void onJoinChannelFailed(String channelId, int errorCode) {
            L.e(mTag, "onJoinChannelFailed channel=" + channelId + " errorCode=" + errorCode);
            if (mEnd || isFinishing() || isDestroyed()) {
                return;
            }
            // At most one retry. The first failure raises the count to 1 and refreshes the token;
            // a second failure resets it to 0 and gives up. With no stream there is nothing to
            // rejoin.
            if (mRtcJoinFailCount >= 1 || TextUtils.isEmpty(mStream)) {
                mRtcJoinFailCount = 0;
                return;
            }
            mRtcJoinFailCount++;
            // The rejoin happens only with a non-empty token. An empty token leaves the channel
            // unjoined and the count at 1, so the next failure gives up.
            refreshTrtcToken(token -> {
                if (!TextUtils.isEmpty(token)) {
                    mTrtcToken = token;
                    TRTCManager.rejoinCurrentChannel(true);
                    // Voice chat rooms with a link-mic holder also need the IM connection restored
                    // after the rejoin.
                    if (isChatRoom() && mLiveChatRoomLinkMicViewHolder != null) {
                        recoverIMConnection();
                    }
                }
            });
        }

        @Override
        public void onTokenExpired() {
            if (mEnd || isFinishing() || isDestroyed()) return;
            L.e(mTag, "onTokenExpired, 尝试刷新TRTC Token");
            // A failed refresh is only logged here. Nothing retries it.
            refreshTrtcToken(token -> {
                if (TextUtils.isEmpty(token)) {
                    L.e(mTag, "Token 刷新失败");
                }
            });
        }


        @Override
        public void onFirstLocalVideoFrame() {

        }

        @Override
        public void onFirstLocalVideoFramePublished() {
            // The video and audio published callbacks both report push success, so one push can be
            // reported twice.
            SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);

        }

        @Override
        public void onFirstLocalAudioFramePublished() {
            SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid) {
            // A remote frame proves the join worked, so the retry budget is restored for later
            // failures.
            mRtcJoinFailCount = 0;
            if (mLivePlayViewHolder != null) {
                mLivePlayViewHolder.hideCover();
                L.e("LiveAudienceActivityV2","收到远端主播首帧回调，uid=" + uid + "，隐藏封面图");
            }
            // A positive start time means the PK remote monitor is running. Only the monitored PK
            // uid can stop it.
            if (mPkRemoteStartTs > 0 && !TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                long elapsed = SystemClock.elapsedRealtime() - mPkRemoteStartTs;
                boolean match = String.valueOf(uid).equals(mCurrentPkUidForMonitor);
                L.e("LiveAudienceActivityV2","收到远端主播首帧回调，uid=" + uid + "，PK监控中的uid=" + mCurrentPkUidForMonitor + "，匹配=" + match + "，已耗时=" + elapsed + "ms，超时时间=" + PK_REMOTE_EVENT_TIMEOUT_MS + "ms");
                // The frame counts only within the timeout. Example: monitor started at 1000 ms
                // and frame at 9500 ms gives 8500 ≤ 9000, which is accepted. A frame at 10500 ms
                // gives 9500 and is ignored.
                if (match && elapsed <= PK_REMOTE_EVENT_TIMEOUT_MS) {
                    L.e("LiveAudienceActivityV2","检测到PK连麦远端视频首帧，uid=" + uid + "，停止PK远端监控");
                    mPkRemoteVideoArrived = true;
                    stopPkRemoteMonitor();
                } else if (!match) {
                    L.e("LiveAudienceActivityV2","远端视频首帧uid不匹配PK连麦uid，忽略此回调");
                } else {
                    L.e("LiveAudienceActivityV2","远端视频首帧回调已超时，忽略");
                }
            }
        }

        @Override
        public void onAudioVolumeIndication(Object[] audioVolumeInfoArray, int totalVolume, int vadFlag) {
        }

     };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

    @Override
    protected void getIntentParams() {
        Intent intent = getIntent();
        mIsChatRoom = intent.getBooleanExtra("isChatRoom", false);
        setChatRoomType(intent.getIntExtra("voiceChatRoomType", 0));
        // The liveSdk extra is not read; mLiveSDK is always 1 here.
        mLiveSDK = 1;
        mKey = intent.getStringExtra("liveKey");
        sessionId = intent.getStringExtra("seseeionId");
        mPosition = intent.getIntExtra("livePosition", 0);
        mLiveType = intent.getIntExtra("liveType", 0);
        mLiveTypeVal = intent.getIntExtra("liveTypeVal", 0);
        mLiveBean = intent.getParcelableExtra("liveBean");
        mFromInvite = intent.getBooleanExtra("fromInvite", false);
        Log.e(TAG, "getIntentParams: mFromInvite=" + mFromInvite + ", mLiveBean=" + (mLiveBean != null ? "不为null" : "为null"));
        if (mLiveBean != null) {
            Log.e(TAG, "getIntentParams: mLiveBean.fromInvite=" + mLiveBean.isFromInvite() + ", mLiveBean.roomType=" + mLiveBean.getRoomType());
        }
    }

    /**
     * Shows PK UI for a single-anchor PK. An empty opponentId falls back to the room's own uid.
     * Nothing happens without a presenter or a resolvable uid.
     */
    private void showSinglePkUi(String opponentId, long pkId, long expireTs, int leftScore, int rightScore) {
        String anchorId = TextUtils.isEmpty(opponentId) ? mLiveUid : opponentId;
        if (mLiveLinkMicPkPresenter != null && !TextUtils.isEmpty(anchorId)) {
            hidePkBar();
            setPkBgVisible(true);
            enableClickPKCoin(true);
            int leftBase = leftScore;
            int rightBase = rightScore;
            // Negative scores are clamped to zero before the presenter sees them. Example: -3 and
            // 12 become 0 and 12.
            leftBase = Math.max(leftBase, 0);
            rightBase = Math.max(rightScore, 0);
            mLiveLinkMicPkPresenter.onEnterRoomPkStart(anchorId, pkId, expireTs, leftBase, rightBase);
            mLiveLinkMicPkPresenter.showRankBtns(View.VISIBLE);
            refreshLinkMicAdapterForPk();
        }
    }

    /**
     * Prefers the presenter; the direct view lookup runs only when there is no presenter.
     * INVISIBLE keeps the rank groups' layout space so the PK bar does not shift.
     */
    private void hidePkRankGroups() {
        try {
            if (mLiveLinkMicPkPresenter != null) {
                mLiveLinkMicPkPresenter.showRankBtns(View.INVISIBLE);
                L.e("LiveAudienceActivityV2","通过Presenter隐藏积分显示");
                return;
            }

            if (mLivePlayViewHolder != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                ViewGroup pkContainer = ((LivePlayTxViewHolder) mLivePlayViewHolder).getPkContainer();
                if (pkContainer != null) {
                    View leftRank = pkContainer.findViewById(R.id.our_rank_group);
                    View rightRank = pkContainer.findViewById(R.id.their_rank_group);

                    if (leftRank != null) {
                        leftRank.setVisibility(View.INVISIBLE);
                        L.e("LiveAudienceActivityV2","已直接隐藏左侧积分显示");
                    } else {
                        L.e("LiveAudienceActivityV2","未找到our_rank_group视图");
                    }

                    if (rightRank != null) {
                        rightRank.setVisibility(View.INVISIBLE);
                        L.e("LiveAudienceActivityV2","已直接隐藏右侧积分显示");
                    } else {
                        L.e("LiveAudienceActivityV2","未找到their_rank_group视图");
                    }
                } else {
                    L.e("LiveAudienceActivityV2","getPkContainer()返回null");
                }
            } else {
                L.e("LiveAudienceActivityV2","mLivePlayViewHolder为null或不是LivePlayTxViewHolder类型");
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2","hidePkRankGroups异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void refreshLinkMicAdapterForPk() {
        try {
            if (mLivePlayViewHolder != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                SingleVoiceMicManager voiceMicManager = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                if (voiceMicManager != null) {
                    try {
                        // The link-mic adapter is not exposed, so it is looked up via reflection
                        Field[] fields = voiceMicManager.getClass().getDeclaredFields();
                        // Any field whose type name contains "Adapter" is a candidate. The first
                        // non-null RefreshAdapter found is refreshed and the search stops. Field
                        // order from getDeclaredFields is unspecified, so with several adapters
                        // the one picked is not fixed.
                        for (Field field : fields) {
                            if (field.getType().getName().contains("LiveVideoLinkMicAdapterV2") ||
                                field.getType().getName().contains("Adapter")) {
                                field.setAccessible(true);
                                Object adapter = field.get(voiceMicManager);
                                if (adapter != null && adapter instanceof RefreshAdapter) {
                                    ((RefreshAdapter) adapter).notifyDataSetChanged();
                                    L.e("LiveAudienceActivityV2","PK开始时已刷新适配器");
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e("LiveAudienceActivityV2","通过反射刷新适配器失败: " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2","refreshLinkMicAdapterForPk异常: " + e.getMessage());
        }
    }


    public LiveRoomPlayViewHolder getPlayViewHolder() {
        return mLivePlayViewHolder;
    }
    public void setUserStream(String stream) {
        this.mUserStream = stream;
    }

    @Override
    public void onConnect(boolean reconnect) {
        super.onConnect(reconnect);
    }
    public MyViewPager getViewPager() {
        return mViewPager;
    }

    private static final String EXTRA_FROM_PK_JUMP = "extra_from_pk_jump";

    private static final long PK_REMOTE_CHECK_DELAY_MS = 1000L;
    private static final long PK_REMOTE_INITIAL_DELAY_MS = 3000L;
    /**
     * The window in which a matching remote first frame is accepted as the PK stream arriving.
     */
    private static final long PK_REMOTE_EVENT_TIMEOUT_MS = 9000L;
    private static final int PK_REMOTE_MAX_RETRY = 5;
    private Handler mPkRemoteHandler;
    private Runnable mPkRemoteCheckTask;
    private boolean mPkRemoteRequestInFlight;
    private int mPkRemoteRetryCount;
    private long mPkRemoteStartTs;
    private boolean mPkRemoteVideoArrived;
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;
    private boolean mCoinNotEnough;

    private boolean mExclusiveRoomExitInProgress;
    private boolean mExclusiveRoomExitCompletionDispatched;
    private TimerTask mExclusiveRoomHeartbeatTimerTask;
    private Timer mExclusiveRoomHeartbeatTimer = null;
    private String mExclusiveRoomInvitationId;
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog;
    private String mExclusiveRoomSessionId;
    private ExclusiveRoomViewHolder mExclusiveRoomViewHolder;
}
