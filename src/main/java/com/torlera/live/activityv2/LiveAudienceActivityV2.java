package com.torlera.live.activityv2;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qgame.animplayer.AnimView;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.commonx.adapter.FlowTagAdapter;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.bean.AuctionInfoBean;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.bean.LiveInviteAudBean;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.AuctionContentBean;
import com.torlera.common.beanv2.GameItemBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.dialog.NotLoginDialogFragment;
import com.torlera.common.dialog.WebViewDialog4;
import com.torlera.common.event.AppLifecycleEvent;
import com.torlera.common.event.InviteEvent;
import com.torlera.common.event.LoginInvalidEvent;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.live.R;
import com.torlera.live.bean.GlobalGiftBean;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveEnterRoomBean;
import com.torlera.live.bean.LiveGuardInfo;
import com.torlera.live.bean.LiveUserGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.bean.RoomSettingsBean;
import com.torlera.live.bean.VoiceRoomAccPullBean;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.beanv2.CheckLiveBean;
import com.torlera.live.beanv2.ControlAnchorInfoBean;
import com.torlera.live.beanv2.OnLiveSendPropMsg;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.beanv2.PkDataBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.dialogV2.AudienceInvitedUpFragment;
import com.torlera.live.dialogV2.ExclusiveRoomBalanceInsufficientDialogFragment;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.dialogV2.LinkmicInviteDialogFragment;
import com.torlera.live.dialogV2.LiveFunctionDialogFragmentV2;
import com.torlera.live.dialogV2.LiveVoiceApplyUpFragmentV2;
import com.torlera.live.dialogV2.OrderListFragment;
import com.torlera.live.dialogV2.QueueListFragment;
import com.torlera.live.event.LinkMicTxAccEvent;
import com.torlera.live.event.LiveRoomChangeEvent;
import com.torlera.live.event.LiveVoiceMicStatusEvent;
import com.torlera.live.game.jungle.JungleGameHelper;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.interfaces.LivePushListener;
import com.torlera.live.presenter.LiveLinkMicPkPresenter;
import com.torlera.live.presenter.LiveLinkMicPresenter;
import com.torlera.live.presenter.LiveRoomCheckLivePresenter;
import com.torlera.live.presenter.SingleRoomLinkMicPresenter;
import com.torlera.live.socket.SocketChatUtil;
import com.torlera.live.socket.SocketClient;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.utils.LiveMiniRoomImKeeper;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.live.utils.LiveUtilKt;
import com.torlera.live.views.AbsLiveChatRoomPlayViewHolder;
import com.torlera.live.views.LiveChatRoomPlayUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.ChatRoom;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolder;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.IXVoiceChatRoomViewHolder;
import com.torlera.live.viewsv2.LiveAudiencePkBarViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveChatRoomPlayTxViewHolderV2;
import com.torlera.live.viewsv2.LiveEndViewHolderV2;
import com.torlera.live.viewsv2.LiveRoomViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.live.viewsv2.SevenVideoViewHolder;
import com.torlera.live.viewsv2.ThemeQuadRoomViewHolder;
import com.torlera.live.widget.ChatRoomPlayerView;
import com.torlera.live.widget.VoiceVolumeManager;
import com.torlera.trtc.OnTokenResult;
import com.torlera.trtc.TRTCListener;
import com.torlera.trtc.TRTCManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pl.droidsonroids.gif.GifImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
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
     * Assigned to the current instance in main(), so it always points at the most recently started
     * audience room.
     * This holds the current audience Activity and is cleared in onDestroy only by that same
     * instance.
     */
    public static LiveActivityV2 audienceActivity;
    /** 待进入的邀请人房间，在本页面销毁时进入 */
    // 待处理的邀请直连上麦信息
    private static LiveBean sPendingInviteBean;
    /** PK：待跳转的目标房间LiveBean，无需网络调用 */
    private static LiveBean sPendingPkBean;
    /** PK：额外传给新房间的参数 */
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

    /**
     * 正在进入PK对方主播直播间时为true，此时返回键直接退出。
     * PK：是否正在进入PK主播房间
     */
    // 标记是否正在进入PK对方主播房间（切换房间时跳过设置封面图）
    private boolean mIsEnteringPkAnchorRoom = false;


    /**
     * When true, enterRoom finishes by taking a mic seat automatically.
     * 是否来自邀请
     */
    // 添加从邀请页进入的标志
    // 标记是否通过邀请进入（自动上麦相关）
    // 是否通过邀请进入
    private boolean mFromInvite = false;

    /**
     * Becomes true only in autoUpMicFromInvite, after joinMic returns a usable position, userSign
     * and stream.
     */
    // 接口成功标志，只有当 joinMic 接口成功之后，才可以触发推流
    private boolean mInviteUpMicSuccess = false;
    // 是否正在获取房间设置
    private boolean mIsGettingRoomSettings = false;
    /**
     * Stream name sent with action=5 by the multi-room push paths, which skip the message while it
     * is empty. startSingleRoomVideoPush stores it before pushing.
     */
    protected String mUserStream;
    protected boolean mGameLuckPanEnable;
    protected boolean mGameStarEnable;
    protected boolean mLuckPanSwitch;
    protected FrameLayout mContainerWrap;
    protected MyViewPager mViewPager;
    protected View mFirstPage;
    // 首个麦位名称
    protected TextView mNameFirst;
    /**
     * 第二页根View
     */
    protected ViewGroup mSecondPage;
    // 语音房ViewHolder
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    /**
     * Set to true when pkinfo names a pk uid other than "0", or when the single-room link is
     * restored in enterRoom.
     */
    private boolean isAnchorLinkMic;
    private ViewGroup mRoot;
    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    private AbsLiveChatRoomPlayViewHolder mLiveChatRoomPlayViewHolder;
    private LiveRoomCheckLivePresenter mCheckLivePresenter;
    private Handler mLandscapeHandler;

    // PK进度条管理器（观众端）
    protected LiveAudiencePkBarViewHolder mPkBarViewHolder;
    private boolean mWatchCheckShowing;
    private boolean mLighted;
    private boolean mEnd;
    /** 多房间模式：进入新房间时跳过 TRTCManager.release()，由新房间自己管理 TRTC */
    // 为true时跳过硬释放（断开Socket、取消请求、释放群消息）
    protected boolean mSkipHardReleaseOnDestroy = false;
    private int mRtcJoinFailCount;
    /** TRTC token */
    // TRTC相关
    private String mTrtcToken;
    //房间id
    private String mKey;
    //直播间位置
    private int mPosition;
    private int mLastViewPagerIndex;
    private View mBtnLandscape;
    private View mBtnFollowFirst;
    private View mGroupFirst;
    private View pkCoinArea;
    private View pkLeftClickArea;
    private View pkRightClickArea;
    /**
     * Set through markPendingMicCardUpChat and consumed by the next notifyMicCardUpChat call.
     */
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
    /**
     * Set to true only when a first-frame callback matches the monitored PK stream or uid.
     */
    // PK远端视频到达监听（仅用于标记 PK 链接已建立）
    private boolean mPkRemoteVideoArrived;
    /**
     * Together with the next field, this identifies the PK opponent whose first remote frame is
     * awaited. While the stream is empty, first-frame callbacks are ignored.
     * The first-frame listener compares incoming uid and channel against these two. While the
     * stream is empty, every callback is ignored.
     */
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;
    /**
     * This is true while a paid room is blocked for lack of coins; onChargeSuccess only retries
     * the charge while it is set.
     */
    private boolean mCoinNotEnough;

    private boolean mExclusiveRoomExitInProgress;
    private boolean mExclusiveRoomExitCompletionDispatched;
    private TimerTask mExclusiveRoomHeartbeatTimerTask;
    private Timer mExclusiveRoomHeartbeatTimer = null;
    /**
     * This is set on every invite, even one that is ignored as a repeat. In this file only a
     * cancel sets it back to null.
     * Must be set before a refusal is handled. A null or empty id stops the refusal before any
     * request is sent, and the dialog stays open.
     */
    // 当前邀请的ID，用于调用接口时传递
    private String mExclusiveRoomInvitationId;
    // Exclusive Room Invite
    // 专属房邀请弹框
    // 专属房邀请对话框
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog;
    //专属房会话ID，用于退出时通知后端离开专属房
    // 专属房会话ID
    private String mExclusiveRoomSessionId;
    // 专属房视图管理器
    private ExclusiveRoomViewHolder mExclusiveRoomViewHolder;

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

    /*
     * 直播间 - 观众 - activity - 腾讯sdk 新版
     */

    /**
     * Builds the audience room in a fixed order. View holders and presenters must exist before IM
     * setup, the entry message and enterRoom(), which fire callbacks into them.
     */
    @Override
    protected void main() {
        Log.e("wjy", "进入了页面2LiveAudienceActivityV2");
        super.main();
        audienceActivity = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // TRTC is initialised before token renewal and before any play view holder is created,
        // because those depend on the SDK instance.
        TRTCManager.init(getApplicationContext(), "YOUR_TRTC_SDK_APP_ID", rtcListener);
        setupRtcTokenRenew();
        FUUtil.init();

        // 音量回调转发给 VoiceVolumeManager
        TRTCManager.setVolumeIndicationListener(new TRTCManager.VolumeIndicationListener() {
            @Override
            public void onVolumeIndication(String userId, int volume, boolean isAnchor) {
                VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, isAnchor);
            }
        });

        // Chat rooms still get a first page so the pager keeps two pages. mNameFirst,
        // mBtnFollowFirst and mGroupFirst stay null in chat rooms.
        if (isChatRoom()) {
            // 聊天室 - 使用一个空的View
            mFirstPage = new View(mContext);
            mFirstPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mFirstPage = LayoutInflater.from(mContext).inflate(R.layout.view_audience_page_first, mViewPager, false);
            mNameFirst = mFirstPage.findViewById(R.id.name_first);
            mBtnFollowFirst = mFirstPage.findViewById(R.id.btn_follow_first);
            mBtnFollowFirst.setOnClickListener(this);
            mGroupFirst = mFirstPage.findViewById(R.id.group_first);
            mFirstPage.findViewById(R.id.btn_back_first).setOnClickListener(this);

            // 为第一页面容器添加点击事件
            mFirstPage.findViewById(R.id.root_first_page).setOnClickListener(this);
        }

        // mViewPager is only assigned further down, so the inflate root here is null. The inflated
        // root therefore gets no layout params from the XML, and the check below supplies
        // MATCH_PARENT.
        mSecondPage = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_audience_page, mViewPager, false);
        if (mSecondPage.getLayoutParams() == null) {
            mSecondPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mContainerWrap = mSecondPage.findViewById(R.id.container_wrap);

        mContainer = mSecondPage.findViewById(R.id.container);
        if (mContainer.getLayoutParams() == null) {
            mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // 获取PK相关的视图
        pkCoinArea = mSecondPage.findViewById(R.id.pk_coin_area);
        pkLeftClickArea = mSecondPage.findViewById(R.id.left_coin_click_area);
        pkRightClickArea = mSecondPage.findViewById(R.id.right_coin_click_area);


        mLiveRoomViewHolder = new LiveRoomViewHolderV2(mContext, mContainer,
                (GifImageView) mSecondPage.findViewById(R.id.gift_gif),
                (AnimView) mSecondPage.findViewById(R.id.vap_player_view),
                (AnimView) mSecondPage.findViewById(R.id.vap_player_corona),
                (ImageView) mSecondPage.findViewById(R.id.corona_avatar_left),
                (ImageView) mSecondPage.findViewById(R.id.corona_avatar_right),
                mContainerWrap);
        // 确保 contentView 有正确的布局参数
        View contentView = mLiveRoomViewHolder.getContentView();
        // Default params are given before addToParent(), so the holder is never added without
        // layout params.
        if (contentView != null && contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLiveRoomViewHolder.addToParent();
        mLiveRoomViewHolder.subscribeActivityLifeCycle();
        if (isChatRoom()) {
            L.e("LiveAudienceActivityV2", "=== 创建LiveChatRoomPlayTxViewHolderV2 ===");

            ViewGroup playContainer = (ViewGroup) findViewById(R.id.play_container);

            LiveChatRoomPlayTxViewHolderV2 chatRoomPlayViewHolder = new LiveChatRoomPlayTxViewHolderV2(mContext, playContainer);

            L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView状态: " + (chatRoomPlayViewHolder.getContentView() != null ? "存在" : "为null"));
            if (chatRoomPlayViewHolder.getContentView() != null) {
                L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView布局参数: " + (chatRoomPlayViewHolder.getContentView().getLayoutParams() != null ? chatRoomPlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName() : "为null"));
                if (chatRoomPlayViewHolder.getContentView().getLayoutParams() == null) {
                    L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView布局参数为null，设置新的布局参数");
                    chatRoomPlayViewHolder.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    L.e("LiveAudienceActivityV2", "LiveChatRoomPlayTxViewHolderV2 contentView已有布局参数: " + chatRoomPlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName());
                }
            }
            // 根据实际房间类型选择对应的viewholder
            if (mLiveBean.getRoomType() == 2) {
                mLiveChatRoomLinkMicViewHolder = getLiveChatRoomLinkMicTxViewHolderV2(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 3) {
                mLiveChatRoomLinkMicViewHolder = getIXVoiceViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 4 || mLiveBean.getRoomType() == 5) {
                mLiveChatRoomLinkMicViewHolder = getIXAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 6) {
                mLiveChatRoomLinkMicViewHolder = getLiveChatRoomLinkMicTxViewHolderV2(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 74 || mLiveBean.getRoomType() == 75) {
                mLiveChatRoomLinkMicViewHolder = getSevenAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 80) {
                mLiveChatRoomLinkMicViewHolder = getIXAngelVideoViewHolder(chatRoomPlayViewHolder);
            } else if (mLiveBean.getRoomType() == 99) {
                // 专属房间
                onExclusiveRoomStart(
                        mLiveBean.getUid(),
                        CommonAppConfig.getInstance().getUid(),
                        mStream,
                        null,
                        CommonAppConfig.getInstance().getToken(),
                        sessionId,
                        true,
                        99);
            }

            // 直接设置播放视图提供者
            if (isChatRoomTypeVideo()) {
                // The provider reads mLiveChatRoomLinkMicViewHolder each time it is called, not
                // now. It needs a holder from the room-type branch above.
                chatRoomPlayViewHolder.setPlayViewProvider(new LiveChatRoomPlayTxViewHolderV2.PlayViewProvider() {
                    @Override
                    public TextureView getPlayView() {
                        return mLiveChatRoomLinkMicViewHolder.getFirstPreview();
                    }
                });
            }
            // For type 99, a separate LivePlayTxViewHolder plays into play_container, while
            // mLiveChatRoomPlayViewHolder still refers to the chat-room holder.
            if (mLiveBean.getRoomType() == 99) {
                mLivePlayViewHolder = new LivePlayTxViewHolder(mContext, (ViewGroup) findViewById(R.id.play_container));
            }else {
                mLivePlayViewHolder = chatRoomPlayViewHolder;
            }
            mLiveChatRoomPlayViewHolder = chatRoomPlayViewHolder;

        } else {
            L.e("LiveAudienceActivityV2", "=== 创建LivePlayTxViewHolder ===");
            // 确保容器正确设置
            ViewGroup playContainer = (ViewGroup) findViewById(R.id.play_container);
            mLivePlayViewHolder = new LivePlayTxViewHolder(mContext, playContainer);
            L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView状态: " + (mLivePlayViewHolder.getContentView() != null ? "存在" : "为null"));
            if (mLivePlayViewHolder.getContentView() != null) {
                L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView布局参数: " + (mLivePlayViewHolder.getContentView().getLayoutParams() != null ? mLivePlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName() : "为null"));
                if (mLivePlayViewHolder.getContentView().getLayoutParams() == null) {
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView布局参数为null，设置新的布局参数");
                    // 避免使用 ViewGroup.LayoutParams（无默认 gravity，易左上角摆放）
                    mLivePlayViewHolder.getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView设置FrameLayout.LayoutParams");
                } else {
                    L.e("LiveAudienceActivityV2", "LivePlayTxViewHolder contentView已有布局参数: " + mLivePlayViewHolder.getContentView().getLayoutParams().getClass().getSimpleName());
                }
            }

            ((LivePlayTxViewHolder) mLivePlayViewHolder).setPlayerContainerListener(visibleInPage -> {

                int liveChatListHeight = visibleInPage.bottom;

                // 调整聊天列表的高度
                try {
                    mLiveRoomViewHolder.setChatListHeight(liveChatListHeight);
                } catch (Exception e) {

                }

            });
        }
        L.e("LiveAudienceActivityV2", "=== 调用addToParent ===");
        // Runs once for whichever holder was chosen above, in both the chat-room and normal
        // branches.
        mLivePlayViewHolder.addToParent();
        L.e("LiveAudienceActivityV2", "=== addToParent调用完成 ===");
        mLivePlayViewHolder.subscribeActivityLifeCycle();

        // This is the first assignment of mViewPager in main(); the inflate calls above ran before
        // it.
        mViewPager = (MyViewPager) findViewById(R.id.viewPager);

        // 在这里添加布局参数调试信息
        L.e("LiveAudienceActivityV2", "=== 布局参数调试开始 ===");
        View playContainerView = findViewById(R.id.play_container);
        L.e("LiveAudienceActivityV2", "play_container状态: " + (playContainerView != null ? "存在" : "为null"));
        if (playContainerView != null) {
            L.e("LiveAudienceActivityV2", "play_container布局参数: " + playContainerView.getLayoutParams().getClass().getSimpleName());
            if (playContainerView.getLayoutParams() == null) {
                L.e("LiveAudienceActivityV2", "play_container布局参数为null，设置新的布局参数");
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                playContainerView.setLayoutParams(layoutParams);
                L.e("LiveAudienceActivityV2", "play_container设置ConstraintLayout.LayoutParams");
            } else {
                L.e("LiveAudienceActivityV2", "play_container已有布局参数: " + playContainerView.getLayoutParams().getClass().getSimpleName());
            }
        }
        L.e("LiveAudienceActivityV2", "=== 布局参数调试结束 ===");
        
        // 处理等待中的房间进入消息
        processPendingEnterRoomMessages();

        try {
            // Types 2, 3 and 6 place the link-mic area below the diamond rank; every other type
            // places it below the corona rank. Only chat rooms have a link-mic area.
            if (mLiveChatRoomLinkMicViewHolder == null) {
                // a room without seats (video or voice live): nothing to place
            } else if (mLiveBean.getRoomType() == 3 || mLiveBean.getRoomType() == 2 || mLiveBean.getRoomType() == 6) {
                // 以排行榜底部作为连麦区域的顶部
                mLiveRoomViewHolder.setOnDiamondRankRendered(visibleInPage -> mLiveChatRoomLinkMicViewHolder.setContentTop(visibleInPage.bottom));
            } else {
                mLiveRoomViewHolder.setOnCoronaRankRendered(visibleInPage -> mLiveChatRoomLinkMicViewHolder.setContentTop(visibleInPage.bottom));
            }
        } catch (Exception error) {
            Log.e(mTag, error.getMessage());
        }


        mBtnLandscape = findViewById(R.id.btn_landscape);
        mBtnLandscape.setOnClickListener(this);
        // Swiping is off, so pages change only through setCurrentItem().
        mViewPager.setCanScroll(false);

        if (!isChatRoom()) {
            // 根据房间类型决定使用哪个viewholder作为底部工具栏
            if (mLiveBean != null && (mLiveBean.getRoomType() == 1 || mLiveBean.getRoomType() == 99)) {
                // 单人间使用LiveVoiceAudienceViewHolderV2
                mLiveVoiceAudienceViewHolder = new LiveVoiceAudienceViewHolderV2(mContext, mContainer);
                mLiveVoiceAudienceViewHolder.addToParent();
                mLiveVoiceAudienceViewHolder.setUnReadCount(getImUnReadCount());
                mLiveVoiceAudienceViewHolder.setRoomType(1); // 单人间
                mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder;
                L.e(mTag, "初始化: 单人间使用LiveVoiceAudienceViewHolderV2作为底部工具栏");
            } else {
                // 其他类型房间使用LiveAudienceViewHolderV2
                mLiveAudienceViewHolder = new LiveAudienceViewHolderV2(mContext, mContainer);
                mLiveAudienceViewHolder.addToParent();
                mLiveAudienceViewHolder.setUnReadCount(getImUnReadCount());
                mLiveBottomViewHolder = mLiveAudienceViewHolder;
            }
            // Exactly one of the two bottom holders was created just above. The last argument
            // passes that holder's content view.
            mLiveLinkMicPresenter = new LiveLinkMicPresenter(
                    mContext,
                    mLivePlayViewHolder,
                    false,
                    mLiveSDK,
                    mLiveVoiceAudienceViewHolder != null ? mLiveVoiceAudienceViewHolder.getContentView() : (mLiveAudienceViewHolder != null ? mLiveAudienceViewHolder.getContentView() : null));
            mLiveLinkMicAnchorPresenter = new SingleRoomLinkMicPresenter(mContext, mLivePlayViewHolder, mLiveSDK, mIsAnchor, findViewById(R.id.root_live_audience));

            // 远端首帧回调：与当前监控的PK流匹配时停止PK远端监控
            if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setRemoteFirstFrameListener((uid, streamId) -> {
                    // The match is tried in three steps. First, the exact stream name. Second, the
                    // uid parsed from both stream names. Third, only when the incoming stream name
                    // is empty, the callback uid against mCurrentPkUidForMonitor.
                    if (TextUtils.isEmpty(mCurrentPkStreamForMonitor)) {
                        return;
                    }
                    boolean streamMatched = TextUtils.equals(mCurrentPkStreamForMonitor, streamId);
                    if (!streamMatched && !TextUtils.isEmpty(streamId)) {
                        // 流名不一致时按流名中的uid匹配
                        String incomingUid = parseUidFromStream(streamId);
                        String expectedUid = parseUidFromStream(mCurrentPkStreamForMonitor);
                        streamMatched = TextUtils.equals(incomingUid, expectedUid);
                    }
                    if (!streamMatched && TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                        String incomingUid = String.valueOf(uid);
                        streamMatched = TextUtils.equals(incomingUid, mCurrentPkUidForMonitor);
                    }
                    if (streamMatched) {
                        L.e("LiveAudienceActivityV2", "检测到远端首帧回调，channel=" + streamId + "，停止PK远端监控");
                        mPkRemoteVideoArrived = true;
                        stopPkRemoteMonitor();
                    }
                });
            }


            mLiveLinkMicPkPresenter = new LiveLinkMicPkPresenter(mContext, mLivePlayViewHolder, false, null);
        } else {
            // 聊天室下单独使用语音房间bottombar
            mLiveVoiceAudienceViewHolder = new LiveVoiceAudienceViewHolderV2(mContext, mContainer);
            mLiveVoiceAudienceViewHolder.addToParent();
            mLiveVoiceAudienceViewHolder.setUnReadCount(getImUnReadCount());
            mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder;
            
            // 按房间类型设置
            if (mLiveBean != null) {
                mLiveVoiceAudienceViewHolder.setRoomType(mLiveBean.getRoomType());
            }
        }

        // There are always two pages, and the same two view instances are returned. destroyItem
        // never removes them. With ViewPager's default offscreen limit of 1, both pages stay
        // instantiated.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (position == 0) {
                    container.addView(mFirstPage);
                    return mFirstPage;
                }
                container.addView(mSecondPage);
                return mSecondPage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // The room opens on the second page, the live room itself. The first page is reachable
        // only from code, since swiping is disabled.
        mViewPager.setCurrentItem(1);
        mViewPager.setCanScroll(false);
        mRoot = (ViewGroup) findViewById(R.id.root_live_audience);
        // 初始化PK条
        initPkBar();
        // 设置直播间数据
        setLiveRoomData(mLiveBean);
        
        L.e(mTag, "main方法: 准备调用enterRoom(), mFromInvite=" + mFromInvite);
        
        // 提前创建GroupMsgHelper，确保在接收IM消息前就已经准备好
        if (!TextUtils.isEmpty(mLiveUid)) {
            if (groupMsgHelper != null) {
                try {
                    Log.d("LiveAudienceActivityV2", "main: 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                    groupMsgHelper.release();
                } catch (Exception e) {
                    L.e("LiveAudienceActivityV2", "main: 释放旧的groupMsgHelper失败: " + e.getMessage());
                }
                groupMsgHelper = null;
            }
            Log.d("LiveAudienceActivityV2", "main: 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
            groupMsgHelper = new GroupMsgHelper(mLiveUid, this);
        } else {
            Log.w("LiveAudienceActivityV2", "main: mLiveUid为空，无法提前创建GroupMsgHelper");
        }
        
        // The entry message goes out before enterRoom().
        sendEnterRoomMsg();// 在 enterRoom() 之前发送入场消息

        // 房间类型99：延迟500ms再进入房间
        if (mLiveBean.getRoomType() == 99) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> enterRoom(), 500);
        } else {
            enterRoom();
        }

        hidePkRankGroups();

        // Only reached when the room-type branch assigned a link-mic holder.
        if (mLiveChatRoomLinkMicViewHolder != null) {
            handleChatRoomReady(mLiveChatRoomLinkMicViewHolder);
        }
    }

    /*
     * 观众直播间
     */

    @Override
    public void initPkBar() {
        Log.d("LiveAudienceActivityV2", "initPkBar: 初始化观众PK进度条");

        // When the container is missing, no holder is created and mPkBarViewHolder keeps its
        // previous value.
        View pkBarContainer = findViewById(R.id.pk_bar_container);
        L.e("LiveAudienceActivityV2", "=== initPkBar调试开始 ===");
        L.e("LiveAudienceActivityV2", "pkBarContainer状态: " + (pkBarContainer != null ? "存在" : "为null"));

        if (pkBarContainer != null) {
            L.e("LiveAudienceActivityV2", "pkBarContainer布局参数: " + (pkBarContainer.getLayoutParams() != null ? pkBarContainer.getLayoutParams().getClass().getSimpleName() : "为null"));

            // 仅当布局参数为null时才设置，不覆盖已有的布局参数
            if (pkBarContainer.getLayoutParams() == null) {
                L.e("LiveAudienceActivityV2", "pkBarContainer布局参数为null，设置新的布局参数");
                // Params are only filled in when the view has none, so params from the layout file
                // are never overwritten.
                pkBarContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                L.e("LiveAudienceActivityV2", "pkBarContainer已有布局参数: " + pkBarContainer.getLayoutParams().getClass().getSimpleName());
            }

            L.e("LiveAudienceActivityV2", "=== 创建LiveAudiencePkBarViewHolder ===");
            mPkBarViewHolder = new LiveAudiencePkBarViewHolder(mContext, pkBarContainer);
            // 设置头像容器
            android.view.ViewGroup avatarContainer = (android.view.ViewGroup) findViewById(R.id.pk_avatar_container);
            // The avatar container is optional, and the bar holder is created whether or not it
            // exists.
            if (avatarContainer != null) {
                mPkBarViewHolder.setAvatarContainer(avatarContainer);
            }

            L.e("LiveAudienceActivityV2", "LiveAudiencePkBarViewHolder创建完成");

            Log.d("LiveAudienceActivityV2", "initPkBar: PK进度条初始化完成");
        } else {
            Log.e("LiveAudienceActivityV2", "initPkBar: 未找到pk_bar_container，无法初始化PK进度条");
        }

        L.e("LiveAudienceActivityV2", "=== initPkBar调试结束 ===");
    }

    /**
     * 恢复PK状态
     */
    public void restorePkState(String pkDataJson) {
        Log.d("LiveAudienceActivityV2", "restorePkState: 开始恢复PK状态，数据=" + pkDataJson);

        L.e("LiveAudienceActivityV2", "=== restorePkState调试开始 ===");

        try {
            // Any parse exception here falls through to the outer catch, which logs it and leaves
            // the UI unchanged.
            JSONObject pkDataObj = JSONObject.parseObject(pkDataJson);
            PkDataBean pkData = JSONUtil.parseObjectOrNull(pkDataObj, PkDataBean.class).orElse(null);

            if (pkData == null) {
                Log.e("LiveAudienceActivityV2", "restorePkState: PK数据解析失败");
                return;
            }

            Log.d("LiveAudienceActivityV2", "PK数据解析成功: 剩余时间=" + pkData.getRemainingTime() + "秒, 红队=" + pkData.getRedScore() + ", 蓝队=" + pkData.getBlueScore());

            // 检查PK是否已经结束 - 根据remaining_time判断
            if (pkData.getRemainingTime() <= 0) {
                Log.e("LiveAudienceActivityV2", "restorePkState: PK已结束（remaining_time=" + pkData.getRemainingTime() + "），不显示PK框");

                // 确保所有PK相关视图被隐藏
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.hidePkBar();
                } else {
                    // 备用方案：直接隐藏PK容器（仅修改visibility，不修改布局参数）
                    ViewGroup pkUnifiedContainer = findViewById(R.id.pk_unified_container);
                    if (pkUnifiedContainer != null) {
                        pkUnifiedContainer.setVisibility(View.GONE);
                    }
                }
                clearPkTeams();

                return;
            }

            Log.e("LiveAudienceActivityV2", "restorePkState: PK进行中（remaining_time=" + pkData.getRemainingTime() + "），显示PK框");

            // 显示PK容器（仅修改visibility，不修改布局参数）
            L.e("LiveAudienceActivityV2", "=== 查找pkUnifiedContainer ===");
            ViewGroup pkUnifiedContainer = findViewById(R.id.pk_unified_container);
            L.e("LiveAudienceActivityV2", "pkUnifiedContainer状态: " + (pkUnifiedContainer != null ? "存在" : "为null"));

            // A missing container only skips showing the views. The progress bar, teams and
            // link-mic restore below still run.
            if (pkUnifiedContainer != null) {
                L.e("LiveAudienceActivityV2", "pkUnifiedContainer布局参数: " + (pkUnifiedContainer.getLayoutParams() != null ? pkUnifiedContainer.getLayoutParams().getClass().getSimpleName() : "为null"));
                pkUnifiedContainer.setVisibility(View.VISIBLE);
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.showPkBar();
                }
                Log.d("LiveAudienceActivityV2", "restorePkState: PK统一容器显示成功，背景=" + pkUnifiedContainer.getBackground());

                // 检查倒计时TextView
                TextView tvPkTimer = findViewById(R.id.tv_pk_timer);
                if (tvPkTimer != null) {
                    Log.d("LiveAudienceActivityV2", "restorePkState: 倒计时TextView颜色=" + tvPkTimer.getCurrentTextColor());
                } else {
                    Log.e("LiveAudienceActivityV2", "restorePkState: 未找到倒计时TextView");
                }
            } else {
                Log.e("LiveAudienceActivityV2", "restorePkState: pkUnifiedContainer为null，无法显示PK条");
            }

            // 恢复PK进度条状态
            if (mPkBarViewHolder == null) {
                initPkBar();
            }

            if (mPkBarViewHolder != null) {
                mPkBarViewHolder.restorePkState(pkData);
                Log.d("LiveAudienceActivityV2", "PK状态恢复完成");
            } else {
                Log.e("LiveAudienceActivityV2", "mPkBarViewHolder为null，无法恢复PK进度条");
            }

            // Teams are applied even when the bar holder or the unified container could not be
            // found.
            applyAudiencePkTeams(pkDataObj, pkData);

            // 恢复连麦视图（如果PK数据中包含连麦信息）
            L.e("LiveAudienceActivityV2", "=== 开始恢复连麦视图 ===");
            L.e("LiveAudienceActivityV2", "pkDataObj: " + pkDataObj.toJSONString());

            // This inner try keeps a failure in the link-mic restore from reaching the outer
            // catch. The PK bar and teams applied above are therefore kept.
            try {
                String pkinfoJson = JSONUtil.getStringOrNull(pkDataObj, "pkinfo");
                L.e("LiveAudienceActivityV2", "pkinfoJson: " + pkinfoJson);

                PKBean pkBean = JSONUtil.parseObject(pkinfoJson, PKBean.class);
                // A null bean, an empty pkUid or the value "0" all mean there is no opponent, so
                // the link-mic restore is skipped. The PK bar and teams set above stay in place.
                if (pkBean != null && !TextUtils.isEmpty(pkBean.getPkUid()) && !"0".equals(pkBean.getPkUid())) {
                    L.e("LiveAudienceActivityV2", "检测到连麦数据，开始恢复连麦视图");
                    L.e("LiveAudienceActivityV2", "pkUid: " + pkBean.getPkUid());
                    L.e("LiveAudienceActivityV2", "pkStream: " + pkBean.getPkStream());
                    // The token is masked in logs, so only whether it is present gets printed.
                    L.e("LiveAudienceActivityV2", "pkToken: " + (pkBean.getPkToken() != null ? "***" : "null"));
                    L.e("LiveAudienceActivityV2", "pkTime: " + pkBean.getPkTime());
                    L.e("LiveAudienceActivityV2", "punishTime: " + pkBean.getPunishTime());
                    L.e("LiveAudienceActivityV2", "ifPk: " + pkBean.getIfPk());

                    // 标记为主播连麦状态
                    isAnchorLinkMic = true;
                    // 设置直播播放视图为连麦状态
                    if (mLivePlayViewHolder != null) {
                        mLivePlayViewHolder.setAnchorLinkMic(true, 0);
                    }

                    // 显示连麦UI
                    L.e("LiveAudienceActivityV2", "=== 调用onLinkMicTxAnchor显示连麦UI ===");
                    onLinkMicTxAnchor(true);
                    L.e("LiveAudienceActivityV2", "onLinkMicTxAnchor调用完成");

                    // 显示PK背景图
                    L.e("LiveAudienceActivityV2", "=== 显示PK背景图 ===");
                    setPkBgVisible(true);
                    L.e("LiveAudienceActivityV2", "PK背景图显示完成");

                    // 连麦Presenter存在时设置基本参数
                    if (mLiveLinkMicAnchorPresenter != null) {
                        L.e("LiveAudienceActivityV2", "pkBean.pkToken: " + (pkBean.getPkToken() != null ? "***" : "null"));
                        L.e("LiveAudienceActivityV2", "mLiveLinkMicAnchorPresenter类型: " + mLiveLinkMicAnchorPresenter.getClass().getSimpleName());

                        // 设置PK基本参数
                        mLiveLinkMicAnchorPresenter.setPkUid(pkBean.getPkUid());
                        mLiveLinkMicAnchorPresenter.setPkStream(pkBean.getPkStream());
                        mLiveLinkMicAnchorPresenter.showPkUidFollow(pkBean.getPkUid());
                        // The PK presenter may be null, in which case the rank buttons are not
                        // touched.
                        java.util.Optional.ofNullable(mLiveLinkMicPkPresenter).ifPresent(p -> p.showRankBtns(0));

                        // 设置连麦相关参数
                        mLiveLinkMicAnchorPresenter.setSelfStream(mStream);

                        // 设置PK Token - 直接调用SingleRoomLinkMicPresenter的方法
                        try {
                            L.e("LiveAudienceActivityV2", "开始调用setPkToken");
                            ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setPkToken(pkBean.getPkToken());
                            L.e("LiveAudienceActivityV2", "setPkToken调用完成");
                        } catch (Exception e) {
                            L.e("LiveAudienceActivityV2", "setPkToken调用失败: " + e.getMessage());
                            e.printStackTrace();
                        }

                        // 调用playTwoStream开始播放连麦视频流
                        L.e("LiveAudienceActivityV2", "=== 调用playTwoStream恢复连麦 ===");
                        // playTwoStream exists only on SingleRoomLinkMicPresenter, so other
                        // presenter types skip stream playback.
                        if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                            ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).playTwoStream();
                        }
                        L.e("LiveAudienceActivityV2", "playTwoStream调用完成");

                        // 启动对方PK流监听
                        startPkRemoteMonitor(pkBean.getPkUid(), pkBean.getPkStream());
                    }

                    L.e("LiveAudienceActivityV2", "连麦视图恢复完成");
                } else {
                    L.e("LiveAudienceActivityV2", "没有连麦数据，跳过连麦视图恢复");
                }
            } catch (Exception e) {
                L.e("LiveAudienceActivityV2", "恢复连麦视图异常: " + e.getMessage());
                e.printStackTrace();
            }

            L.e("LiveAudienceActivityV2", "=== 恢复连麦视图结束 ===");

        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "restorePkState: 恢复PK状态异常: " + e.getMessage());
            e.printStackTrace();
        }

        L.e("LiveAudienceActivityV2", "=== restorePkState调试结束 ===");
    }

    /**
     * The pkDataObj and pkData arguments may be null, in which case the bean lists count as
     * missing.
     */
    protected void applyAudiencePkTeams(JSONObject pkDataObj, PkDataBean pkData) {
        List<PkTeamUserBean> beanRed = pkData != null ? pkData.getRedTeam() : null;
        List<PkTeamUserBean> beanBlue = pkData != null ? pkData.getBlueTeam() : null;
        List<PkTeamUserBean> parsedRed = PkDataBean.parseTeamList(pkDataObj, "red_team");
        List<PkTeamUserBean> parsedBlue = PkDataBean.parseTeamList(pkDataObj, "blue_team");
        // A size of -1 in this log means the bean list was null, not empty.
        Log.e("PkMicColor", "applyAudiencePkTeams raw red_team=" + (pkDataObj != null ? pkDataObj.getString("red_team") : "null") + ", blue_team=" + (pkDataObj != null ? pkDataObj.getString("blue_team") : "null") + ", beanRed=" + (beanRed != null ? beanRed.size() : -1) + ", beanBlue=" + (beanBlue != null ? beanBlue.size() : -1) + ", parsedRed=" + parsedRed.size() + ", parsedBlue=" + parsedBlue.size() + ", holder=" + (mLiveChatRoomLinkMicViewHolder != null ? mLiveChatRoomLinkMicViewHolder.getClass().getSimpleName() : "null"));
        // A team list parsed into the bean wins only when it is non-empty. Otherwise the list
        // parsed straight from the raw "red_team" key is used. For example, a bean list [] with
        // two users under the raw key gives those two users.
        List<PkTeamUserBean> finalRed = (beanRed != null && !beanRed.isEmpty()) ? beanRed : parsedRed;
        List<PkTeamUserBean> finalBlue = (beanBlue != null && !beanBlue.isEmpty()) ? beanBlue : parsedBlue;
        setPkTeams(finalRed, finalBlue);
    }

    /**
     * Builds a new themed quad-room holder in the play holder's container, with a host UserBean
     * taken from the current room. The holder is attached and bound to the activity lifecycle
     * before it is returned.
     */
    private QuadChatRoomLinkMicTxViewHolder getLiveChatRoomLinkMicTxViewHolderV2(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        QuadChatRoomLinkMicTxViewHolder quadChatRoomLinkMicTxViewHolder = new ThemeQuadRoomViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());

        quadChatRoomLinkMicTxViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        quadChatRoomLinkMicTxViewHolder.addToParent();
        quadChatRoomLinkMicTxViewHolder.subscribeActivityLifeCycle();
        return quadChatRoomLinkMicTxViewHolder;
    }

    /**
     * Builds a new video holder carrying the room's music PK status and room type, with the same
     * host user, attach and lifecycle steps as the other builders.
     */
    private IXVideoViewHolder getIXAngelVideoViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVideoViewHolder xVideoViewHolder = new IXVideoViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVideoViewHolder.setMusesMode(getMusicPKStatus());
        xVideoViewHolder.setRoomType(mLiveBean.getRoomType());
        xVideoViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVideoViewHolder.addToParent();
        xVideoViewHolder.subscribeActivityLifeCycle();
        return xVideoViewHolder;
    }

    /**
     * Builds the same configuration as getIXAngelVideoViewHolder, each call creating a new
     * IXVideoViewHolder in the given container.
     */
    private IXVideoViewHolder getSevenAngelVideoViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVideoViewHolder xVideoViewHolder = new IXVideoViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVideoViewHolder.setMusesMode(getMusicPKStatus());
        xVideoViewHolder.setRoomType(mLiveBean.getRoomType());
        xVideoViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVideoViewHolder.addToParent();
        xVideoViewHolder.subscribeActivityLifeCycle();
        return xVideoViewHolder;
    }

    /**
     * Builds a new voice chat-room holder using the same host user, music PK status, room type,
     * attach and lifecycle steps as the video builders.
     */
    private IXVoiceChatRoomViewHolder getIXVoiceViewHolder(LiveChatRoomPlayTxViewHolderV2 viewHolderV2) {
        IXVoiceChatRoomViewHolder xVoiceChatRoomViewHolder = new IXVoiceChatRoomViewHolder(mContext, viewHolderV2.getContainer());
        UserBean hostUserBean = new UserBean();
        hostUserBean.setId(mLiveUid);
        hostUserBean.setUserNiceName(mLiveBean.getUserNiceName());
        hostUserBean.setAvatar(mLiveBean.getAvatar());
        xVoiceChatRoomViewHolder.setMusesMode(getMusicPKStatus());
        xVoiceChatRoomViewHolder.setRoomType(mLiveBean.getRoomType());
        xVoiceChatRoomViewHolder.setChatRoomType(mChatRoomType, hostUserBean);
        xVoiceChatRoomViewHolder.addToParent();
        xVoiceChatRoomViewHolder.subscribeActivityLifeCycle();
        return xVoiceChatRoomViewHolder;
    }

    /*
     * 直播间观众端（ViewHolder版本）
     */

    protected void setLiveRoomData(final LiveBean liveBean) {
        mLiveBean = liveBean;
        mLiveUid = liveBean.getUid();
        mStream = liveBean.getStream();
        // An empty stream leaves the presenter's previous stream in place. This call runs for chat
        // rooms too; non-chat rooms set it again below.
        if (mLiveLinkMicPkPresenter != null && !TextUtils.isEmpty(mStream)) {
            mLiveLinkMicPkPresenter.setSelfStream(mStream);
        }
        // 设置房间类型
        Integer roomType = liveBean.getRoomType();
        // A null or non-positive room type keeps the current mRoomType.
        if (roomType != null && roomType > 0) {
            setRoomType(roomType);
            L.e(mTag, "setLiveRoomData: 设置 mRoomType=" + roomType + "（从 mLiveBean 获取）");
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setAnchor(liveBean);
            mLiveRoomViewHolder.setAnchorLevel(liveBean.getLevelAnchor());
            mLiveRoomViewHolder.setName(liveBean.getUserNiceName());
            mLiveRoomViewHolder.setRoomNum(liveBean.getLiangNameTip());
            mLiveRoomViewHolder.setTitle(liveBean.getTitle());
        }
        
        int roomTypeValue = liveBean.getRoomType();
        L.e("LiveAudienceActivityV2", "setLiveRoomData: 当前房间类型=" + roomTypeValue + ", ROOM_TYPE_SINGLE=1");
        Log.e("LiveAudienceActivityV2", "setLiveRoomData: 检查mFromInvite=" + mFromInvite + ", liveBean.fromInvite=" + (liveBean != null ? liveBean.isFromInvite() : "liveBean为null"));
        
        // 首个麦位
        if (mNameFirst != null) {
            mNameFirst.setText(liveBean.getUserNiceName());
        }
        if (!isChatRoom()) {
            if (mLivePlayViewHolder != null) {
                // 直播房间：显示封面图
                // 切换房间时，不重新设置封面图
                if (!mIsEnteringPkAnchorRoom) {
                    mLivePlayViewHolder.setCover(liveBean.getThumb());
                    L.e("LiveAudienceActivityV2", "setLiveRoomData: 设置封面图");
                } else {
                    L.e("LiveAudienceActivityV2", "setLiveRoomData: 切换房间中，跳过设置封面图");
                }
            }
            if (mLiveLinkMicPkPresenter != null) {
                mLiveLinkMicPkPresenter.setLiveUid(mLiveUid);
                if (!TextUtils.isEmpty(mStream)) {
                    mLiveLinkMicPkPresenter.setSelfStream(mStream);
                }
            }
            if (mLiveLinkMicPresenter != null) {
                mLiveLinkMicPresenter.setLiveUid(mLiveUid);
            }
            // 只有直播房间才设置底部操作栏的房间信息，roomType==1/99 走单人间底部栏
            if (roomTypeValue == 1 || roomTypeValue == 99) {
                ensureSingleRoomVoiceBottomBar();
                L.e(mTag, "setLiveRoomData: 单人间底部栏已就绪");
            } else if (mLiveAudienceViewHolder != null) {
                mLiveAudienceViewHolder.setLiveInfo(mLiveUid, mStream);
                mLiveAudienceViewHolder.setShopOpen(liveBean.getIsshop() == 1);
            }
        } else {
            // 设置房间类型
            if (mLiveVoiceAudienceViewHolder != null) {
                mLiveVoiceAudienceViewHolder.setRoomType(liveBean.getRoomType());
                
                // 检查是否已上麦来决定是否显示麦克风UI
                boolean isSelfUpMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
                mLiveVoiceAudienceViewHolder.changeMicUp(isSelfUpMic);
                Log.d("LiveAudienceActivityV2", "setLiveRoomData: 设置房间类型=" + liveBean.getRoomType() + "，检查上麦状态isUpMic=" + isSelfUpMic);
            }
        }
        // 根据房间类型决定麦克风按钮显示：roomType=1 或 99 时显示
        boolean shouldShowMic = roomTypeValue == 1 || roomTypeValue == 99;
        ensureVoiceMicVisibility(shouldShowMic);
        
        // 按房间类型初始化麦位视图
        initVoiceMicViewsIfNeeded(roomTypeValue);
        
        Log.e("LiveAudienceActivityV2", "enterRoom接口返回后（在enterRoom方法中）检查mFromInvite: " + mFromInvite);
        // The non-99 runnable is posted to a new main-looper Handler, not to mLandscapeHandler, so
        // clearRoomData does not cancel it. It reads mLiveUid and mStream when it fires, 2000 ms
        // later, not when it is posted.
        if (mFromInvite ) {
            Log.e("LiveAudienceActivityV2", "通过邀请进入，延迟2秒后自动上麦（在enterRoom方法中），确保房间初始化完成");
            // 非99房间延迟自动上麦，99房间直接按token上麦
            if (mRoomType.intValue() != 99) {
                // 延迟2秒执行，确保房间初始化完成
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Log.e("LiveAudienceActivityV2", "setLiveRoomData: 延迟时间到，开始自动上麦");
                    if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
                        Log.e("LiveAudienceActivityV2", "setLiveRoomData: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
                        return;
                    }
                    autoUpMicFromInvite();
                }, 2000);
            } else {
                // Room type 99 joins at once, using whatever mTrtcToken holds at this moment.
                autoUpMicFromInvite99(mTrtcToken);
            }

        } else {
            // 非邀请进入，不执行自动上麦
            Log.e("LiveAudienceActivityV2", "不是通过邀请进入，不执行自动上麦（在enterRoom方法中）");
        }
    }

    /**
     * PK monitoring stops first, and the link-mic audio and video close before
     * TRTCManager.release() frees the RTC resources they use.
     */
    private void clearRoomData() {
        stopPkRemoteMonitor();
        //断开连麦音视频
        L.e("LiveAudienceActivityV2", "clearRoomData: 断开连麦音视频");
        closeTrtcLinkMicAnchor();
        L.e("LiveAudienceActivityV2", "clearRoomData: 释放RTC资源");
        TRTCManager.release();

        if (mSocketClient != null) {
            mSocketClient.disConnect();
        }
        // The socket is nulled even when it was already null, so the next room must create a new
        // client.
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
        // 释放PKBar ViewHolder
        if (mPkBarViewHolder != null) {
            Log.d("LiveAudienceActivityV2", "release: 调用mPkBarViewHolder.release()");
            mPkBarViewHolder.release();
            Log.d("LiveAudienceActivityV2", "release: mPkBarViewHolder.release()调用完成");
        } else {
            Log.d("LiveAudienceActivityV2", "release: mPkBarViewHolder为null，无需释放");
        }

        setPkBgVisible(false);
        mLighted = false;
        if (mLandscapeHandler != null) {
            mLandscapeHandler.removeCallbacksAndMessages(null);
        }
        if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the button's layout space while it is hidden.
            mBtnLandscape.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检查直播间：需要切换到多人间时跳转，
     * 否则走 {@link #setLiveRoomData} → {@link #sendEnterRoomMsg} → {@link #enterRoom}。
     */
    protected void checkLive(final LiveBean liveBean) {
        // The presenter and its listener are created on the first call only. Later calls to either
        // overload reuse that first listener.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new LiveRoomCheckLivePresenter(mContext,
                    new LiveRoomCheckLivePresenter.ActionListener() {
                        @Override
                        public void onLiveRoomChanged(LiveBean liveBean, int liveType, int liveTypeVal, int type) {
                            if (liveBean == null) {
                                L.e("PK_JUMP", "checkLive onLiveRoomChanged liveBean=null");
                                return;
                            }
                            L.e("PK_JUMP", "checkLive onLiveRoomChanged uid=" + liveBean.getUid()
                                    + " stream=" + liveBean.getStream()
                                    + " roomType=" + liveBean.getRoomType()
                                    + " liveType=" + liveType);
                            // 仅本类（非子类）在需要时切换到多人间
                            if (LiveAudienceActivityV2.this.getClass() == LiveAudienceActivityV2.class && shouldSwitchToMultiRoom(liveBean)) {
                                switchToMultiRoomActivity(liveBean);
                                return;
                            }
                            // mLiveType and mLiveTypeVal are assigned after setLiveRoomData, so
                            // during that call they still hold the previous room's values.
                            setLiveRoomData(liveBean);
                            mLiveType = liveType;
                            mLiveTypeVal = liveTypeVal;
                            // 在enterRoom()之前先创建和初始化GroupMsgHelper，确保IM频道提前加入
                            if (!TextUtils.isEmpty(mLiveUid)) {
                                // 先释放旧的GroupMsgHelper
                                if (groupMsgHelper != null) {
                                    try {
                                        Log.d("LiveAudienceActivityV2", "checkLive: 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                                        groupMsgHelper.release();
                                    } catch (Exception e) {
                                        L.e("LiveAudienceActivityV2", "checkLive: 释放旧的groupMsgHelper失败: " + e.getMessage());
                                    }
                                    groupMsgHelper = null;
                                }
                                // 创建新的GroupMsgHelper
                                Log.d("LiveAudienceActivityV2", "checkLive: 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
                                // The helper is created before sendEnterRoomMsg and enterRoom, so
                                // the IM channel is joined before the room is entered.
                                groupMsgHelper = new GroupMsgHelper(mLiveUid, LiveAudienceActivityV2.this);
                            }
                            sendEnterRoomMsg();
                            enterRoom();
                        }
                    });
        }
        mCheckLivePresenter.checkLive(liveBean);
    }

    /**
     * 带回调的 checkLive(回调在 enterRoom 之前触发)。
     */
    protected void checkLive(final LiveBean liveBean, final BeanCallback<Boolean> cb) {
        // The cb captured here comes from the first call only. If the presenter was first built by
        // the other overload, this cb is never invoked.
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new LiveRoomCheckLivePresenter(mContext,
                    new LiveRoomCheckLivePresenter.ActionListener() {
                        @Override
                        public void onLiveRoomChanged(LiveBean liveBean, int liveType, int liveTypeVal, int type) {
                            if (liveBean == null) {
                                // A null bean reports false with code -1; nothing is loaded.
                                cb.onResult(-1, "", false);
                                return;
                            }
                            if (LiveAudienceActivityV2.this.getClass() == LiveAudienceActivityV2.class && shouldSwitchToMultiRoom(liveBean)) {
                                // When the room switches to multi-room, cb is not called at all.
                                switchToMultiRoomActivity(liveBean);
                                return;
                            }
                            setLiveRoomData(liveBean);
                            mLiveType = liveType;
                            mLiveTypeVal = liveTypeVal;
                            // 在enterRoom()之前先创建和初始化GroupMsgHelper，确保IM频道提前加入
                            if (!TextUtils.isEmpty(mLiveUid)) {
                                // 先释放旧的GroupMsgHelper
                                if (groupMsgHelper != null) {
                                    try {
                                        Log.d("LiveAudienceActivityV2", "checkLive(cb): 检测到groupMsgHelper已存在，先释放旧的，liveUid=" + mLiveUid);
                                        groupMsgHelper.release();
                                    } catch (Exception e) {
                                        L.e("LiveAudienceActivityV2", "checkLive(cb): 释放旧的groupMsgHelper失败: " + e.getMessage());
                                    }
                                    groupMsgHelper = null;
                                }
                                // 创建新的GroupMsgHelper
                                Log.d("LiveAudienceActivityV2", "checkLive(cb): 在enterRoom()之前创建GroupMsgHelper，提前加入IM频道，liveUid=" + mLiveUid);
                                groupMsgHelper = new GroupMsgHelper(mLiveUid, LiveAudienceActivityV2.this);
                            }
                            // Success is reported before the enter-room message and enterRoom run,
                            // so cb cannot depend on their outcome.
                            cb.onResult(-1, "", true);
                            sendEnterRoomMsg();
                            enterRoom();
                        }
                    });
        }
        mCheckLivePresenter.checkLive(liveBean);
    }

    /*
     * 消息收发
     * PK语音
     */

    /**
     * Enters the room through Live.enterRoom and, on success, applies the response in a fixed
     * order: room type, TRTC sign, chat limits, global user fields, socket and group messages,
     * guard data, feature switches, playback or mic list, link-mic and PK restore, then invite
     * auto up-mic. Several steps are deferred with postDelayed, so they can finish after this
     * callback returns.
     */
    protected void enterRoom() {
        Log.e("PK_JUMP", "enterRoom api uid=" + mLiveUid + " stream=" + mStream);
        Log.e("LiveAudienceActivityV2", "enterRoom 方法被调用，准备调用 Live.enterRoom 接口");
        LiveHttpUtil.enterRoom(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("PK_JUMP", "enterRoom api back code=" + code + " msg=" + msg + " infoLen=" + (info != null ? info.length : 0));
                Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回: code=" + code + ", msg=" + msg + ", info长度=" + (info != null ? info.length : 0));
                // Only code 0 with at least one info entry is applied; any other result leaves the
                // current room state as it was.
                if (code == 0 && info.length > 0) {
                    loadMicCard();
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回数据: " + info[0]);


                    // 检查 guardianStats 字段
                    if (obj.containsKey("guardianStats")) {
                        JSONObject guardianStats = obj.getJSONObject("guardianStats");
                        if (guardianStats != null) {
                            JSONObject topGuardianHost = guardianStats.getJSONObject("top_guardian_host");
                            if (topGuardianHost != null) {
                                Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 guardian_type: " + JSONUtil.getIntOrNull(topGuardianHost, "guardian_type"));
                            }
                        }
                    } else {
                        Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回数据中不包含 guardianStats 字段");
                    }
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回的所有字段: " + obj.keySet());

                    // enterRoom 返回 isattention：1=已关注、0=未关注
                    String isattentionRaw = JSONUtil.getStringOrNull(obj, "isattention");
                    int isAttentionValue = LiveUtilKt.parseEnterRoomAttention(isattentionRaw);
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 是否关注 isattention=" + isattentionRaw + ", parsed=" + isAttentionValue + " (1已关注, 0未关注), liveUid=" + mLiveUid);

                    // 检查 pkinfo 字段
                    String pkinfo = JSONUtil.getStringOrNull(obj, "pkinfo");
                    Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 pkinfo: " + pkinfo);

                    // 9人天使房间需要调用getPkData查询PK数据
                    if (getRoomType() == 4 || getRoomType() == 74) {
                        // This check runs before room_type from this response is applied further
                        // down, so it tests the type held when entry started. Types 4 and 74
                        // restore PK through getPkData rather than pkinfo.
                        boolean pkStatus = obj.getBooleanValue("pk_status");
                        Log.e("LiveAudienceActivityV2", "Live.enterRoom 接口返回 pk_status: " + pkStatus);
                        Log.e("LiveAudienceActivityV2", "进入9人天使房间，查询PK数据");
                        String stream = obj.getString("stream");
                        if (stream != null && !stream.isEmpty()) {
                            Log.e("LiveAudienceActivityV2", "开始查询9人天使PK数据，stream=" + stream);
                            // Runs asynchronously, so restorePkState can land after the rest of
                            // this method has finished. An empty result or an error leaves the PK
                            // box hidden.
                            LiveHttpUtil.getPkData(stream, new HttpCallback() {
                                @Override
                                public void onSuccess(int ret, String msg, String[] objs) {
                                    Log.e("LiveAudienceActivityV2", "getPkData 接口返回: code=" + ret + ", msg=" + msg);
                                    if (ret == 0 && objs != null && objs.length > 0) {
                                        String pkData = objs[0];
                                        Log.e("LiveAudienceActivityV2", "getPkData 返回数据: " + pkData);
                                        Log.e("LiveAudienceActivityV2", "开始调用restorePkState恢复PK状态");
                                        restorePkState(pkData);
                                    } else {
                                        Log.e("LiveAudienceActivityV2", "getPkData 返回数据为空或失败，不显示PK框");
                                    }
                                }
                                
                                @Override
                                public void onError() {
                                    Log.e("LiveAudienceActivityV2", "getPkData 接口调用失败，不显示PK框");
                                }
                            });
                        } else {
                            Log.e("LiveAudienceActivityV2", "stream为空，无法查询PK数据");
                        }
                    }

                    // Captured here because the deferred mic-list runnable and the single-room
                    // restore both read it later.
                    JSONArray votelist = obj.getJSONArray("mic_list");
                    String pull = JSONUtil.getStringOrNull(obj, "pull");
                    // pull and room_type are applied only when mLiveBean exists.
                    if (mLiveBean != null){
                        mLiveBean.setPull(pull);
                        // 设置房间类型
                        int roomType = JSONUtil.getIntOrNull(obj, "room_type");
                        // A room_type of 0 or below keeps the current type. A positive value
                        // updates both mLiveBean and the activity's own type, so the later
                        // isSingleRoom, chat-room and K-song checks agree.
                        if (roomType > 0) {
                            mLiveBean.setRoomType(roomType);
                            // 同时更新mRoomType，确保与mLiveBean.roomType一致
                            setRoomType(roomType);
                            android.util.Log.d("LiveAudienceActivityV2", "enterRoom: 设置房间类型=" + roomType);
                            com.torlera.common.utils.L.e("LiveAudienceActivityV2", "enterRoom: 设置房间类型=" + roomType + ", mLiveBean.roomType=" + mLiveBean.getRoomType() + ", mRoomType=" + getRoomType());
                            
                            // 更新语音房麦位容器显隐
                            updateVoiceMicContainerVisibility(roomType);
                        }
                    }
                    // May be empty. An empty sign stops a chat room from joining the TRTC channel
                    // and makes the mic list show at once instead of after 400ms.
                    mTrtcToken = TRTCManager.parseUserSign(obj);
                    L.e("LiveAudienceActivityV2", "获取到的TRTC UserSign: " + (!TextUtils.isEmpty(mTrtcToken) ? "已获取" : "为null"));
                    if (!TextUtils.isEmpty(mTrtcToken)) {
                        L.e("LiveAudienceActivityV2", "UserSign长度: " + mTrtcToken.length());
                    }
                    mDanmuPrice = JSONUtil.getStringOrNull(obj, "barrage_fee");
                    mSocketUserType = JSONUtil.getIntOrNull(obj, "usertype");
                    mChatLevel = JSONUtil.getIntOrNull(obj, "speak_limit");
                    mDanMuLevel = JSONUtil.getIntOrNull(obj, "barrage_limit");
                    mIsSU = JSONUtil.getStringOrNull(obj, "super");

                    String sysTips = JSONUtil.getStringOrNull(obj, "sysTips");
                    List<GameItemBean> gameList = GameItemBean.getListByJSON(obj.getJSONArray("live_game"));
                    LiveUtilKt.setGameUrlData(JSONUtil.getStringOrNull(obj, "h5_game"));
                    try {
                        mOrderSongGiftId = JSONUtil.getStringOrNull(obj, "music_room_gift_id");
                        // Only a music_pk_status of 1 turns music PK on. If reading either field
                        // throws, the previous values stay in place.
                        musicPKStatus = JSONUtil.getIntOrNull(obj, "music_pk_status") == 1 ? true : false;
                    } catch (Exception e) {
                    }
                    // Must run after musicPKStatus is updated above, so the holder gets this
                    // room's mode.
                    if (mLiveChatRoomLinkMicViewHolder != null && mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
                        IXVideoViewHolder ixVideoViewHolder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
                        ixVideoViewHolder.setMusesMode(getMusicPKStatus());
                    }
                    try {
                        mMusicRoomPKRemark = JSONUtil.getStringOrNull(obj, "music_room_pk_remark");
                    } catch (Exception e) {
                    }
                    if (mLiveRoomViewHolder != null) {
                        if (mLiveBean != null) {
                            mLiveRoomViewHolder.setAnchor(mLiveBean);
                            mLiveRoomViewHolder.setAnchorLevel(mLiveBean.getLevelAnchor());
                            mLiveRoomViewHolder.setName(mLiveBean.getUserNiceName());
                            mLiveRoomViewHolder.setRoomNum(mLiveBean.getLiangNameTip());
                            mLiveRoomViewHolder.setTitle(mLiveBean.getTitle());
                        }
                        // userlist_time is in seconds and is passed on in milliseconds; for
                        // example, 60 becomes 60000.
                        mLiveRoomViewHolder.setLiveInfo(mLiveUid, mStream, JSONUtil.getIntOrNull(obj, "userlist_time") * 1000);

                        mLiveRoomViewHolder.updateDiamond(JSONUtil.getStringOrNull(obj, "votestotal"));
                        // enterRoom 返回 isattention 用 1/0，需用 parseEnterRoomAttention 转换后再传给 showFollow
                        showFollow(LiveUtilKt.parseEnterRoomAttention(JSONUtil.getStringOrNull(obj, "isattention")));
                        // A count of -1 is shown as 0.
                        if (JSONUtil.getIntOrNull(obj, "nums") == -1) {
                            mLiveRoomViewHolder.setUserNum(0);
                        } else {
                            mLiveRoomViewHolder.setUserNum(JSONUtil.getIntOrNull(obj, "nums"));
                        }
                        mLiveRoomViewHolder.startRefreshUserList();
                        // Only live type 3 starts the periodic time-charge request.
                        if (mLiveType == 3) {
                            mLiveRoomViewHolder.startRequestTimeCharge();
                        }
                    }
                    try {
                        UserBean bean = AppConfigKt.getAppConfig().getUserBean();
                        // In room type 6 the global user takes the nickname and avatar from this
                        // response, and the liang name and user code are cleared. In every other
                        // type the bean is written back unchanged.
                        if (mLiveBean.getRoomType() == 6) {
                            bean.setUserNiceName(JSONUtil.getStringOrNull(obj, "user_nickname"));
                            bean.setAvatar(JSONUtil.getStringOrNull(obj, "avatar"));
                            bean.setLiangName("");
                            bean.setLiang(null);
                            bean.setUserCode("");
                        }
                        AppConfigKt.getAppConfig().setUserBean(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mChatServer = JSONUtil.getStringOrNull(obj, "chatserver");
                    // The socket is connected only after the chat limits, user type and SU flag
                    // above are set. It uses chatserver from this response and replaces the
                    // previous mSocketClient reference.
                    mSocketClient = new SocketClient(mChatServer, LiveAudienceActivityV2.this);
                    mSocketClient.connect(mLiveUid, mStream);
                    
                    // 创建GroupMsgHelper；若已在切换房间时提前创建，则跳过
                    if (groupMsgHelper == null) {
                        Log.d("LiveAudienceActivityV2", "enterRoom接口返回: 创建GroupMsgHelper，liveUid=" + getLiveUid());
                        groupMsgHelper = new GroupMsgHelper(getLiveUid(), LiveAudienceActivityV2.this);
                    } else {
                        Log.d("LiveAudienceActivityV2", "enterRoom接口返回: GroupMsgHelper已存在（可能是在切换房间时提前创建的），跳过创建，liveUid=" + getLiveUid());
                    }

                    checkGiftRedRainState();
                    
                    try {
                        String cpLevel = JSONUtil.getStringOrNull(obj, "cp_level");
                        AppConfigKt.getAppConfig().getUserBean().setCpLevel(cpLevel);
                    } catch(Exception e){

                    }
                    
                    // 从 Live.enterRoom API 获取性别字段并设置到 AppConfig 中
                    try {
                        int sex = JSONUtil.getIntOrNull(obj, "sex");
                        // A sex of 0 or below leaves the stored value untouched.
                        if (sex > 0) {
                            AppConfigKt.getAppConfig().getUserBean().setSex(sex);
                            android.util.Log.e("LiveAudienceActivityV2", "设置用户性别: " + sex);
                        }
                    } catch(Exception e) {
                        android.util.Log.e("LiveAudienceActivityV2", "设置用户性别异常: " + e.getMessage());
                    }
                    // A fresh LiveGuardInfo is built on every entry, so guard data from a previous
                    // room does not carry over.
                    mLiveGuardInfo = new LiveGuardInfo();
                    int guardNum = JSONUtil.getIntOrNull(obj, "guard_nums");
                    mLiveGuardInfo.setGuardNum(guardNum);
                    JSONObject jsonObjectGuard = obj.getJSONObject("guard");
                    if (jsonObjectGuard != null) {
                        mLiveGuardInfo.setMyGuardType(JSONUtil.getIntOrNull(jsonObjectGuard, "type"));
                        mLiveGuardInfo.setMyGuardEndTime(JSONUtil.getStringOrNull(jsonObjectGuard, "endtime"));
                    }
                    
                    // 守护数据在 guardianStats 对象中
                    int guardianType = 0;
                    // If guardianStats or top_guardian_host is missing, guardianType stays 0 and
                    // the host name stays null.
                    String guardianHostName = null;
                    JSONObject guardianStats = obj.getJSONObject("guardianStats");
                    if (guardianStats != null) {
                        JSONObject topGuardianHost = guardianStats.getJSONObject("top_guardian_host");
                        if (topGuardianHost != null) {
                            // 详细解析调试
                            guardianType = JSONUtil.getIntOrNull(topGuardianHost, "guardian_type");
                            guardianHostName = JSONUtil.getStringOrNull(topGuardianHost, "user_nickname");
                            
                            Log.e("LiveAudienceActivityV2", "=== 守护数据解析调试 ===");
                            Log.e("LiveAudienceActivityV2", "guardianStats: " + guardianStats.toJSONString());
                            Log.e("LiveAudienceActivityV2", "top_guardian_host: " + topGuardianHost.toJSONString());
                            Log.e("LiveAudienceActivityV2", "guardian_type字段值: " + topGuardianHost.getString("guardian_type"));
                            Log.e("LiveAudienceActivityV2", "user_nickname字段值: " + topGuardianHost.getString("user_nickname"));
                            Log.e("LiveAudienceActivityV2", "解析后的 guardianType: " + guardianType + ", guardianHostName: " + guardianHostName);
                            
                            // 尝试不同的解析方法
                            Object guardianTypeObj = topGuardianHost.get("guardian_type");
                            // The raw-object, getIntValue and parseInt checks below are only
                            // logged. The value stored is the guardianType read above.
                            Log.e("LiveAudienceActivityV2", "guardian_type原始对象: " + guardianTypeObj + ", 类型: " + (guardianTypeObj != null ? guardianTypeObj.getClass().getSimpleName() : "null"));
                            
                            // 尝试使用 getIntValue
                            try {
                                int intValue = topGuardianHost.getIntValue("guardian_type");
                                Log.e("LiveAudienceActivityV2", "getIntValue解析结果: " + intValue);
                            } catch (Exception e) {
                                Log.e("LiveAudienceActivityV2", "getIntValue解析异常: " + e.getMessage());
                            }
                            
                            // 尝试使用 getString 然后转换
                            try {
                                String stringValue = topGuardianHost.getString("guardian_type");
                                Log.e("LiveAudienceActivityV2", "getString解析结果: " + stringValue);
                                if (stringValue != null && !stringValue.isEmpty()) {
                                    int parsedInt = Integer.parseInt(stringValue);
                                    Log.e("LiveAudienceActivityV2", "字符串转整数结果: " + parsedInt);
                                }
                            } catch (Exception e) {
                                Log.e("LiveAudienceActivityV2", "字符串解析异常: " + e.getMessage());
                            }
                            
                            Log.e("LiveAudienceActivityV2", "=== 守护数据解析调试结束 ===");
                        }
                    }
                    mLiveGuardInfo.setGuardianType(guardianType);
                    mLiveGuardInfo.setGuardianHostName(guardianHostName);
                    
                    // 验证守护数据是否正确设置
                    Log.e("LiveAudienceActivityV2", "设置 guardianType: " + guardianType + ", guardianHostName: " + guardianHostName);
                    
                    L.e("LiveAudienceActivityV2", "=== enterRoom接口返回后处理开始 ===");
                    
                    // 处理 cp_user 字段
                    try {
                        com.alibaba.fastjson.JSONObject cpUser = obj.getJSONObject("cp_user");
                        if (cpUser != null) {
                            String hostName = JSONUtil.getStringOrNull(cpUser, "user_nickname");
                            mLiveGuardInfo.setCpHostName(hostName);
                            Log.e("LiveAudienceActivityV2", "设置CP用户名称: " + hostName);
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "解析CP用户信息异常: " + e.getMessage());
                    }
                    
                    L.e("LiveAudienceActivityV2", "=== 处理mLiveRoomViewHolder ===");
                    if (mLiveRoomViewHolder != null) {
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder存在，开始设置属性");
                        mLiveRoomViewHolder.setGuardNum(guardNum);
                        // The red-pack button is shown only when isred is 1.
                        mLiveRoomViewHolder.setRedPackBtnVisible(JSONUtil.getIntOrNull(obj, "isred") == 1);
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder属性设置完成");
                    } else {
                        L.e("LiveAudienceActivityV2", "mLiveRoomViewHolder为null");
                    }
                    
                    int dailyTaskSwitch = JSONUtil.getIntOrNull(obj, "dailytask_switch");
                    // Each of these switches is on only when its field is exactly 1.
                    mTaskSwitch = dailyTaskSwitch == 1;
                    boolean luckPanSwitch = JSONUtil.getIntOrNull(obj, "turntable_switch") == 1;
                    
                    mLuckPanSwitch = luckPanSwitch;
                    mGameStarEnable = JSONUtil.getIntOrNull(obj, "game_xqtb_switch") == 1;
                    mGameLuckPanEnable = JSONUtil.getIntOrNull(obj, "game_xydzp_switch") == 1;
                    mGameShow = JSONUtil.getIntOrNull(obj, "game_show");

                    // Reads the room type just updated from room_type, when that value was
                    // positive.
                    boolean isSingleRoom = mLiveBean != null && mLiveBean.getRoomType() == 1;
                    // 单人间：先检查 pkinfo 设置连麦状态
                    if (!isChatRoom() && isSingleRoom) {
                        L.e("LiveAudienceActivityV2", "=== 单人间：先检查pkinfo设置连麦状态 ===");
                        // pkinfo is checked here, before playback, so isAnchorLinkMic is already
                        // set when playTrtc is logged and called.
                        String earlyPkinfoJson = JSONUtil.getStringOrNull(obj, "pkinfo");
                        PKBean earlyPkBean = JSONUtil.parseObject(earlyPkinfoJson, PKBean.class);
                        // Any parsed pkUid other than "0", null included, counts as an active
                        // anchor link.
                        if (earlyPkBean != null && !"0".equals(earlyPkBean.getPkUid())) {
                            L.e("LiveAudienceActivityV2", "单人间检测到连麦数据 - pkUid: " + earlyPkBean.getPkUid());
                            isAnchorLinkMic = true;
                        }
                    }

                    if (mLivePlayViewHolder != null) {
                        // 聊天室：按 enlarge_user 放大对应麦位；其他房型走 playTrtc
                        if (isChatRoom()) {
                            // Chat rooms never call playTrtc. They only enlarge the seat named by
                            // enlarge_user, and a missing value leaves the zoom unchanged.
                            if (mLiveChatRoomLinkMicViewHolder instanceof ChatRoom) {
                                try {
                                    ChatRoom chatRoom = (ChatRoom) mLiveChatRoomLinkMicViewHolder;
                                    Integer enlargeUser = JSONUtil.getIntOrNull(obj, "enlarge_user");
                                    if (enlargeUser != null) {
                                        chatRoom.zoom(enlargeUser, "uid");
                                    }
                                } catch (Exception e) {
                                    Log.e(mTag, e.getMessage());
                                }
                            }
                        } else {
                            // With no mLiveUid there is no playback and no cover hiding.
                            if (mLiveUid != null) {
                                L.e("LiveAudienceActivityV2", "调用playTrtc - Token: " + (mTrtcToken != null ? "已获取" : "为null") +
                                    ", Stream: " + mStream + ", LiveUid: " + mLiveUid +
                                    ", isAnchorLinkMic: " + isAnchorLinkMic);
                                // 确保播放器容器已显示
                                View playContainer = findViewById(R.id.play_container);
                                // Shown again if hidden, so the player started below is visible.
                                if (playContainer != null && playContainer.getVisibility() != View.VISIBLE) {
                                    playContainer.setVisibility(View.VISIBLE);
                                    L.e("LiveAudienceActivityV2", "enterRoom: 播放器容器已恢复显示");
                                }
                                L.e("PK_JUMP", "enterRoom playTrtc tokenEmpty=" + TextUtils.isEmpty(mTrtcToken) + " stream=" + mStream + " liveUid=" + mLiveUid + " isAnchorLinkMic=" + isAnchorLinkMic + " holder=" + (mLivePlayViewHolder != null ? mLivePlayViewHolder.getClass().getSimpleName() : "null"));
                                // mLiveUid must be a decimal integer string here; a non-numeric
                                // uid makes Integer.parseInt throw NumberFormatException.
                                mLivePlayViewHolder.playTrtc("", true, mTrtcToken, mStream, Integer.parseInt(mLiveUid));

                                if (mLivePlayViewHolder != null) {
                                    // 延迟300ms快速隐藏封面图
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        // Checked again when the 300ms delay fires, because the
                                        // holder can be cleared in between.
                                        if (mLivePlayViewHolder != null) {
                                            mLivePlayViewHolder.hideCover();
                                            L.e("LiveAudienceActivityV2", "enterRoom: 延迟300ms隐藏封面图（快速隐藏）");
                                        }
                                    }, 300);
                                }
                            }
                        }
                    }
                    
                    // gameList comes from live_game and mGameShow from game_show, both read above.
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setBtnGameVisible(mGameShow,gameList);
                    }

                    // 聊天室：有 token 时加入 TRTC 频道，以听到主播和上麦用户的声音
                    if (isChatRoom()) {
                        // The channel is joined only when both the sign and the stream are
                        // non-empty.
                        if (!TextUtils.isEmpty(mTrtcToken) && !TextUtils.isEmpty(mStream)) {
                            L.e("LiveAudienceActivityV2", "enterRoom: 聊天室观众加入TRTC频道, stream=" + mStream);
                            TRTCManager.joinClientChannel(mTrtcToken, mStream, CommonAppConfig.getInstance().getIntUid(), true);
                            TRTCManager.enableAudioVolumeIndication(300, 3, true);
                        }
                    }
                    // 聊天室模式：延迟展示上麦列表，给TRTC一些初始化时间
                    if (isChatRoom()) {
                        if (mLiveChatRoomLinkMicViewHolder != null) {
                            // 延迟展示上麦列表（如果有token的话，给TRTC时间初始化；否则立即展示）
                            Runnable showMicListRunnable = () -> {
                                // Checked again because the runnable can run up to 400ms later,
                                // after the holder has been released.
                                if (mLiveChatRoomLinkMicViewHolder == null) {
                                    return;
                                }
                                // The seats are drawn first, so the PK colours and the self video
                                // state below apply to the new list.
                                mLiveChatRoomLinkMicViewHolder.showUserList(votelist);
                                // 同步PK麦位颜色
                                refreshPkMicIndexColors();
                                restoreSelfVideoStatusFromMicList(votelist);
                                
                                // QuadChatRoomLinkMicTxViewHolder：TRTC初始化后再次刷新声音扩散球视图
                                if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
                                    // Ripple views are refreshed a second time 800ms after the
                                    // list is shown, which is about 1200ms after entry when a sign
                                    // is present.
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
                                            QuadChatRoomLinkMicTxViewHolder quadHolder = (QuadChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder;
                                            quadHolder.refreshVoiceMicRippleViews();
                                        }
                                    }, 800); // 延迟800ms再次刷新
                                }
                                
                                // 根据上麦状态显示/隐藏上麦按钮和麦克风按钮
                                // 延迟确保UI已初始化，避免时序问题
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    // The up-mic state is read 100ms after the list is shown, so
                                    // isSelfChatRoomUpMic sees the seats just drawn.
                                    if (mLiveVoiceAudienceViewHolder != null) {
                                        boolean isUpMic = isSelfChatRoomUpMic();
                                        mLiveVoiceAudienceViewHolder.changeMicUp(isUpMic);
                                        Log.d("LiveAudienceActivityV2", "enterRoom: 恢复上麦状态，isUpMic=" + isUpMic);
                                    }
                                }, 100);
                            };
                            // The 400ms delay applies only when a TRTC channel was joined above.
                            if (!TextUtils.isEmpty(mTrtcToken) && !TextUtils.isEmpty(mStream)) {
                                // 有token：延迟400ms展示，给TRTC初始化和用户列表更新时间
                                new Handler(Looper.getMainLooper()).postDelayed(showMicListRunnable, 400);
                            } else {
                                // 无token：立即展示
                                showMicListRunnable.run();
                            }
                        }
                    } else {
                        // 单人间房间（isSingleRoom 已在前面定义）
                        if (isSingleRoom) {
                            L.e(mTag, "enterRoom: 单人间恢复麦位状态，micList长度=" + (votelist != null ? votelist.size() : 0));
                            // Seat status is restored only when mic_list is present. Seat
                            // visibility and view setup for 1 run either way.
                            if (votelist != null) {
                                restoreSingleRoomMicStatus(votelist);
                            }
                            ensureVoiceMicVisibility(true);
                            initVoiceMicViewsIfNeeded(1);
                        }
                        // 设置 Socket 客户端给连麦 presenter
                        if (mLiveLinkMicPresenter != null) {
                            // Must follow the socket creation above, or the presenter would hold
                            // the previous client.
                            mLiveLinkMicPresenter.setSocketClient(mSocketClient);
                        }
                        String linkmicUid = JSONUtil.getStringOrNull(obj, "linkmic_uid");
                        
                        // An empty value or "0" means no user link mic.
                        if (!TextUtils.isEmpty(linkmicUid) && !"0".equals(linkmicUid)) {
                            L.e("LiveAudienceActivityV2", "=== 处理连麦逻辑 ===");
                            if (mLiveLinkMicPresenter != null) {
                                L.e("LiveAudienceActivityV2", "mLiveLinkMicPresenter存在，开始处理连麦");
                                mLiveLinkMicPresenter.onLinkMicPlay(linkmicUid);
                                L.e("LiveAudienceActivityV2", "连麦处理完成");
                            } else {
                                L.e("LiveAudienceActivityV2", "mLiveLinkMicPresenter为null");
                            }
                        }
                        
                        // 单人间房间：根据pkinfo判断是否有主播连麦，使用SingleRoomLinkMicPresenter处理
                        if (isSingleRoom) {
                            L.e("LiveAudienceActivityV2", "=== 处理单人间主播连麦逻辑（依据pkinfo）===");
                            PKBean pkBean = JSONUtil.parseObject(JSONUtil.getStringOrNull(obj, "pkinfo"), PKBean.class);
                            L.e("LiveAudienceActivityV2", "pkBean状态: " + (pkBean != null ? "存在" : "为null"));
                            // pkinfo is parsed again here, with the same rule as the early check:
                            // any pkUid other than "0" is treated as active.
                            if (pkBean != null && !"0".equals(pkBean.getPkUid())) {
                                String pkUid = pkBean.getPkUid();
                                L.e("LiveAudienceActivityV2", "开始处理单人间主播连麦，pkUid: " + pkUid);
                                // 根据服务器 state 设置主播麦克风状态
                                try {
                                    // A missing mic state is treated as 0.
                                    int micState0 = Optional.ofNullable(pkBean.getMicState()).orElse(0);
                                    ControlAnchorInfoBean bean0 = new ControlAnchorInfoBean();
                                    bean0.setMicClosed(micState0);
                                    // 延迟1秒，等待UI初始化完成后再设置麦克风按钮状态
                                    mRoot.postDelayed(() -> {
                                        // Applied one second later through mRoot, so mRoot must
                                        // already be set. The delay lets the mic button exist
                                        // before its state is set.
                                        onControlAnchorMic(bean0);
                                    }, 1000);
                                } catch (Exception ignore) {}
                                isAnchorLinkMic = true;
                                if (mLivePlayViewHolder != null) {
                                    mLivePlayViewHolder.setAnchorLinkMic(true,0);
                                }
                                // 确保 mLiveLinkMicAnchorPresenter 已创建
                                if (mLiveLinkMicAnchorPresenter == null && !isChatRoom()) {
                                    L.e("LiveAudienceActivityV2", "enterRoom回调中检测到mLiveLinkMicAnchorPresenter为null，重新创建");
                                    // This branch already runs only when isChatRoom() is false, so
                                    // the null check alone decides creation.
                                    mLiveLinkMicAnchorPresenter = new SingleRoomLinkMicPresenter(
                                        mContext, 
                                        mLivePlayViewHolder,
                                        mLiveSDK,
                                        mIsAnchor,
                                        findViewById(R.id.root_live_audience)
                                    );
                                    if (mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                        ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setRemoteFirstFrameListener((uid, channel) -> {
                                            // An empty monitor stream makes every first-frame
                                            // callback be ignored.
                                            if (TextUtils.isEmpty(mCurrentPkStreamForMonitor)) {
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：mCurrentPkStreamForMonitor为空，忽略");
                                                return;
                                            }
                                            L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：uid=" + uid + ", channel=" + channel + ", mCurrentPkStreamForMonitor=" + mCurrentPkStreamForMonitor + ", mCurrentPkUidForMonitor=" + mCurrentPkUidForMonitor);
                                            // A channel is matched first exactly, then by the uid
                                            // parsed from both streams. The uid itself is compared
                                            // only when the channel is empty.
                                            boolean match = TextUtils.equals(mCurrentPkStreamForMonitor, channel);
                                            L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：channel完全匹配=" + match);
                                            if (!match && !TextUtils.isEmpty(channel)) {
                                                String pkUidFromChannel = parseUidFromStream(channel);
                                                String pkUidFromStream = parseUidFromStream(mCurrentPkStreamForMonitor);
                                                match = TextUtils.equals(pkUidFromChannel, pkUidFromStream);
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：从channel解析uid匹配，channelUid=" + pkUidFromChannel + ", monitorUid=" + pkUidFromStream + ", 匹配=" + match);
                                            }
                                            if (!match && TextUtils.isEmpty(channel) && !TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                                                match = String.valueOf(uid).equals(mCurrentPkUidForMonitor);
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：uid直接匹配，uid=" + uid + ", mCurrentPkUidForMonitor=" + mCurrentPkUidForMonitor + ", 匹配=" + match);
                                            }
                                            // A match marks the PK link as established and stops
                                            // the remote monitor. Non-matching frames keep it
                                            // waiting.
                                            if (match) {
                                                L.e("LiveAudienceActivityV2", "检测到远端首帧回调，channel=" + channel + "，uid=" + uid + "，停止PK远端监控");
                                                mPkRemoteVideoArrived = true;
                                                stopPkRemoteMonitor();
                                            } else {
                                                L.e("LiveAudienceActivityV2", "setRemoteFirstFrameListener回调：未匹配，继续等待");
                                            }
                                        });
                                    }
                                }
                                // 设置连麦参数
                                if (mLiveLinkMicAnchorPresenter != null) {
                                    L.e("LiveAudienceActivityV2", "=== 开始设置连麦参数 ===");
                                    // pkUid, pkStream, token and self stream are all set before
                                    // playTwoStream is called below.
                                    mLiveLinkMicAnchorPresenter.setPkUid(pkUid);
                                    L.e("LiveAudienceActivityV2", "setPkUid调用完成");
                                    mLiveLinkMicAnchorPresenter.setPkStream(pkBean.getPkStream());
                                    L.e("LiveAudienceActivityV2", "setPkStream调用完成");
                                    // 设置PK流地址到UI Presenter
                                    if (mLiveLinkMicPkPresenter != null) {
                                        mLiveLinkMicPkPresenter.setPKStream(pkBean.getPkStream());
                                        if (!TextUtils.isEmpty(mStream)) {
                                            mLiveLinkMicPkPresenter.setSelfStream(mStream);
                                        }
                                    }
                                    mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);
                                    L.e("LiveAudienceActivityV2", "showPkUidFollow调用完成");
                                    Optional.ofNullable(mLiveLinkMicPkPresenter).ifPresent(presenter -> {
                                        presenter.showRankBtns(View.VISIBLE);
                                    });
                                    // 从pkinfo中获取pkToken并保存
                                    String savedPkToken = pkBean.getPkToken();
                                    if (!TextUtils.isEmpty(savedPkToken) && mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                        // The pk token is stored only on a
                                        // SingleRoomLinkMicPresenter and only when it is
                                        // non-empty.
                                        L.e("LiveAudienceActivityV2", "保存pkToken");
                                        ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).setPkToken(savedPkToken);
                                    }
                                    mLiveLinkMicAnchorPresenter.setSelfStream(mStream);
                                    L.e("LiveAudienceActivityV2", "setSelfStream调用完成");
                                } else {
                                    L.e("LiveAudienceActivityV2", "mLiveLinkMicAnchorPresenter仍为null，无法设置连麦参数");
                                }
                                L.e("LiveAudienceActivityV2", "=== 调用onLinkMicTxAnchor显示连麦UI ===");
                                // The link UI is shown before the layout moves left and before
                                // both streams are played.
                                onLinkMicTxAnchor(true);
                                L.e("LiveAudienceActivityV2", "onLinkMicTxAnchor调用完成");
                                setPkBgVisible(true);
                                // 单人间主播PK连麦：主播画面移到左侧
                                if (mLivePlayViewHolder != null) {
                                    // The anchor picture moves left to leave room for the linked
                                    // anchor's stream.
                                    mLivePlayViewHolder.changeToLeft();
                                }
                                // 单人间主播PK连麦：观众也需要播放双流（主播流和连麦用户流）
                                if (mLiveLinkMicAnchorPresenter != null && mLiveLinkMicAnchorPresenter instanceof SingleRoomLinkMicPresenter) {
                                    // Audience members also play both streams during an anchor
                                    // link.
                                    L.e("LiveAudienceActivityV2", "=== 调用playTwoStream播放连麦画面 ===");
                                    ((SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter).playTwoStream();
                                    L.e("LiveAudienceActivityV2", "playTwoStream调用完成");
                                } else {
                                    L.e("LiveAudienceActivityV2", "无法调用playTwoStream: Presenter为null或类型不正确");
                                }
                                // Started after playTwoStream. The first-frame listener above is
                                // what stops it.
                                startPkRemoteMonitor(pkUid, pkBean.getPkStream());
                                // Paging is locked while the anchor link is shown.
                                mViewPager.setCanScroll(false);
                                enableClickPKCoin(true);
                                // 确保 mLiveLinkMicPkPresenter 已创建
                                if (mLiveLinkMicPkPresenter == null) {
                                    L.e("LiveAudienceActivityV2", "enterRoom回调中检测到mLiveLinkMicPkPresenter为null，重新创建");
                                    // Created with no parent view. If it was null, the earlier
                                    // setPKStream and showRankBtns calls on it did not run.
                                    mLiveLinkMicPkPresenter = new LiveLinkMicPkPresenter(
                                        mContext,
                                        mLivePlayViewHolder,
                                        false,
                                        null
                                    );
                                }
                                L.e("LiveAudienceActivityV2", "=== 开始处理PK逻辑（单人间）===");
                                // 判断当前是否正在PK中（根据pkBean.ifPk判断）
                                boolean isCurrentlyPkActive = "1".equals(pkBean.getIfPk());
                                // A missing time or amount counts as 0. Only an ifPk of "1" means
                                // PK is in progress; anything else, null included, hides the PK
                                // bar.
                                int pktime = pkBean.getPkTime() != null ? pkBean.getPkTime() : 0;
                                int punishtime = pkBean.getPunishTime() != null ? pkBean.getPunishTime() : 0;
                                long ourAmount = pkBean.getOurAmount() != null ? pkBean.getOurAmount().longValue() : 0L;
                                long theirAmount = pkBean.getTheirAmount() != null ? pkBean.getTheirAmount().longValue() : 0L;
                                
                                L.e("LiveAudienceActivityV2", "isPkActive: " + isCurrentlyPkActive);
                                L.e("LiveAudienceActivityV2", "pkTime: " + pktime + "秒");
                                L.e("LiveAudienceActivityV2", "punishTime: " + punishtime + "秒");
                                
                                if (isCurrentlyPkActive) {
                                    // PK进行中，始终显示主播连麦PK UI
                                    // 即使没有 ourAmount/theirAmount，也要显示PK条框
                                    L.e("LiveAudienceActivityV2", "=== PK进行中（单人间），显示主播连麦PK UI ===");
                                    // 先清空旧数据，确保每次都重新显示
                                    if (mLiveLinkMicPkPresenter != null) {
                                        // Old data is cleared first, so a repeated entry redraws
                                        // the bar from this response only.
                                        mLiveLinkMicPkPresenter.clearData();
                                        mLiveLinkMicPkPresenter.setLiveUid(mLiveUid);
                                        mLiveLinkMicPkPresenter.setSelfStream(mStream);
                                        // 必须显示左右两侧积分
                                        mLiveLinkMicPkPresenter.showRankBtns(View.VISIBLE);
                                        L.e("LiveAudienceActivityV2", "已调用showRankBtns(View.VISIBLE)显示左右两侧积分");
                                    }
                                    // 调用 showSinglePkUi 显示PK条框
                                    showSinglePkUi(pkUid, ourAmount, theirAmount, pktime, punishtime);
                                } else {
                                    // ifpk != 1，判定PK已完全结束，隐藏PK UI
                                    L.e("LiveAudienceActivityV2", "ifpk != 1，判定PK已完全结束，隐藏PK UI");
                                    if (mLiveLinkMicPkPresenter != null) {
                                        mLiveLinkMicPkPresenter.clearData();
                                    }
                                    // Hides the bar even when no PK presenter exists.
                                    hidePkBar();
                                }
                            } else {
                                L.e("LiveAudienceActivityV2", "pkinfo数据无效或pkUid为0，单人间无需恢复PK");
                            }
                        } else {
                            // 非单人间房型：完全依赖 pkstatus/getPkData 恢复 PK，不解析 pkinfo
                            L.e("LiveAudienceActivityV2", "当前非单人间房型，完全依赖pkstatus/getPkData恢复PK，不解析pkinfo");
                        }
                    }

                    // System tips from this response are posted into chat as entry messages.
                    LiveChatBean.makeEnterRoomMessages(sysTips).forEach((bean) -> onChat(bean));
                    // Sending chat is enabled only when shutUp is 0.
                    setCanSendLiveChat(JSONUtil.getIntOrNull(obj, "shutUp") == 0);

                    // 进入9人K歌房间，查询房间设置
                    if (getRoomType() == 5 || mRoomType == 75) {
                        // Types 5 and 75 also load room settings. This uses the room type after
                        // the update above.
                        Log.d("LiveAudienceActivityV2", "进入9人K歌房间，调用房间设置接口");
                        getRoomSettings();
                    }
                    
                    // 更新佩戴信息，确保进入房间后看到已佩戴的饰品
                    updateWearingInfo();

                    // 检查是否需要在进入房间时自动上麦
                    Log.e("LiveAudienceActivityV2", "enterRoom接口返回后（在enterRoom方法中）检查mFromInvite: " + mFromInvite);
                    if (mFromInvite) {
                        // Invite entry takes a seat automatically. Room type 99 does it at once
                        // with the TRTC sign. Other types wait 2 seconds and then require a
                        // non-empty uid and stream when the delay fires.
                        Log.e("LiveAudienceActivityV2", "通过邀请进入，延迟2秒后自动上麦（在enterRoom方法中），确保房间初始化完成");
                        // 延迟2秒调用，确保房间完全初始化
                        if (mRoomType != 99) {
                            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                                Log.e("LiveAudienceActivityV2", "setLiveRoomData: 延迟时间到，开始自动上麦");
                                // 确保参数有效
                                if (!TextUtils.isEmpty(mLiveUid) && !TextUtils.isEmpty(mStream)) {
                                    autoUpMicFromInvite();
                                } else {
                                    Log.e("LiveAudienceActivityV2", "setLiveRoomData: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
                                }
                            }, 2000);
                        } else {
                            // Receives the sign read above, which may be empty.
                            autoUpMicFromInvite99(mTrtcToken);
                        }
                    } else {
                        Log.e("LiveAudienceActivityV2", "不是通过邀请进入，不执行自动上麦（在enterRoom方法中）");
                    }
                }
            }
        });
    }

    /*
     * 观众直播间 - V2版本（继承LiveActivityV2）
     */

    // ==================== 进房 ====================

    protected void sendEnterRoomMsg() {
        LiveHttpUtil.sendEnterRoomMsg(mLiveUid, mStream, mRoomType,
                mLiveBean.getTitle(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    @Override
    protected void endPlay() {
        if (mEnd)
            return;
        mEnd = true;
        L.e("LiveAudienceActivityV2", "endPlay: 断开连麦音视频");
        closeTrtcLinkMicAnchor();

        L.e("LiveAudienceActivityV2", "endPlay: 释放美颜资源");
        FUUtil.release();
        TRTCManager.release();
        // The socket is disconnected and nulled here, so the socket branch in release() is skipped
        // on this path.
        if (mSocketClient != null) {
            mSocketClient.disConnect();
        }
        mSocketClient = null;

        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.release();
        }
        mLivePlayViewHolder = null;
        release();
    }

    private void onExitRoom() {
        LiveHttpUtil.exitRoom(mStream);
    }

    @Override
    protected void release() {
        // While the mini window keeps the live session, the socket and group messages stay alive.
        // mSkipHardReleaseOnDestroy additionally keeps the pending requests. The screen is closed
        // by the callers that leave, so the live-end page stays until the viewer leaves it.
        boolean liveSessionKept = LiveMiniWindowHelper.shouldKeepLiveSession();
        if (!liveSessionKept && !mSkipHardReleaseOnDestroy && mSocketClient != null) {
            mSocketClient.disConnect();
        }
        if (!mSkipHardReleaseOnDestroy) {
            LiveHttpUtil.cancel("checkLive");
            LiveHttpUtil.cancel("enterRoom");
            LiveHttpUtil.cancel("roomCharge");
            CommonHttpUtil.cancel("getBalance");
        }
        super.release();

        // Landscape callbacks are always cleared, even when the session is kept.
        if (mLandscapeHandler != null) {
            mLandscapeHandler.removeCallbacksAndMessages(null);
        }
        mLandscapeHandler = null;

        // 释放群消息
        if (!liveSessionKept && !mSkipHardReleaseOnDestroy && groupMsgHelper != null) {
            try {
                groupMsgHelper.release();
            } catch (Exception e) {
                LogUtil.print(LogUtil.LOG_IM, "退出解散群失败" + e.getMessage());
            }
            groupMsgHelper = null; // released once: the destroy that follows a leave quits no group a new room has joined
        }
    }

    // ==================== 直播结束 ====================

    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        // Playback is released before the end page is shown, and mEnd becomes true from here on.
        endPlay();

        // 切换到竖屏模式
        if (isLandscape()) {
            setPortrait();
        }

        // 隐藏横屏按钮
        if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
            mBtnLandscape.setVisibility(View.INVISIBLE);
        }

        // 切换ViewPager到结束页
        if (mViewPager != null) {
            // Page 1 holds mSecondPage. Scrolling is locked so the viewer cannot swipe back to the
            // ended stream.
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1, false);
            }
            mViewPager.setCanScroll(false);
        }

        // 显示直播结束Holder
        if (mLiveEndViewHolder == null) {
            mLiveEndViewHolder = new LiveEndViewHolderV2(mContext, mSecondPage);
            mLiveEndViewHolder.subscribeActivityLifeCycle();
            mLiveEndViewHolder.addToParent();
        }
        mLiveEndViewHolder.showData(mLiveBean, mStream, false);

        mSecondPage.bringToFront();
    }

    @Override
    public void onKick(String toUid, String txt) {
        // Only messages aimed at the current user's uid act. An empty or different uid is ignored.
        if (TextUtils.isEmpty(toUid) || !toUid.equals(CommonAppConfig.getInstance().getUid())) {
            return;
        }
        exitLiveRoom();
        ToastUtil.show(txt);
    }

    @Override
    public void onShutUp(String toUid, String txt) {
        if (TextUtils.isEmpty(toUid) || !toUid.equals(CommonAppConfig.getInstance().getUid())) {
            return;
        }
        setCanSendLiveChat(!getCanSendLiveChat());
        DialogUitl.showSimpleTipDialog(mContext, txt);
    }

    @Override
    public void onLiveCoinChanged(LiveCoinChangeBean bean) {
        super.onLiveCoinChanged(bean);
    }

    @Override
    public void onSendProp(OnLiveSendPropMsg onLiveSendPropMsg) {
        super.onSendProp(onLiveSendPropMsg);
        if (onLiveSendPropMsg == null || onLiveSendPropMsg.getAction() == null) return;
        try {
            String action = onLiveSendPropMsg.getAction();
            switch (action) {
                case "0":
                    break;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // The order matters. Leaving landscape, the canBackPressed gate (only while live), the
        // PK-room shortcut and the admin dialog all take priority over the exit and minimize flow
        // below.
        if (isLandscape()) {
            setPortrait();
            return;
        }
        if (!mEnd && !canBackPressed()) {
            return;
        }

        // While switching to the PK opponent's room, exit skips the follow and watch check.
        if (mIsEnteringPkAnchorRoom) {
            L.e("LiveAudienceActivityV2", "onBackPressed: 正在进入PK对方主播直播间，直接退出");
            exitLiveRoom();
            return;
        }

        if (!mEnd && isChatRoomVoice() && isVoiceRoomAdmin()) {
            L.e("LiveAudienceActivityV2", "onBackPressed: 九人语聊管理员，显示管理关闭弹窗");
            showVoiceRoomAdminCloseDialog();
            return;
        }

        boolean isSingleRoom = isCurrentRoomTypeSingle();
        boolean isUpMic;
        // In chat rooms, a video-type room counts as on mic for the viewer even without a seat.
        if (isSingleRoom) {
            isUpMic = isSelfSingleRoomUpMic();
        } else {
            isUpMic = isChatRoomTypeVideo() || isSelfChatRoomUpMic();
        }
        L.e("LiveAudienceActivityV2", "onBackPressed: isChatRoom=" + isChatRoom()
                + ", mEnd=" + mEnd + ", isUpMic=" + isUpMic + ", isSingleRoom=" + isSingleRoom);

        // 非聊天室或直播已结束，直接退出（单人直播允许观众最小化）
        if ((!isChatRoom() && !isSingleRoom) || mEnd) {
            L.e("LiveAudienceActivityV2", "onBackPressed: 非聊天室或直播已结束，直接退出");
            leaveAfterWatchCheck(this::exitLiveRoom);
            return;
        }

        // 单人直播间，观众未上麦，直接退出
        if (isSingleRoom && !isUpMic) {
            L.e("LiveAudienceActivityV2", "onBackPressed: 单人直播间观众未上麦，直接退出");
            LiveChatRoomPlayUtil.getInstance().setKeepAlive(false);
            leaveAfterWatchCheck(this::exitLiveRoom);
            return;
        }

        boolean allowChatRoomMiniWindow = isUpMic && LiveMiniWindowHelper.isFeatureEnabled();
        final Integer[][] items;
        if (allowChatRoomMiniWindow) {
            // 观众在麦上且最小化已开启，显示最小化和退出
            items = new Integer[][]{
                    {R.string.a_058, ContextCompat.getColor(mContext, R.color.textColor)},
                    {R.string.voice_room_exit_live, ContextCompat.getColor(mContext, R.color.red)}
            };
            L.e("LiveAudienceActivityV2", "onBackPressed: 观众在麦上，显示最小化和退出");
        } else if (isUpMic) {
            // 观众在麦上但最小化已关闭，只显示退出
            items = new Integer[][]{
                    {R.string.voice_room_exit_live, ContextCompat.getColor(mContext, R.color.red)}
            };
            L.e("LiveAudienceActivityV2", "onBackPressed: 观众在麦上，最小化已关闭，仅显示退出");
        } else {
            // 观众没有上麦，仅显示退出
            items = new Integer[][]{
                    {R.string.voice_room_exit_live, ContextCompat.getColor(mContext, R.color.red)}
            };
            L.e("LiveAudienceActivityV2", "onBackPressed: 观众没有上麦，仅显示退出");
        }
        // Rows are reported by their string resource id, so the tags tested below must match the
        // first column of items.
        DialogUitl.showStringArrayDialog(mContext, items, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.a_058) {
                    minimizeChatRoom();
                } else if (tag == R.string.voice_room_exit_live) {
                    exitLiveRoomFromCloseDialog();
                }
            }
        });
    }

    /**
     * 最小化聊天室
     */
    public void minimizeChatRoom() {
        // An ended room is never minimized. Keep-alive is cleared and the viewer just exits.
        if (mEnd) {
            LiveChatRoomPlayUtil.getInstance().setKeepAlive(false);
            exitLiveRoom();
            return;
        }

        // 设置保持直播状态（不释放播放器）
        LiveChatRoomPlayUtil.getInstance().setKeepAlive(true);

        // 标记为最小化中
        LiveMiniWindowHelper.markMinimizing();

        LiveMiniWindowHelper.markNeedResyncAfterMini();
        LiveMiniWindowHelper.setAudienceOnMic(isSelfChatRoomUpMic() || isSelfSingleRoomUpMic());
        // 通过Helper激活观众最小化窗口
        LiveMiniWindowHelper.activateAudience(
                mLiveBean,
                mLiveBean != null ? mLiveBean.getAvatar() : null,
                mLiveType, mLiveTypeVal, mLiveSDK,
                mIsChatRoom, mChatRoomType,
                mKey, mPosition, mFromInvite, sessionId,
                getTaskId());

        // 返回主页
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.torlera.main.activity.MainActivity");
        // REORDER_TO_FRONT brings an existing MainActivity forward, and this activity is not
        // finished, so playback continues behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 从关闭弹窗退出直播间（先做关注/观看检查）
     * 如果在麦上则先下麦，再退出
     */
    public void exitLiveRoomFromCloseDialog() {
        // Unlike plain exitLiveRoom, this path clears the mini-window state and keep-alive before
        // leaving.
        leaveAfterWatchCheck(() -> {
            // 直接退出时，同步销毁最小化窗口的复用信息
            LiveMiniWindowHelper.deactivate("LiveAudienceActivityV2.exitCloseDialog");
            LiveChatRoomPlayUtil.getInstance().setKeepAlive(false);
            exitLiveRoom();
        });
    }

    /**
     * Runs leaveAction at most once per check. mWatchCheckShowing blocks re-entry while the check
     * or dialog is pending, and every branch below must reset it or later exits are ignored.
     */
    public void leaveAfterWatchCheck(Runnable leaveAction) {
        if (leaveAction == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (mWatchCheckShowing) {
            return;
        }
        // With no anchor uid there is nothing to follow, so the viewer leaves at once.
        if (TextUtils.isEmpty(mLiveUid)) {
            leaveAction.run();
            return;
        }
        mWatchCheckShowing = true;
        LiveHttpUtil.getHostAttention(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing() || isDestroyed()) {
                    mWatchCheckShowing = false;
                    return;
                }
                // Following the anchor skips the watch check. Any other code, a parse miss or a
                // network error still goes on to the continuous-watch check.
                if (code == 0 && isHostFollowed(info)) {
                    mWatchCheckShowing = false;
                    leaveAction.run();
                    return;
                }
                requestContinuousWatch(leaveAction);
            }

            @Override
            public void onError() {
                if (isFinishing() || isDestroyed()) {
                    mWatchCheckShowing = false;
                    return;
                }
                requestContinuousWatch(leaveAction);
            }
        });
    }

    private boolean isHostFollowed(String[] info) {
        if (info == null || info.length == 0 || TextUtils.isEmpty(info[0])) {
            return false;
        }
        // info[0] is expected to be a JSON object; isattention equal to 1 means the viewer follows
        // the anchor.
        JSONObject data = JSONUtil.parseObject(info[0]);
        return data != null && JSONUtil.getIntOrNull(data, "isattention") == 1;
    }

    private void requestContinuousWatch(Runnable leaveAction) {
        LiveHttpUtil.checkContinuousWatch(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing() || isDestroyed()) {
                    mWatchCheckShowing = false;
                    return;
                }
                JSONObject data = parseWatchCheck(info);
                // A missing or unparsable payload counts as not qualified, so the viewer just
                // leaves.
                int qualified = data == null ? 0 : JSONUtil.getIntOrNull(data, "qualified");
                if (code == 0 && qualified == 1) {
                    // The flag stays set while the dialog is shown; the dialog's buttons reset it.
                    showFollowAnchorDialog(JSONUtil.getIntOrNull(data, "need_seconds"), leaveAction);
                } else {
                    mWatchCheckShowing = false;
                    leaveAction.run();
                }
            }

            @Override
            public void onError() {
                // A failed check never blocks leaving. It only skips the follow prompt.
                mWatchCheckShowing = false;
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                leaveAction.run();
            }
        });
    }

    /**
     * Accepts either an object or an array. For an array, the first element is used and an empty
     * array gives null. Parse errors also give null.
     */
    private JSONObject parseWatchCheck(String[] info) {
        if (info == null || info.length == 0 || TextUtils.isEmpty(info[0])) {
            return null;
        }
        try {
            String infoStr = info[0].trim();
            if (infoStr.startsWith("[")) {
                JSONArray array = JSON.parseArray(infoStr);
                return array == null || array.isEmpty() ? null : array.getJSONObject(0);
            }
            return JSON.parseObject(infoStr);
        } catch (Exception ignore) {
            return null;
        }
    }

    private void showFollowAnchorDialog(int needSeconds, Runnable leaveAction) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_continuous_watch_follow, null);
        ImageView avatarView = dialogView.findViewById(R.id.avatar);
        ImgLoader.displayAvatar(this, mLiveBean != null ? mLiveBean.getAvatar() : null, avatarView);
        Dialog dialog = DialogUtils.showCenterDialog(this, dialogView);
        // Not cancelable, so the only ways out are the two buttons, which both reset
        // mWatchCheckShowing and leave.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View.OnClickListener closeListener = v -> {
            dialog.dismiss();
            mWatchCheckShowing = false;
            if (!isFinishing() && !isDestroyed()) {
                leaveAction.run();
            }
        };
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(closeListener);
        dialogView.findViewById(R.id.tv_follow).setOnClickListener(v -> {
            // Follows through the room view holder when one exists, otherwise through the plain
            // attention request. The viewer leaves either way.
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.follow();
            } else if (!TextUtils.isEmpty(mLiveUid)) {
                CommonHttpUtil.setAttention(mLiveUid, null);
            }
            closeListener.onClick(v);
        });
    }

    public void exitLiveRoom() {
        exitLiveRoom(true);
    }

    public void exitLiveRoom(boolean closeSpeakRoom) {
        // 调用专属房离开接口（如果需要）
        if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
            Log.d("LiveAudienceActivityV2", "exitLiveRoom: 检测到专属房，调用离开专属房接口, sessionId=" + mExclusiveRoomSessionId);
            // Room type 99 ends the exclusive session; other types only leave it. Results are only
            // logged.
            if (mRoomType == 99) {
                LiveHttpUtil.exclusiveEndSession(mExclusiveRoomSessionId, new HttpCallback() {

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.d("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用成功, code=" + code);
                    }

                    @Override
                    public void onError() {
                        Log.e("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用失败");
                    }
                });
            } else {
                LiveHttpUtil.exclusiveRoomLeaveRoom(mExclusiveRoomSessionId, new HttpCallback() {
                    // Idempotent through mEnd: the first call sets the flag before releasing
                    // anything, so later calls from onLiveEnd, exitLiveRoom or a mic-down callback
                    // return at once. The same flag also changes back-press handling.
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.d("LiveAudienceActivityV2", "exitLiveRoom: 离开专属房接口调用成功, code=" + code);
                    }

                    @Override
                    public void onError() {
                        Log.e("LiveAudienceActivityV2", "exitLiveRoom: 离开专属房接口调用失败");
                    }
                });
            }

            // Cleared right after the request so a repeated exit does not notify the server twice.
            mExclusiveRoomSessionId = null;
        }
        try {
            if (closeSpeakRoom) {
                SocketVoiceRoomUtil.closeRoom(groupMsgHelper, getSocketClient(), mStream, false);
            }
            // quitRoom is sent before the mic check and its result is ignored. The viewer is
            // reported as gone even if stepping down fails.
            LiveHttpUtil.quitRoom(mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    L.e(mTag, "exitLiveRoom: 离开成功");
                }
            });
            // An on-mic viewer is torn down only after stepping down succeeds. On failure the
            // activity stays open and shows a toast.
            if (isSelfChatRoomUpMic() || isSelfSingleRoomUpMic()) {
                L.e(mTag, "exitLiveRoom: 检测到自己在麦上，先下麦再退出");
                userDownMic(() -> {
                    L.e(mTag, "exitLiveRoom: 下麦成功");
                    endPlay();
                    finish();
                    return null;
                }, () -> {
                    L.e(mTag, "exitLiveRoom: 下麦失败");
                    ToastUtil.show("下麦失败");
                    return null;
                });
            } else {
                endPlay();
                finish();
            }
        } catch (Exception ignore) {

        }
    }

    public void prepareVoiceRoomManagerClose() {
        // Marks the room ended ahead of the manager close request, so back presses exit directly.
        // resetLiveEndedAfterManagerCloseFailed undoes this if the close fails.
        mEnd = true;
        LiveHttpUtil.cancel("enterRoom");
    }

    void resetLiveEndedAfterManagerCloseFailed() {
        mEnd = false;
    }

    /*
     * 观众间
     */

    @Override
    protected void onDestroy() {
        boolean isAudienceMini = LiveMiniWindowHelper.isAudienceMini();
        // The heartbeat and PK monitor stop in every branch, including mini-window mode.
        stopExclusiveRoomHeartbeat();
        stopPkRemoteMonitor();
        if (mLiveAudienceViewHolder != null) {
            mLiveAudienceViewHolder.clearAnim();
        }
        FUUtil.save();
        // In mini-window mode TRTC and the room stay alive. The IM helper is handed to the keeper
        // and the field is nulled, so this Activity keeps no reference to it.
        if (isAudienceMini) {
            LiveMiniWindowHelper.clearMinimizing();
            // 小窗时，Activity 持有的 IM 监听交由 Keeper 持有
            if (groupMsgHelper != null) {
                // Whether this user is up on mic is passed along so the keeper can act on it while
                // minimized.
                boolean micUp = canAutoAgreeMicWhileMinimized();
                LiveMiniRoomImKeeper.adopt(groupMsgHelper, mStream, mLiveUid, micUp);
                groupMsgHelper = null;
            }
            L.e("LiveAudienceActivityV2", "onDestroy: audience mini, skip TRTCManager.release");
        } else if (mSkipHardReleaseOnDestroy) {
            // 多房间模式：跳过 release，由新房间自己管理 TRTC
            L.e("LiveAudienceActivityV2", "onDestroy: switch to multi room, skip TRTCManager.release");
        } else {
            // This full teardown runs only when neither the mini window nor a room switch keeps
            // TRTC alive.
            L.e("LiveAudienceActivityV2", "onDestroy: 断开连麦音视频");
            closeTrtcLinkMicAnchor();
            TRTCManager.release();
            onExitRoom();
            selfMicDown();
        }
        // Pending rooms are only started when the Activity is really finishing; a destroy that is
        // not finishing leaves the static targets set for a later destroy.
        if (isFinishing()) {
            // 检测待进入的邀请房间
            if (sPendingInviteBean != null) {
                try {
                    Log.e("LiveAudienceActivityV2", "onDestroy: 检测到待进入的邀请房间，准备进入邀请人的房间");
                    Log.e("LiveAudienceActivityV2", "onDestroy: 邀请人房间信息 - uid=" + sPendingInviteBean.getUid()
                            + ", stream=" + sPendingInviteBean.getStream()
                            + ", fromInvite=" + sPendingInviteBean.isFromInvite());
                    // The static is copied to a local and cleared before the async request, so the
                    // callback works on its own copy and a later destroy cannot start the same
                    // invite room twice.
                    final LiveBean pendingBean = sPendingInviteBean;
                    sPendingInviteBean = null;
                    // 先调用checkLive接口获取正确的stream和liveType等信息
                    LiveHttpUtil.checkLive(pendingBean.getUid(), pendingBean.getStream(),
                            new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    if (code == 0 && info.length > 0) {
                                        try {
                                            CheckLiveBean bean = JSONUtil.parseObject(JSONUtil.parseObject(info[0]), CheckLiveBean.class);
                                            if (bean != null) {
                                                // 更新pendingBean的信息
                                                if (bean.getStream() != null && !TextUtils.isEmpty(bean.getStream())) {
                                                    pendingBean.setStream(bean.getStream());
                                                }
                                                Integer roomType = bean.getRoomType();
                                                if (roomType != null && roomType > 0) {
                                                    pendingBean.setRoomType(roomType);
                                                } else {
                                                    // A missing or non-positive room type falls back to
                                                    // 1 on the bean, but roomTypeValue below keeps the
                                                    // raw server value, 0 when absent.
                                                    pendingBean.setRoomType(1);
                                                }

                                                int liveType = bean.getLiveType() != null ? bean.getLiveType() : 0;
                                                // LiveTypeVal是字符串格式，需要转换为数字
                                                int liveTypeVal = 0;
                                                try {
                                                    String liveTypeValStr = bean.getTypeVal() != null ? bean.getTypeVal() : "0";
                                                    // A non-numeric type value leaves liveTypeVal at 0.
                                                    // For example, "3" gives 3 and "abc" gives 0.
                                                    liveTypeVal = Integer.parseInt(liveTypeValStr);
                                                } catch (Exception e) {
                                                    Log.e("LiveAudienceActivityV2", "onDestroy: LiveTypeVal解析失败，使用默认值0");
                                                }
                                                boolean isLinkMic = bean.getLiveType() != null && bean.getLiveType() == 1;
                                                int roomTypeValue = bean.getRoomType() != null ? bean.getRoomType() : 0;

                                                Log.e("LiveAudienceActivityV2", "onDestroy: checkLive成功，准备进入房间，roomType=" + roomType + ", fromInvite=" + pendingBean.isFromInvite());
                                                // 立即进入新房间，roomCharge接口异步调用（不影响进入房间）
                                                Log.e("LiveAudienceActivityV2", "onDestroy: 立即进入房间，roomCharge接口异步调用");
                                                // Entry does not wait for roomCharge. Its result is
                                                // only logged, and a failure or non-zero code does
                                                // not block the new room.
                                                enterInviteRoom(pendingBean, liveType, liveTypeVal, isLinkMic, roomTypeValue);
                                                // 异步调用roomCharge接口（不等待返回结果，不影响进入房间）
                                                LiveHttpUtil.roomCharge(pendingBean.getUid(), pendingBean.getStream(), new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, String[] info) {
                                                        if (code == 0) {
                                                            Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge成功（扣费房间）");
                                                        } else {
                                                            Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge返回code=" + code + ", msg=" + msg + "（非扣费房间，正常）");
                                                        }
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge网络错误（不影响进入房间）");
                                                    }

                                                    @Override
                                                    public boolean showLoadingDialog() {
                                                        return false; // 异步调用，不显示loading
                                                    }
                                                });
                                            } else {
                                                Log.e("LiveAudienceActivityV2", "onDestroy: checkLive返回数据解析失败");
                                                ToastUtil.show("无法进入房间");
                                            }
                                        } catch (Exception e) {
                                            Log.e("LiveAudienceActivityV2", "onDestroy: checkLive数据解析异常 " + e.getMessage());
                                            e.printStackTrace();
                                            ToastUtil.show("无法进入房间");
                                        }
                                    } else {
                                        Log.e("LiveAudienceActivityV2", "onDestroy: checkLive失败，code=" + code + ", msg=" + msg);
                                        ToastUtil.show(msg);
                                    }
                                }

                                @Override
                                public void onError() {
                                    Log.e("LiveAudienceActivityV2", "onDestroy: checkLive网络错误");
                                    ToastUtil.show("网络错误，请稍后重试");
                                }

                                @Override
                                public boolean showLoadingDialog() {
                                    return false;
                                }
                            });
                } catch (Exception e) {
                    Log.e("LiveAudienceActivityV2", "onDestroy: 启动邀请人的直播间失败 " + e.getMessage());
                    e.printStackTrace();
                    // This clears the static again in case the failure came before the
                    // copy-and-clear above.
                    sPendingInviteBean = null;
                }
            } else if (sPendingPkBean != null) {
                try {
                    // The application context is used because this Activity is finishing. Starting
                    // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    Intent newIntent = new Intent(getApplicationContext(), LiveAudienceActivityV2.class);
                    newIntent.putExtra("liveBean", sPendingPkBean);
                    if (sPendingPkExtras != null) {
                        newIntent.putExtras(sPendingPkExtras);
                    }
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(newIntent);
                    L.e("LiveAudienceActivityV2", "onDestroy: 启动待跳转的PK直播间 uid=" + sPendingPkBean.getUid());
                } catch (Exception e) {
                    L.e("LiveAudienceActivityV2", "onDestroy: 启动待跳转直播间失败 " + e.getMessage());
                }
            }
            // The PK target and extras are cleared on every finishing destroy, whether or not the
            // launch above ran or failed.
            sPendingPkBean = null;
            sPendingPkExtras = null;
            mIsEnteringPkAnchorRoom = false;
        }
        super.onDestroy();
        L.e("LiveAudienceActivity-------onDestroy------->");
        // The static is only cleared if it still points to this instance, so a newer audience
        // Activity that already registered keeps its reference.
        if (audienceActivity == this) {
            audienceActivity = null;
        }
    }

    public void roomChargeUpdateVotes() {
        sendUpdateVotesMessage(mLiveTypeVal);
    }

    public void pausePlay() {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.pausePlay();
        }
    }

    /**
     * The lookup order is mRoomType, then mLiveBean, then getRoomType(). An exception in the first
     * two falls through to the next source, and anything unresolved counts as not single.
     */
    private boolean isCurrentRoomTypeSingle() {
        try {
            if (mRoomType != null) {
                return mRoomType == 1;
            }
            if (mLiveBean != null) {
                return mLiveBean.getRoomType() == 1;
            }
        } catch (Exception ignored) {}
        try {
            Integer roomType = getRoomType();
            return roomType != null && roomType == 1;
        } catch (Exception ignored) {}
        return false;
    }

    public void resumePlay() {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.resumePlay();
        }
    }

    /**
     * This only acts for live type 3 when a charge was blocked by low coins. The flag is cleared
     * before the request so repeated calls do not send duplicate charges.
     */
    public void onChargeSuccess() {
        if (mLiveType == 3 && mCoinNotEnough) {
            mCoinNotEnough = false;
            LiveHttpUtil.roomCharge(mLiveUid, mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        roomChargeUpdateVotes();
                        // The vote update always runs on success, but resuming play and the timed
                        // charge need the room view holder.
                        if (mLiveRoomViewHolder != null) {
                            resumePlay();
                            mLiveRoomViewHolder.startRequestTimeCharge();
                        }
                    } else if (code == 1008) {
                        mCoinNotEnough = true;
                        DialogUitl.showSimpleDialog(mContext, WordUtil.getString(R.string.live_coin_not_enough), false, new DialogUitl.SimpleCallback2() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                RouteUtil.forwardMyCoin(mContext);
                            }

                            @Override
                            public void onCancelClick() {
                                exitLiveRoom();
                            }
                        });
                    }
                }
            });
        }
    }

    public void setCoinNotEnough(boolean coinNotEnough) {
        mCoinNotEnough = coinNotEnough;
    }

    /**
     * 连麦TX加速
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicTxAccEvent(LinkMicTxAccEvent e) {
        // Only the Tx player view holder handles this event; other holders ignore it.
        if (mLivePlayViewHolder != null) {
            if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                ((LivePlayTxViewHolder) mLivePlayViewHolder).onLinkMicTxAccEvent(e.isLinkMic());
            }
        }
    }

    /**
     * 监听连麦邀请事件（监听所有邀请消息，不限于当前房间主播）
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteEvent(InviteEvent e) {
        Log.e("LiveAudienceActivityV2", "收到邀请: type=" + e.getInviteType() + ", from=" + e.getFromName() + ", currentUid=" + mLiveUid);

        // 只处理连麦邀请类型
        if (e.getInviteType() != 2) {
            Log.e("LiveAudienceActivityV2", "收到邀请: 不是连麦邀请类型，忽略，type=" + e.getInviteType());
            return;
        }

        String inviteAnchorUid = e.getFromUid(); // 使用getFromUid获取邀请者的uid
        Log.e("LiveAudienceActivityV2", "收到邀请: 检查是否是当前房间主播的邀请，inviteAnchorUid=" + inviteAnchorUid + ", currentRoomUid=" + mLiveUid);
        Log.e("LiveAudienceActivityV2", "收到邀请: 准备显示邀请弹框");
        showLinkmicInviteDialogInRoom(e);
    }

    /**
     * 在房间内显示连麦邀请弹框
     */
    private void showLinkmicInviteDialogInRoom(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String fromName = inviteEvent.getFromName();
        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String avatar = inviteEvent.getFromAvatar();
        // The invite id serves as the target stream throughout the accept flow.
        String stream = inviteEvent.getInviteId();

        // An invite without an anchor uid or stream is dropped without a dialog.
        if (TextUtils.isEmpty(inviteAnchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "连麦邀请信息不完整: anchorUid=" + inviteAnchorUid + ", stream=" + stream);
            return;
        }

        LinkmicInviteDialogFragment fragment = LinkmicInviteDialogFragment.newInstance(
                fromName != null ? fromName : "主播",
                inviteAnchorUid, // 直接使用uid
                avatar != null ? avatar : "",
                stream // 保存stream信息
        );

        fragment.setActionListener(new LinkmicInviteDialogFragment.ActionListener() {
            @Override
            public void onRefuse() {
                // 用户拒绝，不做任何处理，继续当前房间
                Log.e("LiveAudienceActivityV2", "用户拒绝连麦邀请（在房间内）");
            }

            @Override
            public void onAccept() {
                // 用户接受，处理邀请
                Log.e("LiveAudienceActivityV2", "用户接受连麦邀请（在房间内），准备退出当前房间并进入新房间");
                handleAcceptInviteInRoom(inviteEvent);
            }
        });
        fragment.show(getSupportFragmentManager(), "LinkmicInviteDialogInRoom");
    }

    /**
     * 处理在房间内接受连麦邀请的逻辑
     * 如果是当前房间主播的邀请，直接上麦；否则退出当前房间并进入新房间
     */
    private void handleAcceptInviteInRoom(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String stream = inviteEvent.getInviteId();

        // This check is the only guard for the permission step, which calls stream.equals without
        // rechecking that stream is non-empty.
        if (TextUtils.isEmpty(inviteAnchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 邀请信息不完整");
            ToastUtil.show("邀请信息不完整，无法进入房间");
            return;
        }

        Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 开始处理，anchorUid=" + inviteAnchorUid + ", stream=" + stream + ", currentUid=" + mLiveUid);

        // 先检查麦克风和相机权限
        Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 检查相机和麦克风权限");
        // Audio and camera permissions are requested together, and the invite only proceeds when
        // both are granted. A denial ends the flow silently.
        PermissionUtil.checkPermission(this, R.string.need_audio_title, R.string.need_audio, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // 权限检查通过，继续处理邀请
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 权限检查通过，继续处理邀请");
                handleAcceptInviteInRoomWithPermission(inviteEvent);
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * 权限检查通过后，继续处理邀请
     */
    private void handleAcceptInviteInRoomWithPermission(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String stream = inviteEvent.getInviteId();

        // 检查是否是当前房间主播的邀请
        boolean isCurrentRoomAnchor = !TextUtils.isEmpty(inviteAnchorUid)
                && !TextUtils.isEmpty(mLiveUid)
                && inviteAnchorUid.equals(mLiveUid);

        // If the invite comes from the current anchor, the user goes up on mic in place. A
        // matching anchor with a different stream only shows a toast and does not switch rooms.
        if (isCurrentRoomAnchor) {
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: 是当前房间主播的邀请，直接上麦，不退出房间");

            // 检查stream是否匹配当前房间
            if (!TextUtils.isEmpty(mStream) && stream.equals(mStream)) {
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: stream匹配，直接调用joinMic接口上麦");
                // 直接调用joinMic接口上麦
                directUpMicFromInvite(inviteAnchorUid, stream);
            } else {
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: stream不匹配，当前stream=" + mStream + ", 邀请stream=" + stream);
                ToastUtil.show("房间信息不匹配");
            }
        } else {
            // An invite from any other anchor leaves this room and enters the inviter's.
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: 不是当前房间主播的邀请，退出房间并进入新房间");
            // 不是当前房间主播的邀请，退出当前房间并进入新房间
            exitRoomAndEnterNewRoom(inviteEvent);
        }
    }

    /**
     * 邀请上麦：调用 joinMic 分配麦位后进入对应频道并推流
     */
    private void directUpMicFromInvite(String anchorUid, String stream) {
        Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 开始处理，anchorUid=" + anchorUid + ", stream=" + stream);
        
        // Both values are required. If either is null or empty, the method returns before any
        // request is sent.
        if (TextUtils.isEmpty(anchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 参数不完整");
            ToastUtil.show("参数不完整，无法上麦");
            return;
        }

        // 调用 joinMic 接口获取 UserSign 并分配麦位
        LiveHttpUtil.joinMic(anchorUid, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: joinMic 接口返回，code=" + code + ", msg=" + msg);
                
                // Any non-zero code stops the flow before any UI or channel state changes.
                if (code != 0) {
                    L.e(mTag, "directUpMicFromInvite: joinMic 接口返回错误码，code=" + code + ", msg=" + msg + "，停止上麦流程");
                    ToastUtil.show("上麦失败：" + msg);
                    return;
                }

                // Only the first element of info is read.
                if (info == null || info.length == 0) {
                    L.e(mTag, "directUpMicFromInvite: joinMic 接口返回数据为空，停止上麦流程");
                    ToastUtil.show("上麦失败：返回数据为空");
                    return;
                }

                try {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    String userSign = TRTCManager.parseUserSign(obj);
                    int position = JSONUtil.getIntOrNull(obj, "position");
                    String userStream = JSONUtil.getStringOrNull(obj, "user_stream");
                    String returnedStream = JSONUtil.getStringOrNull(obj, "stream");

                    // 检查必要参数，如果不满足直接停止后续流程
                    if (position < 0) {
                        L.e(mTag, "directUpMicFromInvite: position无效（position=" + position + "），停止上麦流程");
                        ToastUtil.show("上麦失败：麦位分配失败");
                        return;
                    }
                    
                    if (TextUtils.isEmpty(userSign)) {
                        L.e(mTag, "directUpMicFromInvite: userSign为空，停止上麦流程");
                        ToastUtil.show("上麦失败：UserSign获取失败");
                        return;
                    }
                    
                    if (TextUtils.isEmpty(returnedStream)) {
                        L.e(mTag, "directUpMicFromInvite: stream为空，停止上麦流程");
                        ToastUtil.show("上麦失败：流名获取失败");
                        return;
                    }
                    
                    L.e(mTag, "directUpMicFromInvite: 所有参数检查通过，开始上麦流程");
                    
                    // 所有参数检查通过后，才更新UI和执行后续操作
                    mUserStream = userStream;
                    
                    // 根据房间类型处理麦位UI更新（单人间和多人间的position映射不同）
                    if (mRoomType != null && mRoomType == 1) {
                        // 单人间麦位映射：后端 position=1 → UI位置0，position=2 → UI位置1
                        int uiPos = -1;
                        
                        // Single-room backend positions are 1-based and the UI is 0-based, so
                        // position 1 maps to slot 0 and position 2 maps to slot 1. Any other
                        // non-negative position leaves the mic UI unchanged but still goes on to
                        // handleSingleRoomUpMic.
                        if (position == 1) {
                            uiPos = 0;
                        } else if (position == 2) {
                            uiPos = 1;
                        }
                        
                        if (uiPos >= 0) {
                            UserBean u = CommonAppConfig.getInstance().getUserBean();
                            if (u != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                                SingleVoiceMicManager manager = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                                if (manager != null) {
                                    Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 单人间更新麦位UI，调用manager.onUserUpMic，后端position=" + position + ", UI position=" + uiPos);
                                    manager.onUserUpMic(u.getId(), u.getUserNiceName(), u.getAvatar(), u.getGarlandUrl(), uiPos);
                                }
                            }
                        }
                        handleSingleRoomUpMic(userSign, returnedStream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    } else {
                        // 多人间：更新麦位UI
                        UserBean u = CommonAppConfig.getInstance().getUserBean();
                        if (u != null && mLiveChatRoomLinkMicViewHolder != null) {
                            Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 四人间更新UI，调用onUserUpMic，position=" + position);
                            mLiveChatRoomLinkMicViewHolder.onUserUpMic(
                                    u.getId(),
                                    u.getUserNiceName(),
                                    u.getAvatar(),
                                    u.getGarlandUrl(),
                                    position
                            );
                        }

                        int uid = CommonAppConfig.getInstance().getIntUid();
                        boolean quadVoice = isQuadRoomVoiceMicPosition(position);
                        // 进频道前记录是否已在同一频道
                        boolean inSameChannel = TRTCManager.isInSameChannel(returnedStream, uid);
                        if (quadVoice) {
                            joinQuadVoiceMicChannel(userSign, returnedStream, uid);
                        } else {
                            joinVideoMicChannel(userSign, returnedStream, uid);
                        }
                        // 推流：语音麦且原本不在同一频道时，延迟 400ms 再启动
                        if (mLiveChatRoomLinkMicViewHolder != null) {
                            Runnable startPushTask = () -> {
                                mLiveChatRoomLinkMicViewHolder.startPush("", position, new LivePushListener() {
                                    @Override
                                    public void onPreviewStart() {
                                        L.e(mTag, "directUpMicFromInvite: 视频预览开始");
                                    }

                                    @Override
                                    public void onPushStart() {
                                        L.e(mTag, "directUpMicFromInvite: 推流开始，发送action=5消息");
                                        if (quadVoice) {
                                            refreshMicRippleViewsAfterUpMic();
                                        }
                                        // The action=5 message goes out only after push has
                                        // actually started.
                                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                                    }

                                    @Override
                                    public void onPushFailed() {
                                        L.e(mTag, "directUpMicFromInvite: 推流失败");
                                        ToastUtil.show("推流失败");
                                    }
                                });
                            };
                            // The 400 ms delay applies only to a voice mic position in a channel
                            // the user had not already joined. In every other case push starts
                            // synchronously on the current thread.
                            if (quadVoice && !inSameChannel) {
                                new Handler(Looper.getMainLooper()).postDelayed(startPushTask, 400L);
                            } else {
                                startPushTask.run();
                            }
                        } else {
                            L.e(mTag, "directUpMicFromInvite: mLiveChatRoomLinkMicViewHolder为null，无法开始推流");
                            ToastUtil.show("推流失败：视图未初始化");
                        }

                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    }

                    // This runs for both room types as soon as the channel join is requested. It
                    // does not wait for push to start, so the success toast can appear before a
                    // delayed or failed push.
                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        SocketVoiceRoomUtil.handleMicUpApply(groupMsgHelper, mSocketClient, u, position);
                    }
                    ToastUtil.show("上麦成功");
                    L.e(mTag, "directUpMicFromInvite: 上麦流程完成");
                } catch (Exception e) {
                    L.e(mTag, "directUpMicFromInvite: 解析返回数据失败: " + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show("上麦失败：" + e.getMessage());
                }
            }

            @Override
            public void onError() {
                L.e(mTag, "directUpMicFromInvite: joinMic 接口调用失败（网络错误），停止上麦流程");
                ToastUtil.show("上麦失败：网络错误");
            }
        });
    }

    /**
     * 接受邀请后退出当前房间并进入新房间
     */
    private void exitRoomAndEnterNewRoom(InviteEvent inviteEvent) {
        // A null event is ignored without any message.
        if (inviteEvent == null) {
            return;
        }
        
        String anchorUid = inviteEvent.getFromUid();
        // The invite id is used as the target room's stream name.
        String stream = inviteEvent.getInviteId();
        String inviterName = inviteEvent.getFromName();
        String inviterAvatar = inviteEvent.getFromAvatar();
        
        if (TextUtils.isEmpty(anchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 邀请信息不完整，anchorUid=" + anchorUid + ", stream=" + stream);
            ToastUtil.show("邀请信息不完整，无法进入房间");
            return;
        }
        
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 准备退出当前房间并进入邀请人的房间");
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 邀请人信息 - uid=" + anchorUid + ", stream=" + stream + ", name=" + inviterName);
        
        // 构建邀请人房间的 LiveBean
        LiveBean inviteBean = new LiveBean();
        inviteBean.setUid(anchorUid);
        inviteBean.setStream(stream);
        inviteBean.setFromInvite(true); // 标记为从邀请进入
        if (!TextUtils.isEmpty(inviterName)) {
            inviteBean.setUserNiceName(inviterName);
        }
        if (!TextUtils.isEmpty(inviterAvatar)) {
            inviteBean.setAvatar(inviterAvatar);
        }
        
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 构建LiveBean完成，fromInvite=" + inviteBean.isFromInvite() + ", uid=" + inviteBean.getUid() + ", stream=" + inviteBean.getStream());
        
        // 保存待处理的邀请信息
        sPendingInviteBean = inviteBean;
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 已保存到sPendingInviteBean，准备退出当前房间");
        
        // 退出当前房间
        exitLiveRoom();
    }

    /**
     * 进入邀请人的房间
     */
    private void enterInviteRoom(LiveBean inviteBean, int liveType, int liveTypeVal, boolean isChatroom, int voiceChatRoomType) {
        // inviteBean is dereferenced right away, so it must not be null.
        Log.e("LiveAudienceActivityV2", "enterInviteRoom: 准备进入邀请房间，roomType=" + inviteBean.getRoomType() + ", fromInvite=" + inviteBean.isFromInvite());
        
        // 根据房间类型选择不同的 Activity
        Integer roomType = inviteBean.getRoomType();
        boolean isFromInvite = inviteBean.isFromInvite(); // 获取邀请标记
        
        // A null roomType falls through to the multi-room branch.
        if (roomType != null && roomType == 1) {
            // 单人间（roomType=1）：跳转到单人间 Activity
            Log.e("LiveAudienceActivityV2", "enterInviteRoom: 跳转到单人间，fromInvite=" + isFromInvite);
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK (added below)
            // is required for startActivity.
            Intent intent = new Intent(getApplicationContext(), LiveAudienceActivityV2.class);
            intent.putExtra("liveBean", inviteBean);
            intent.putExtra("liveType", liveType);
            intent.putExtra("liveTypeVal", liveTypeVal);
            // The single-room target always gets an empty key, position 0, sdk 1 and isChatRoom
            // false, whatever the caller passed in for isChatroom.
            intent.putExtra("liveKey", "");
            intent.putExtra("livePosition", 0);
            intent.putExtra("liveSdk", 1);
            intent.putExtra("isChatRoom", false);
            intent.putExtra("voiceChatRoomType", voiceChatRoomType);
            intent.putExtra("fromInvite", isFromInvite); // 标记为从邀请进入（显式传递）
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } else {
            // 多人间：跳转到多人间 Activity
            Log.e("LiveAudienceActivityV2", "enterInviteRoom: 跳转到多人间，fromInvite=" + isFromInvite);
            Intent intent = new Intent();
            // The multi-room screen is addressed by package and class name strings and receives
            // only liveBean. liveType, liveTypeVal, isChatroom and voiceChatRoomType are not
            // passed on this path.
            intent.setClassName("com.torlera.jiayuanmiai", "com.torlera.livex.activity.MultiRoomAudienceActivity");
            intent.putExtra("liveBean", inviteBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * This does nothing when the play view holder has not been created. The second argument is
     * always 0.
     */
    public void onLinkMicTxAnchor(boolean anchorLinkMic) {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.setAnchorLinkMic(anchorLinkMic, 0);
        }
    }

    /*
     * 观众直播间
     */

    /**
     * 进入PK对方主播直播间
     */
    public void enterPkAnchorRoom() {
        // 防止重复点击导致的多次请求
        if (mIsEnteringPkAnchorRoom) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 已在处理跳转请求，忽略重复点击");
            return;
        }

        // 只在 roomType 为 1 的直播间中允许跳转
        if (getRoomType() == null || getRoomType() != 1) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 当前房间类型不支持跳转，roomType=" + getRoomType());
            return;
        }

        // 检查自己是否在麦上
        if (isSelfSingleRoomUpMic()) {
            ToastUtil.show("当前正在麦上，无法进入对方直播间");
            return;
        }

        // presenter 判空
        if (mLiveLinkMicAnchorPresenter == null) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: mLiveLinkMicAnchorPresenter为null");
            return;
        }

        String pkUid = mLiveLinkMicAnchorPresenter.getPkUid();
        // A pkUid of "0" is treated the same as an empty one, meaning there is no PK opponent to
        // jump to.
        if (TextUtils.isEmpty(pkUid) || "0".equals(pkUid)) {
            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: pkUid为空或为0");
            return;
        }

        L.e("PK_JUMP", "enterPkAnchorRoom start pkUid=" + pkUid +
                " roomType=" + getRoomType() +
                " selfUid=" + mLiveUid +
                " stream=" + mStream +
                " presenterNull=" + (mLiveLinkMicAnchorPresenter == null));
        L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 开始进入对方主播直播间，pkUid=" + pkUid);
        // The flag is set only after every synchronous check has passed, so the early returns
        // above never leave it stuck. Each failure branch of the callback must clear it itself. On
        // the success path it is cleared in the finally block of switchToNewRoomInPlace.
        mIsEnteringPkAnchorRoom = true;
        // 通过接口获取对方主播的直播间信息
        LiveHttpUtil.getLiveInfo(pkUid, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo返回 code=" + code + ", msg=" + msg);

                // Only the first element of info is parsed, and any code other than 0 counts as
                // failure.
                if (code == 0 && info.length > 0) {
                    try {
                        LiveBean targetBean = JSONUtil.parseObject(info[0], LiveBean.class);
                        
                        if (targetBean != null && !TextUtils.isEmpty(targetBean.getStream())) {
                            L.e("PK_JUMP", "enterPkAnchorRoom getLiveInfo ok uid=" + targetBean.getUid() +
                                    " name=" + targetBean.getUserNiceName() +
                                    " stream=" + targetBean.getStream() +
                                    " roomType=" + targetBean.getRoomType());
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 获取到对方主播信息，准备进入直播间");
                            L.e("LiveAudienceActivityV2", "对方主播信息: uid=" + targetBean.getUid() + 
                                ", name=" + targetBean.getUserNiceName() + 
                                ", stream=" + targetBean.getStream());
                            // 当前已经在对方主播直播间，直接忽略，避免重复切换
                            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 目标直播间就是当前直播间，忽略");
                                mIsEnteringPkAnchorRoom = false;
                                ToastUtil.show("您已经在该直播间");
                                return;
                            }
                            
                            // 使用当前Activity直接切换到对方直播间
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 开始在当前Activity内切换直播间");
                            switchToNewRoomInPlace(targetBean, mLiveType, mLiveTypeVal);
                        } else {
                            L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 解析LiveBean失败或stream为空");
                            mIsEnteringPkAnchorRoom = false;
                            ToastUtil.show("暂时无法进入对方直播间");
                        }
                    } catch (Exception e) {
                        L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: 解析LiveBean异常: " + e.getMessage());
                        e.printStackTrace();
                        mIsEnteringPkAnchorRoom = false;
                        ToastUtil.show("暂时无法进入对方直播间");
                    }
                } else {
                    L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo失败");
                    mIsEnteringPkAnchorRoom = false;
                    ToastUtil.show("暂时无法进入对方直播间");
                }
            }

            @Override
            public void onError() {
                L.e("LiveAudienceActivityV2", "enterPkAnchorRoom: getLiveInfo网络错误");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 判断是否正在进入PK对方主播直播间
     * @return true表示正在处理跳转请求
     */
    public boolean isEnteringPkAnchorRoom() {
        // Callers can read this to avoid starting another room switch while a lookup is in flight.
        return mIsEnteringPkAnchorRoom;
    }

    /** A tap on the site-wide banner takes the viewer to the room it tells of. */
    @Override
    public void onGlobalGift(GlobalGiftBean bean) {
        super.onGlobalGift(bean);
        if (bean != null && mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.getContentView().findViewById(R.id.global_gift_text).setOnClickListener(v -> jumpToGiftRedRainRoom(bean));
        }
    }

    public void jumpToGiftRedRainRoom(final GlobalGiftBean bean) {
        if (bean == null || !bean.canJumpToRoom() || TextUtils.isEmpty(bean.getLiveUid())) {
            return;
        }
        // The rain id is recorded before either branch, so both the same-room path and the switch
        // path have it.
        markPendingGiftRedRainId(bean.getRainId());
        // The user counts as already in the target room when the anchor uid matches and the bean's
        // stream is empty or equals the current stream. An empty stream matches any stream.
        if (TextUtils.equals(bean.getLiveUid(), mLiveUid)
                && (TextUtils.isEmpty(bean.getStream()) || TextUtils.equals(bean.getStream(), mStream))) {
            checkGiftRedRainState();
            return;
        }
        LiveHttpUtil.getLiveInfo(bean.getLiveUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        LiveBean targetBean = JSONUtil.parseObject(info[0], LiveBean.class);
                        if (targetBean == null || TextUtils.isEmpty(targetBean.getStream())) {
                            ToastUtil.show("暂时无法进入该直播间");
                            return;
                        }
                        // The bean's stream and room type replace the values fetched from the
                        // server. A room type of 0 or below keeps the server value.
                        if (!TextUtils.isEmpty(bean.getStream())) {
                            targetBean.setStream(bean.getStream());
                        }
                        int roomType = bean.getRoomTypeInt();
                        if (roomType > 0) {
                            targetBean.setRoomType(roomType);
                        }
                        // Only the uid is compared, after the overrides above. A matching uid with
                        // a different stream is still treated as the current room.
                        if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                            checkGiftRedRainState();
                            return;
                        }
                        switchToNewRoomInPlace(targetBean, mLiveType, mLiveTypeVal);
                    } catch (Exception e) {
                        ToastUtil.show("暂时无法进入该直播间");
                    }
                } else {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "暂时无法进入该直播间" : msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 处理onNewIntent，支持PK跳转时在当前Activity内切换直播间
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent() calls see this intent rather than the one
        // that started the activity.
        setIntent(intent); // 更新Intent
        
        if (intent == null) {
            return;
        }
        
        // 检查是否是PK跳转
        boolean isFromPkJump = intent.getBooleanExtra("extra_from_pk_jump", false);
        // Only intents carrying extra_from_pk_jump switch rooms. Any other intent only replaces
        // the stored intent.
        if (isFromPkJump) {
            LiveBean targetBean = intent.getParcelableExtra("liveBean");
            L.e("LiveAudienceActivityV2", "onNewIntent: pk jump -> " + (targetBean != null ? targetBean.getUid() : "null"));
            // 在现有Activity内切换直播间
            handlePkJumpIntent(intent, targetBean);
        }
    }

    /**
     * 在当前Activity内切换到新直播间
     */
    private void switchToNewRoomInPlace(LiveBean targetBean, int targetLiveType, int targetLiveTypeVal) {
        try {
            L.e("PK_JUMP", "switchToNewRoomInPlace from=" + (mLiveBean != null ? mLiveBean.getUid() : "null") +
                    " to=" + (targetBean != null ? targetBean.getUid() : "null") +
                    " toStream=" + (targetBean != null ? targetBean.getStream() : "null"));
            if (targetBean == null || TextUtils.isEmpty(targetBean.getStream())) {
                L.e("PK_JUMP", "switchToNewRoomInPlace abort: bean/stream empty");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("无法进入对方直播间");
                return;
            }
            
            // 当前已经在对方直播间，避免重复切换
            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                L.e("PK_JUMP", "switchToNewRoomInPlace abort: same room");
                mIsEnteringPkAnchorRoom = false;
                ToastUtil.show("您已经在该直播间");
                return;
            }
            
            // 保存新直播间信息
            mLiveType = targetLiveType;
            mLiveTypeVal = targetLiveTypeVal;
            mKey = targetBean.getUid();
            mPosition = 0;
            
            // 离开当前直播间
            leaveCurrentLiveRoomForSwitch();
            
            L.e("PK_JUMP", "leaveCurrentLiveRoomForSwitch done, dispatch checkLive");
            // checkLive runs only after the old room has been left. When this returns, the finally
            // block clears the flag, so the guard covers only the lookup and this synchronous
            // dispatch, not whatever checkLive starts afterwards.
            checkLive(targetBean);
        } catch (Exception e) {
            L.e("PK_JUMP", "switchToNewRoomInPlace exception: " + e.getMessage());
            e.printStackTrace();
            ToastUtil.show("切换直播间失败，请稍后重试");
        } finally {
            // 无论成功与否都重置标志位，避免用户被锁定
            mIsEnteringPkAnchorRoom = false;
        }
    }

    /**
     * 处理PK跳转Intent，在当前Activity内切换直播间
     */
    private void handlePkJumpIntent(Intent intent, LiveBean targetBean) {
        try {
            if (targetBean == null) {
                L.e("LiveAudienceActivityV2", "handlePkJumpIntent: targetBean is null");
                return;
            }
            
            // 如果已经是目标直播间，不需要切换
            if (mLiveBean != null && TextUtils.equals(mLiveBean.getUid(), targetBean.getUid())) {
                L.e("LiveAudienceActivityV2", "handlePkJumpIntent: target is current live room, ignore");
                return;
            }

            // 取消当前请求
            LiveHttpUtil.cancel("checkLive");
            LiveHttpUtil.cancel("enterRoom");
            LiveHttpUtil.cancel("roomCharge");

            // 清理当前直播间数据（离开直播间）
            clearRoomData();

            {//TRTC初始化
                // TRTC is initialised again after clearRoomData, together with beauty preparation
                // and the volume listener, before the new room is entered. onLiveRoomChangeEvent
                // repeats the same block, so changes here should be mirrored there.
                String sdkApp = String.valueOf(1600159054);
                TRTCManager.init(getApplicationContext(), sdkApp, rtcListener);
                // 预初始化美颜
                FUUtil.prepareForMicCapture();
                TRTCManager.setVolumeIndicationListener((userId, volume, finalVolume) -> VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, finalVolume));
            }

            // 从Intent中获取必要参数
            mLiveType = intent.getIntExtra("liveType", mLiveType);
            mLiveTypeVal = intent.getIntExtra("liveTypeVal", mLiveTypeVal);
            mLiveSDK = intent.getIntExtra("liveSdk", mLiveSDK);
            mIsChatRoom = intent.getBooleanExtra("isChatRoom", mIsChatRoom);
            setChatRoomType(intent.getIntExtra("voiceChatRoomType", mChatRoomType));
            mKey = intent.getStringExtra("liveKey");
            if (TextUtils.isEmpty(mKey)) {
                mKey = targetBean.getUid();
            }
            mPosition = intent.getIntExtra("livePosition", 0);

            // 设置直播间数据
            setLiveRoomData(targetBean);

            // 进入新直播间
            enterRoom();

        } finally {
            mIsEnteringPkAnchorRoom = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomChangeEvent(LiveRoomChangeEvent event) {
        LiveBean liveBean = event.getLiveBean();
        if (liveBean != null) {
            String uid = liveBean.getUid();
            // An event with an empty uid, or with the uid of the current anchor, is ignored, so
            // nothing is cleared or re-entered.
            if (!TextUtils.isEmpty(uid) && !uid.equals(mLiveUid)) {
                // 取消当前请求
                LiveHttpUtil.cancel("checkLive");
                LiveHttpUtil.cancel("enterRoom");
                LiveHttpUtil.cancel("roomCharge");

                //清理
                clearRoomData();

                {//TRTC初始化
                    String sdkApp = String.valueOf(1600159054);
                    TRTCManager.init(getApplicationContext(), sdkApp, rtcListener);
                    // 预初始化美颜
                    FUUtil.prepareForMicCapture();
                    TRTCManager.setVolumeIndicationListener((userId, volume, finalVolume) -> VoiceVolumeManager.Companion.getInstance().onVolumeIndication(userId, volume, finalVolume));
                }
                //重新设置数据
                setLiveRoomData(liveBean);
                // In this path the live type values are assigned after setLiveRoomData, so that
                // call still sees the previous type. handlePkJumpIntent assigns them before.
                mLiveType = event.getLiveType();
                mLiveTypeVal = event.getLiveTypeVal();

                // 进入新直播间
                enterRoom();
            }
        }
    }

    // 直播间商品浮层
    public void liveGoodsFloat() {
        SocketChatUtil.liveGoodsFloat(mSocketClient);
    }

    public void showFunctionDialogVoice(boolean hasFace){
        LiveFunctionDialogFragmentV2 fragment = new LiveFunctionDialogFragmentV2();
        Bundle bundle = new Bundle();
        // The voice variant always turns off the game and flash entries. It passes the task and
        // lucky-pan switches and the caller's face flag.
        bundle.putBoolean("hasGame", false);
        bundle.putBoolean("openFlash", false);
        bundle.putBoolean("TASK", mTaskSwitch);
        bundle.putBoolean("LUCK_PAN", mLuckPanSwitch);
        bundle.putBoolean("HAS_FACE", hasFace);
        bundle.putBoolean("HAS_MSG", true);
        // linkMic is true only when a link-mic presenter exists and reports an active link.
        bundle.putBoolean("linkMic",  mLiveLinkMicPresenter != null && mLiveLinkMicPresenter.isLinkMic());
        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }

    public void showFunctionDialog() {
        LiveFunctionDialogFragmentV2 fragment = new LiveFunctionDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("HAS_MSG", true);
        bundle.putBoolean("linkMic",  mLiveLinkMicPresenter != null && mLiveLinkMicPresenter.isLinkMic());
        fragment.setArguments(bundle);
        fragment.setFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }

    @Override
    public void onClick(int tag) {
        // Tags are click ids sent back by the function dialog. Any tag not listed here is ignored.
        switch (tag) {
            case 2005:
                openShareWindow();
                break;
            case 2011:
                openPrizePoolWindow();
                break;
            case 2007:
                openRedPackSendWindow();
                break;
            case 2010:
                openDailyTaskWindow();
                break;
            case 2013:
                openChatListWindow();
                break;
            case 2015://视频直播间连麦
                if (mLiveLinkMicPresenter != null) {
                    mLiveLinkMicPresenter.onLinkMicBtnClick();
                }
                break;
            case 2001://美颜
                beauty();
                break;
            case 2016://语音聊天室魔法音效
                openSoundEffectDialog();
                break;
            case 2014://语音聊天室美颜
                openVoiceRoomFace();
                break;
            case 2018://语音聊天室麦上用户音卡菜单
                openSoundCardDialog();
                break;
            case 2017://游戏H5
                // 打开H5游戏页面
                openGameH5();
                break;


        }
    }

    private void openGameH5() {
        // 获取游戏URL
        String gameUrl = LiveUtilKt.getGameUrl();
        
        Log.e("LiveAudienceActivityV2", "准备打开H5游戏页面，URL: " + gameUrl);
        
        // 显示H5游戏页面
        WebViewDialog4 dialog = new WebViewDialog4();
        Bundle args = new Bundle();
        args.putString("url", gameUrl);
        dialog.setArguments(args);
        // This assumes mContext is an AbsActivity. Any other context type throws
        // ClassCastException here.
        dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "WebViewDialog");
    }

    @Override
    public void beautyInChatRoom() {
        beauty();
    }

    /**
     * 美颜
     */
    public void beauty() {
        FUUtil.addView(this,1);
    }

    /**
     * 请求下麦
     */
    protected void userDownMic() {
        LiveHttpUtil.userDownVoiceMic(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 the down-mic message is broadcast and the local mic state is updated.
                // Audio push is not stopped in this branch.
                if (code == 0) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient,
                            CommonAppConfig.getInstance().getUid(), 0);
                    onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                }

                // Code 1002 also broadcasts the down-mic and updates local state, and additionally
                // stops audio push. Errors from stopping push are logged and not rethrown.
                if (code == 1002) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient,
                            CommonAppConfig.getInstance().getUid(), 0);
                    try {
                        // mRoomType is filled lazily from mLiveBean when it has not been set yet.
                        // If both are null, the chat-room branch below is used.
                        if (mRoomType == null) {
                            if (mLiveBean != null) {
                                mRoomType = mLiveBean.getRoomType();
                            }
                        }
                        // Room type 1 stops TRTC audio push, and only when the TX SDK is active.
                        // Every other room type stops push through the chat-room link-mic holder,
                        // if one exists.
                        if (mRoomType != null && mRoomType == 1) {
                            if (isTxSdK()) {
                                TRTCManager.stopPushAudio();
                            }
                        } else {
                            if (mLiveChatRoomLinkMicViewHolder != null) {
                                mLiveChatRoomLinkMicViewHolder.stopPush();
                            }
                        }
                        onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                    } catch (Exception e) {
                        android.util.Log.e(mTag, e.getMessage());
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /*
     * 观众端V2直播间Activity
     */

    /**
     * The server down-mic call comes first. The socket broadcast and local down-mic state run only
     * when it returns 0 or 1002. Any other code, or a network error, calls neither onSuccess nor
     * onError, since both are handed only to the socket step.
     */
    protected void userDownMic(Function0<Unit> onSuccess, Function0<Unit> onError) {
        LiveHttpUtil.userDownVoiceMic(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, CommonAppConfig.getInstance().getUid(), 0, onSuccess, onError);
                    onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                }

                // Code 1002 takes the same socket path as 0, but also stops the local push itself
                // before updating mic state.
                if (code == 1002) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, CommonAppConfig.getInstance().getUid(), 0, onSuccess, onError);

                    try {
                        // mRoomType may still be unset here. Filling it from mLiveBean lets the
                        // branch below pick the right push to stop.
                        if (mRoomType == null && mLiveBean != null) {
                            mRoomType = mLiveBean.getRoomType();
                        }
                        // Room type 1 stops the TRTC audio push, and only when isTxSdK() holds.
                        // Every other type stops the push held by mLiveChatRoomLinkMicViewHolder.
                        if (mRoomType != null && mRoomType == 1) {
                            if (isTxSdK()) {
                                TRTCManager.stopPushAudio();
                            }
                        } else {
                            if (mLiveChatRoomLinkMicViewHolder != null) {
                                mLiveChatRoomLinkMicViewHolder.stopPush();
                            }
                        }
                        onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                    } catch (Exception e) {
                        Log.e(mTag, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Acts as a toggle: a user already on a chat-room or single-room mic is taken down instead.
     * Otherwise audio and camera are requested in one prompt before the apply list is queried.
     */
    public void clickVoiceUpMic(Integer position) {
        Log.e("MicPosTrace", "clickVoiceUpMic position=" + position + ", roomType=" + getRoomType());
        // 先检查当前用户是否已经在麦上，如果在则是下麦操作
        boolean isOnMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
        if (isOnMic) {
            L.e(mTag, "clickVoiceUpMic: 检测到自己在麦上，执行下麦");
            userDownMic();
            return;
        }

        PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                R.string.need_audio_title,
                R.string.need_audio,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // A positive position means the server already holds an
                                // application for this user, so that seat is used instead of the
                                // tapped one.
                                int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                if (myApplyPosition > 0) {
                                    voiceApplyUpMic(myApplyPosition);
                                } else {
                                    // Room type 2 opens the application panel rather than applying
                                    // for the tapped seat.
                                    if (mRoomType != 2) {
                                        onlyApplyUpMic(position);
                                    } else {
                                        openApplyMic();
                                    }
                                }
                            }
                        });
                    }
                },
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    /**
     * Unlike clickVoiceUpMic, this never takes the user down. It returns early only for the
     * chat-room mic, not the single-room one.
     */
    public void clickVoiceUpMicNoClose(Integer position) {
        Log.e("MicPosTrace", "clickVoiceUpMicNoClose position=" + position + ", roomType=" + getRoomType());
        // 已在聊天室麦上时不做处理
        if (isSelfChatRoomUpMic()) {
            return;
        }

        // Room type 3 needs only the microphone. Other types ask for the microphone, then the
        // camera, each with its own rationale, and query the apply list only after both are
        // granted.
        if (getRoomType() == 3) {
            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                    R.string.need_audio_title,
                    R.string.need_audio,
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                    if (myApplyPosition > 0) {
                                        voiceApplyUpMic(myApplyPosition);
                                    } else {
                                        onlyApplyUpMic(position);
                                    }
                                }
                            });
                        }
                    },
                    Manifest.permission.RECORD_AUDIO);
        } else {
            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                    R.string.need_audio_title,
                    R.string.need_audio,
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                                    R.string.need_camera_title,
                                    R.string.need_camera,
                                    new PermissionCallback() {
                                        @Override
                                        public void onAllGranted() {
                                            LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                                                @Override
                                                public void onSuccess(int code, String msg, String[] info) {
                                                    int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                                    if (myApplyPosition > 0) {
                                                        voiceApplyUpMic(myApplyPosition);
                                                    } else {
                                                        onlyApplyUpMic(position);
                                                    }
                                                }
                                            });
                                        }
                                    },
                                    Manifest.permission.CAMERA);
                        }
                    },
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 当前用户在麦上时下麦
     */
    public void selfMicDown() {
        // Goes down through the socket only, without the server down-mic call that userDownMic
        // makes.
        boolean isOnMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
        if (isOnMic) {
            L.e(mTag, "selfMicDown: 检测到自己在麦上，执行下麦");
            SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient, CommonAppConfig.getInstance().getUid(), 0);
            onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
        }
    }

    public void applyMicUp() {
        SocketVoiceRoomUtil.applyMicUp(groupMsgHelper, mSocketClient);
    }

    public void markPendingMicCardUpChat(boolean pendingMicCardUpChat) {
        mPendingMicCardUpChat = pendingMicCardUpChat;
    }

    private void notifyMicCardUpChat(boolean success) {
        if (!mPendingMicCardUpChat) {
            return;
        }
        // The flag is cleared before checking success, so a failed attempt also uses up the
        // pending notice.
        mPendingMicCardUpChat = false;
        if (!success) {
            return;
        }
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        // A missing user or nickname still sends the notice, with an empty name.
        String nickName = "";
        if (bean != null && !TextUtils.isEmpty(bean.getUserNiceName())) {
            nickName = bean.getUserNiceName();
        }
        String msg = getString(R.string.mic_card_up_chat, nickName);
        // Without groupMsgHelper the notice is shown locally as a system tip and is not broadcast.
        if (groupMsgHelper != null) {
            groupMsgHelper.sendPublicSystemChat(msg);
        } else {
            onSysTips(msg);
        }
    }

    /**
     * 从邀请上麦进入房间后，自动上麦流程
     * 调用 joinMic 接口获取上麦信息，然后处理上麦流程
     */
    private void autoUpMicFromInvite() {
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 方法被调用，开始检查参数");
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: mLiveUid=" + mLiveUid + ", mStream=" + mStream + ", mFromInvite=" + mFromInvite);

        // joinMic needs both the anchor uid and the stream. If either is empty, no request is
        // made.
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
            return;
        }

        // 调用 joinMic 接口（Linkmic.joinMic），返回上麦所需的参数（userSign, position, user_stream, stream）
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 开始调用 joinMic 接口（Linkmic.joinMic），anchorUid=" + mLiveUid + ", stream=" + mStream);
        LiveHttpUtil.joinMic(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: joinMic 接口返回，code=" + code + ", msg=" + msg);

                // Checks run in this order: code, empty info, then position, userSign and stream.
                // The first failure shows a toast and returns before any field or UI is changed.
                if (code != 0) {
                    // 接口返回错误码，停止上麦流程
                    L.e(mTag, "autoUpMicFromInvite: joinMic 接口返回错误码，code=" + code + ", msg=" + msg + "，停止上麦流程");
                    ToastUtil.show("上麦失败：" + msg);
                    return;
                }

                if (info == null || info.length == 0) {
                    L.e(mTag, "autoUpMicFromInvite: joinMic 接口返回数据为空，停止上麦流程");
                    ToastUtil.show("上麦失败：返回数据为空");
                    return;
                }

                try {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    String userSign = TRTCManager.parseUserSign(obj);
                    int position = JSONUtil.getIntOrNull(obj, "position");
                    String userStream = JSONUtil.getStringOrNull(obj, "user_stream");
                    String stream = JSONUtil.getStringOrNull(obj, "stream");

                    L.e(mTag, "autoUpMicFromInvite: 解析数据成功，position=" + position
                            + ", userSign=" + (TextUtils.isEmpty(userSign) ? "为空" : "已获取")
                            + ", userStream=" + userStream + ", stream=" + stream);

                    // 检查 position 是否有效
                    if (position < 0) {
                        L.e(mTag, "autoUpMicFromInvite: position无效（position=" + position + "），停止上麦流程");
                        ToastUtil.show("上麦失败：麦位分配失败");
                        return;
                    }

                    // 检查 userSign 是否为空
                    if (TextUtils.isEmpty(userSign)) {
                        L.e(mTag, "autoUpMicFromInvite: userSign为空，停止上麦流程");
                        ToastUtil.show("上麦失败：UserSign获取失败");
                        return;
                    }

                    // 检查 stream 是否为空
                    if (TextUtils.isEmpty(stream)) {
                        L.e(mTag, "autoUpMicFromInvite: stream为空，停止上麦流程");
                        ToastUtil.show("上麦失败：流名获取失败");
                        return;
                    }

                    L.e(mTag, "autoUpMicFromInvite: 所有参数检查通过，开始上麦流程");

                    // 标记：邀请上麦成功，允许后续Socket消息触发推流
                    mInviteUpMicSuccess = true;
                    L.e(mTag, "autoUpMicFromInvite: 设置 mInviteUpMicSuccess=true，允许后续Socket消息触发推流");

                    // May be null, since user_stream is not checked the way stream is.
                    mUserStream = userStream;

                    // 根据房间类型更新麦位UI并处理上麦
                    if (mRoomType != null && mRoomType == 1) {
                        // 单人间：更新 SingleVoiceMicManager 的麦位状态
                        int micPosition = -1;
                        // position: 1=第1麦位, 2=第2麦位 -> ui: 0=第1麦位, 1=第2麦位
                        if (position == 1) {
                            micPosition = 0;
                        } else if (position == 2) {
                            micPosition = 1;
                        }
                        
                        // Positions other than 1 or 2 leave micPosition at -1. The seat UI is then
                        // skipped, but handleSingleRoomUpMic below still runs.
                        if (micPosition >= 0) {
                            UserBean bean = CommonAppConfig.getInstance().getUserBean();
                            if (bean != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                                SingleVoiceMicManager manager = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                                if (manager != null) {
                                    Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间更新麦位UI，调用manager.onUserUpMic，后端position=" + position + ", UI position=" + micPosition);
                                    manager.onUserUpMic(bean.getId(), bean.getUserNiceName(), bean.getAvatar(), bean.getGarlandUrl(), micPosition);
                                } else {
                                    Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间manager为null，无法更新麦位UI");
                                }
                            } else {
                                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间无法获取manager，mLivePlayViewHolder=" + (mLivePlayViewHolder != null ? mLivePlayViewHolder.getClass().getSimpleName() : "null"));
                            }
                        } else {
                            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间position映射失败，后端position=" + position + ", UI position=" + micPosition);
                        }
                        
                        // Takes the backend position, not the zero-based UI index.
                        handleSingleRoomUpMic(userSign, stream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    } else {
                        // 四人间：更新 LiveChatRoomLinkMicViewHolder 的麦位状态
                        UserBean bean = CommonAppConfig.getInstance().getUserBean();
                        if (bean != null && mLiveChatRoomLinkMicViewHolder != null) {
                            // 四人间：后端position和UI position一致
                            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 四人间更新UI，调用onUserUpMic，position=" + position);
                            // Four-person rooms pass the backend position to the UI unchanged.
                            mLiveChatRoomLinkMicViewHolder.onUserUpMic(bean.getId(), bean.getUserNiceName(), bean.getAvatar(), bean.getGarlandUrl(), position);
                        }
                        handleOtherRoomUpMic(userSign, stream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    }

                    // 处理上麦申请（发送Socket消息）
                    UserBean self = CommonAppConfig.getInstance().getUserBean();
                    // The socket application is sent only when a user bean exists, though the push
                    // has already been started either way.
                    if (self != null) {
                        SocketVoiceRoomUtil.handleMicUpApply(groupMsgHelper, mSocketClient, self, position);
                    }

                    ToastUtil.show("上  麦成功");
                    L.e(mTag, "autoUpMicFromInvite: 上麦流程完成");

                } catch (Exception e) {
                    L.e(mTag, "autoUpMicFromInvite: 解析返回数据失败: " + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show("上麦失败：" + e.getMessage());
                }
            }

            @Override
            public void onError() {
                L.e(mTag, "autoUpMicFromInvite: joinMic 接口调用失败（网络错误），停止上麦流程");
                ToastUtil.show("上麦失败：网络错误");
            }
        });
    }

    /*
     * 观众端
     * */

    /**
     * 收到连麦邀请（action=99）后自动上麦：
     * 使用 mStream 作为频道上麦，position 固定为 0。
     */
    private void autoUpMicFromInvite99(String token) {
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 方法被调用，开始检查参数");
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: mLiveUid=" + mLiveUid + ", mStream=" + mStream + ", mFromInvite=" + mFromInvite);
        
        // Both the anchor uid and mStream must be set. mStream is the channel used for the mic, so
        // if either is empty no seat UI is updated and nothing is pushed.
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
            return;
        }

        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 开始调用 joinMic 接口（Linkmic.joinMic），anchorUid=" + mLiveUid + ", stream=" + mStream);

        // 单人间：如果使用 SingleVoiceMicManager，刷新对应位置UI
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        // The seat UI is filled before the push starts. Only the TX play holder has a
        // SingleVoiceMicManager, so other players skip this step. Position 0 here is the UI index.
        if (userBean != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
            LivePlayTxViewHolder liveViewHolder = (LivePlayTxViewHolder) mLivePlayViewHolder;
            SingleVoiceMicManager manager = liveViewHolder.getVoiceMicManager();
            if (manager != null) {
                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间更新麦位UI，调用manager.onUserUpMic，后端position=0, UI position=0");
                manager.onUserUpMic(userBean.getId(),
                        userBean.getUserNiceName(),
                        userBean.getAvatar(),
                        userBean.getGarlandUrl(),
                        0);//用UI位置
            } else {
                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间manager为null，无法更新麦位UI");
            }
        }

        // Backend position 0 passes through the mapping in handleSingleRoomUpMic unchanged, so UI
        // seat 0 and the pushed TextureView refer to the same seat.
        handleSingleRoomUpMic(token,mStream, 0);
        if(mLiveVoiceAudienceViewHolder!=null){
        mLiveVoiceAudienceViewHolder.changeMicUp(true);
        mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
        }


    }

    /**
     * 单人间上麦完整流程
     */
    private void handleSingleRoomUpMic(String token, String channelName, int position) {
        L.e(mTag, "handleSingleRoomUpMic: position=" + position + ", channelName=" + channelName);
        // Token and channel are both required. If either is empty, the method returns before any
        // join or push.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelName)) {
            return;
        }
        final int myUid = CommonAppConfig.getInstance().getIntUid();

        // 1. 加入视频麦上通道
        joinVideoMicChannel(token, channelName, myUid);

        // 2. 获取视频播放器
        // 位置映射：1→0, 2→1，其余越界值为 0
        if(position==1){
            position=0;
        }else if(position==2){
            position=1;
        }else if(position<0||position>=2){
            position=0;
        }


        TextureView playerView = null;
        LiveRoomPlayViewHolder playViewHolder = mLivePlayViewHolder;
        if (playViewHolder instanceof LivePlayTxViewHolder) {
            LivePlayTxViewHolder liveViewHolder = (LivePlayTxViewHolder) playViewHolder;
            SingleVoiceMicManager manager = liveViewHolder.getVoiceMicManager();
            if (manager != null) {
                // Stays null without a manager, and the push below then falls back to audio only.
                playerView = manager.getOrCreatePlayerView(position);
            }
        }

        // 3. 开始推流，再延迟发送推流成功消息
        final TextureView finalPlayerView = playerView;
        Runnable startPush = () -> {
            // 开始推流
            if (finalPlayerView != null) {
                TRTCManager.startPushVideo(finalPlayerView, myUid, 1);
            } else {
                TRTCManager.startPushAudio();
                L.e(mTag, "handleSingleRoomUpMic: TextureView为空，降级音频推流");
            }

            // 延迟发送推流成功消息（等待推流稳定）
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // action=5 goes out 500 ms after the push call. On the delayed path that is about
                // 900 ms after this method ran (400 + 500).
                L.e(mTag, "handleSingleRoomUpMic: 延迟发送推流成功消息（action=5），userStream=" + channelName);
                if (!TextUtils.isEmpty(channelName)) {
                    SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", channelName);
                }
            }, 500);
        };

        // 如果已经在同一个频道，可以立即开始推流；否则需要延迟等待频道加入完成
        if (TRTCManager.isInSameChannel(channelName, myUid)) {
            startPush.run();
        } else {
            // 延迟等待频道加入完成
            new Handler(Looper.getMainLooper()).postDelayed(startPush, 400);
        }
    }

    /**
     * 单人间上麦推流：
     * 1. 取 position 对应麦位 TextureView（未能映射 position 时按当前用户ID查找自己的位置）
     * 2. 推视频（无 TextureView 时降级为音频），500ms 后发送 action=5
     *
     * @param userStream 推流频道名
     * @param position   麦位索引（1→0, 2→1）
     */
    private void startSingleRoomVideoPush(String userStream, int position) {
        // An empty stream returns before mUserStream is overwritten, so the previous value is
        // kept.
        if (TextUtils.isEmpty(userStream)) {
            L.e(mTag, "startSingleRoomVideoPush: userStream为空");
            return;
        }

        // 保存 userStream
        mUserStream = userStream;

        // 单人间位置映射：1→0, 2→1，其他为 -1
        int mappedPosition = 1;
        // mappedPosition starts at 1, so position 2 keeps it. 1 maps to 0, and anything else,
        // including 0, becomes -1 and is looked up by uid. This differs from
        // handleSingleRoomUpMic, where 0 stays 0.
        if (position == 1) {
            mappedPosition = 0;
        } else if (position != 2) {
            mappedPosition = -1;
        }

        // 未能映射 position 时，根据当前用户ID查找自己的位置
        if (mappedPosition < 0) {
            LiveRoomPlayViewHolder playViewHolder = mLivePlayViewHolder;
            if (playViewHolder instanceof LivePlayTxViewHolder) {
                LivePlayTxViewHolder liveViewHolder = (LivePlayTxViewHolder) playViewHolder;
                SingleVoiceMicManager manager = liveViewHolder.getVoiceMicManager();
                if (manager != null) {
                    String myId = CommonAppConfig.getInstance().getUid();
                    // A negative result here leaves no TextureView, and the push falls back to
                    // audio.
                    mappedPosition = manager.getUserPosition(myId);
                }
            }
        }

        // 1. 获取视频播放器（TextureView）
        final int finalPosition = mappedPosition;
        TextureView playerView = null;
        if (finalPosition >= 0) {
            LiveRoomPlayViewHolder playViewHolder = mLivePlayViewHolder;
            if (playViewHolder instanceof LivePlayTxViewHolder) {
                LivePlayTxViewHolder liveViewHolder = (LivePlayTxViewHolder) playViewHolder;
                SingleVoiceMicManager manager = liveViewHolder.getVoiceMicManager();
                if (manager != null) {
                    playerView = manager.getOrCreatePlayerView(finalPosition);
                }
            }
        }

        // 2. 开始推流
        final int myUid = CommonAppConfig.getInstance().getIntUid();
        final TextureView finalPlayerView = playerView;

        Runnable startPush = () -> {
            // 2.1 推当前麦位视频流
            if (finalPlayerView != null) {
                L.e(mTag, "startSingleRoomVideoPush: startPushVideo position=" + finalPosition);
                TRTCManager.startPushVideo(finalPlayerView, myUid, 1);
            } else {
                L.e(mTag, "startSingleRoomVideoPush: TextureView为空，降级 startPushAudio");
                TRTCManager.startPushAudio();
            }

            // 2.2 延迟发送推流成功消息
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                L.e(mTag, "startSingleRoomVideoPush: 发送 action=5，userStream=" + userStream);
                // No empty check is needed here, because userStream was checked at the top of the
                // method.
                SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", userStream);
            }, 500);
        };

        // Being in either userStream or mStream counts as in-channel. Only this branch calls
        // joinVideoMicChannel. The other branch waits 400 ms and then pushes without any join call
        // from this method.
        if (TRTCManager.isInSameChannel(userStream, myUid) ||
                TRTCManager.isInSameChannel(mStream, myUid)) {
            // 已在当前频道：复用频道后直接推流
            String viewId = !TextUtils.isEmpty(mStream) ? mStream : userStream;
            joinVideoMicChannel(mTrtcToken != null ? mTrtcToken : "", viewId, myUid);
            startPush.run();
        } else {
            // 不在频道内：延迟推流
            new Handler(Looper.getMainLooper()).postDelayed(startPush,400);
        }
    }

    /**
     * 多人房间上麦：按麦位类型加入语音麦或视频麦频道，再推流并发送 action=5。
     */
    private void handleOtherRoomUpMic(String token, String channelName, int position) {
        L.e(mTag, "handleOtherRoomUpMic: position=" + position + ", channelName=" + channelName);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelName)) {
            return;
        }
        final int myUid = CommonAppConfig.getInstance().getIntUid();
        final boolean isVoiceMic = isQuadRoomVoiceMicPosition(position);
        // This is read before the join below, so it reflects whether the user was already in the
        // channel. A voice seat that had to join waits 400 ms before pushing.
        boolean inSameChannel = TRTCManager.isInSameChannel(channelName, myUid);

        // 四人间位置≥4 为语音麦，否则为视频麦
        if (isVoiceMic) {
            joinQuadVoiceMicChannel(token, channelName, myUid);
        } else {
            joinVideoMicChannel(token, channelName, myUid);
        }

        // 先推流，再发 action=5（见 startQuadRoomPushAfterJoin）
        Runnable startPush = () -> startQuadRoomPushAfterJoin(position, isVoiceMic);

        // A type-1 room with a video seat and a link-mic holder pushes at once, and the holder's
        // onPushStart sends action=5. Voice seats that were already in the channel also push at
        // once.
        boolean isChatRoomType = mChatRoomType == 1;
        if (isChatRoomType && !isVoiceMic && mLiveChatRoomLinkMicViewHolder != null) {
            startPush.run();
        } else if (isVoiceMic && !inSameChannel) {
            new Handler(Looper.getMainLooper()).postDelayed(startPush, 400);
        } else {
            startPush.run();
        }
    }

    /**
     * 多人房间加入频道后推本地视频/音频，推流开始后发送 action=5
     */
    private void startQuadRoomPushAfterJoin(int position, boolean isVoiceMic) {
        // Without a link-mic holder only voice seats push, and only audio. A video seat then
        // pushes nothing and sends no action=5.
        if (mLiveChatRoomLinkMicViewHolder == null) {
            if (isVoiceMic) {
                TRTCManager.startPushAudio();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    refreshMicRippleViewsAfterUpMic();
                    // This method never sets mUserStream, so an empty value here means no action=5
                    // is sent.
                    if (!TextUtils.isEmpty(mUserStream)) {
                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                    }
                }, 500);
            }
            return;
        }
        boolean isChatRoomType = mChatRoomType == 1;
        // Type-1 rooms push video seats through the first listener. Every other case, including
        // all voice seats, uses the second listener, which also refreshes the ripple views.
        if (isChatRoomType && !isVoiceMic) {
            mLiveChatRoomLinkMicViewHolder.startPush("", position, new LivePushListener() {
                @Override
                public void onPreviewStart() {
                    L.e(mTag, "handleOtherRoomUpMic: 视频预览开始");
                }
                @Override
                public void onPushStart() {
                    L.e(mTag, "handleOtherRoomUpMic: 视频推流开始，发送action=5消息");
                    if (!TextUtils.isEmpty(mUserStream)) {
                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                    }
                }
                @Override
                public void onPushFailed() {
                    L.e(mTag, "handleOtherRoomUpMic: 视频推流失败");
                    ToastUtil.show("推流失败");
                }
            });
        } else {
            mLiveChatRoomLinkMicViewHolder.startPush("", position, new LivePushListener() {
                @Override
                public void onPreviewStart() {}
                @Override
                public void onPushStart() {
                    L.e(mTag, "handleOtherRoomUpMic: 语音推流开始，发送action=5消息");
                    // Ripples are refreshed before action=5 is sent.
                    refreshMicRippleViewsAfterUpMic();
                    if (!TextUtils.isEmpty(mUserStream)) {
                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                    }
                }
                @Override
                public void onPushFailed() {
                    L.e(mTag, "handleOtherRoomUpMic: 语音推流失败");
                    ToastUtil.show("推流失败");
                }
            });
        }
    }

    private void refreshMicRippleViewsAfterUpMic() {
        // Only the quad holder has ripple views, so other holders are left unchanged.
        if (mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
            ((QuadChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder).refreshVoiceMicRippleViews();
        }
    }

    /** 四人间：position ≥ 4 为语音麦位 */
    private boolean isQuadRoomVoiceMicPosition(int position) {
        // Always false without a quad holder, whatever the position. With one, position 3 is a
        // video seat and positions 4 and above are voice seats.
        return mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder
                && position >= 4;
    }

    /**
     * 上麦前准备频道：四人间语音麦位加入语音麦频道，视频房间加入或复用视频麦频道（mStream）。
     *
     * @see #prepareQuadVoiceMicChannelBeforePush
     * @see #joinVideoMicChannel
     */
    private void prepareChannelBeforeMicPush(int position) {
        // Needs both the token and the room stream; if either is empty, nothing happens. Positions
        // that are neither quad voice seats nor in a video chat room join nothing.
        if (TextUtils.isEmpty(mTrtcToken) || TextUtils.isEmpty(mStream)) {
            return;
        }
        final int myUid = CommonAppConfig.getInstance().getIntUid();
        
        if (isQuadRoomVoiceMicPosition(position)) {
            prepareQuadVoiceMicChannelBeforePush();
        } else if (isChatRoomTypeVideo()) {
            Log.e("NineMicTrace", "prepareChannelBeforeMicPush videoMic pos=" + position
                    + " inSame=" + TRTCManager.isInSameChannel(mStream, myUid)
                    + " tokenEmpty=" + TextUtils.isEmpty(mTrtcToken));
            // The channel is always mStream here, never a per-user stream.
            joinVideoMicChannel(mTrtcToken, mStream, myUid);
        }
    }

    /**
     * 四人语音麦准备（上麦前）：用 mStream 加入语音麦频道，并开启音量提示。
     *
     * @see #joinQuadVoiceMicChannel
     */
    private void prepareQuadVoiceMicChannelBeforePush() {
        if (TextUtils.isEmpty(mTrtcToken) || TextUtils.isEmpty(mStream)) {
            L.e(mTag, "prepareQuadVoiceMicChannelBeforePush: token 或 stream 为空");
            return;
        }
        final int myUid = CommonAppConfig.getInstance().getIntUid();

        joinQuadVoiceMicChannel(mTrtcToken, mStream, myUid);
        // Volume indication is turned on only on this prepare path. handleOtherRoomUpMic joins the
        // voice channel without it.
        TRTCManager.enableAudioVolumeIndication(300, 3, true);
    }

    /**
     * 加入/复用视频麦频道。
     * <p>
     * 已在 channelName 或 mStream 频道内时，调用 publishVideoMicInCurrentRoom；
     * 否则调用 joinChannel。
     *
     * @see com.torlera.trtc.TRTCManager#publishVideoMicInCurrentRoom
     * @see com.torlera.trtc.TRTCManager#joinChannel
     */
    private void joinVideoMicChannel(String token, String channelName, int myUid) {
        // Being in mStream counts as joined even when channelName differs. A user already in the
        // room channel then publishes into it instead of making a second joinChannel call.
        boolean alreadyJoined = TRTCManager.isInSameChannel(channelName, myUid)
                || (!TextUtils.isEmpty(mStream) && TRTCManager.isInSameChannel(mStream, myUid));
        if (alreadyJoined) {
            TRTCManager.publishVideoMicInCurrentRoom(token, channelName, myUid);
        } else {
            TRTCManager.joinChannel(token, channelName, myUid);
        }
    }

    /**
     * 加入/复用语音麦频道：
     * 已在当前频道时调用 publishVoiceMicInCurrentRoom，否则调用 joinVoiceChannel。
     */
    private void joinQuadVoiceMicChannel(String token, String channelName, int myUid) {
        // Only channelName is checked here, unlike in joinVideoMicChannel. Being in mStream under
        // another name still leads to joinVoiceChannel.
        if (TRTCManager.isInSameChannel(channelName, myUid)) {
            TRTCManager.publishVoiceMicInCurrentRoom(token, channelName, myUid);
        } else {
            TRTCManager.joinVoiceChannel(token, channelName, myUid);
        }
    }

    /**
     * 单人间：移除旧底部栏，确保显示语音底部栏
     */
    private void ensureSingleRoomVoiceBottomBar() {
        // 移除 LiveAudienceViewHolderV2，避免与语音底部栏同时存在
        if (mLiveAudienceViewHolder != null) {
            // A failed removal is only logged and the reference is still dropped, so later calls
            // will not try to remove it again.
            try {
                mLiveAudienceViewHolder.removeFromParent();
            } catch (Exception e) {
                L.e(mTag, "ensureSingleRoomVoiceBottomBar: 移除旧底部栏失败 " + e.getMessage());
            }
            mLiveAudienceViewHolder = null;
            L.e(mTag, "ensureSingleRoomVoiceBottomBar: 已移除 LiveAudienceViewHolderV2");
        }

        // 创建主界面语音底部栏
        if (mLiveVoiceAudienceViewHolder == null) {
            // Created once. Later calls reuse it and only repeat the takeover and visibility steps
            // below.
            mLiveVoiceAudienceViewHolder = new LiveVoiceAudienceViewHolderV2(mContext, mContainer);
            mLiveVoiceAudienceViewHolder.addToParent();
            mLiveVoiceAudienceViewHolder.setUnReadCount(getImUnReadCount());
            L.e(mTag, "ensureSingleRoomVoiceBottomBar: 创建 LiveVoiceAudienceViewHolderV2");
        }
        // 接管 mLiveBottomViewHolder，让现有逻辑可复用
        mLiveBottomViewHolder = mLiveVoiceAudienceViewHolder;
        // Type 1 is set on every call, also when the caller's roomType is 99.
        mLiveVoiceAudienceViewHolder.setRoomType(1);

        // 确保底部栏在最上层且可见
        View bottomContentView = mLiveVoiceAudienceViewHolder.getContentView();
        if (bottomContentView != null) {
            // Raised after addToParent so it draws above siblings added later to the container.
            bottomContentView.bringToFront();
            bottomContentView.setVisibility(View.VISIBLE);
        }
    }

     private void updateVoiceMicContainerVisibility(int roomType) {
         L.e("LiveAudienceActivityV2", "=== updateVoiceMicContainerVisibility 开始 ===");
         L.e("LiveAudienceActivityV2", "roomType=" + roomType + ", ROOM_TYPE_SINGLE=1");
         L.e("LiveAudienceActivityV2", "mSecondPage=" + (mSecondPage != null ? "存在" : "null"));

         // 仅在单人间显示语音麦位
         boolean isSingleRoom = roomType == 1 || roomType == 99;

         // 单人间：确保底部显示语音底部栏
         if (isSingleRoom && !isChatRoom()) {
            // Chat rooms keep their own bottom bar; only non-chat single rooms switch to the voice
            // bar.
            ensureSingleRoomVoiceBottomBar();
         }
         // 控制容器显隐
         ensureVoiceMicVisibility(isSingleRoom);
         // Visibility is applied for every room type, so the container is updated for multi rooms
         // too, but seat views are built only for single rooms.
         if (isSingleRoom) {
            initVoiceMicViewsIfNeeded(roomType);
         }

         L.e("LiveAudienceActivityV2", "=== updateVoiceMicContainerVisibility 结束 ===");
     }

     private void initVoiceMicViewsIfNeeded(int roomType) {
         if (!(mLivePlayViewHolder instanceof LivePlayTxViewHolder)) {
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: mLivePlayViewHolder不是LivePlayTxViewHolder");
             return;
         }

         // 仅单人间需要语音麦位初始化
         if (roomType != 1 && roomType != 99) {
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 当前房间类型不是单人间，跳过初始化");
             return;
         }

         LivePlayTxViewHolder txViewHolder = (LivePlayTxViewHolder) mLivePlayViewHolder;
         SingleVoiceMicManager manager = txViewHolder.getVoiceMicManager();
         if (manager == null) {
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: manager为null");
             return;
         }

         // 选择合适的 root：
         // - 优先使用语音底部栏的 contentView
         // - 其次使用 mSecondPage
         // - 兜底：Activity 根视图
         ViewGroup rootView = null;
         // The voice bar is tried first. In chat rooms, where the bar switch is skipped, it may be
         // null, and the second page or android.R.id.content is used instead.
         if (mLiveVoiceAudienceViewHolder != null && mLiveVoiceAudienceViewHolder.getContentView() instanceof ViewGroup) {
             rootView = (ViewGroup) mLiveVoiceAudienceViewHolder.getContentView();
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 使用 Voice 底部栏初始化语音麦");
         } else if (mSecondPage instanceof ViewGroup) {
             rootView = mSecondPage;
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 使用第二页视图初始化语音麦");
         } else {
            View content = findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                rootView = (ViewGroup) content;
                L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 使用Activity根视图初始化语音麦");
            }
         }

         if (rootView == null) {
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 未找到合适的root，初始化失败");
             return;
         }

         // 初始化语音麦位 View
         manager.initViews(rootView);
         
         View container = findVoiceMicContainerView();
         if (container != null) {
             // Elevation 100 lifts the container above siblings with lower elevation.
             // onContainerShown runs only after the container is visible.
             container.setElevation(100.0F);
             container.setVisibility(View.VISIBLE);
             manager.onContainerShown();
             
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 语音麦容器已显示并刷新");
         } else {
             L.e("LiveAudienceActivityV2", "initVoiceMicViewsIfNeeded: 未找到 voice_mic_container");
         }
     }

    private void ensureVoiceMicVisibility(boolean show) {
        View vmc = findVoiceMicContainerView();
        if (vmc != null) {
            vmc.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // 确保容器在最上层
                vmc.setElevation(100);
                
                // 通知容器已显示
                if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                    SingleVoiceMicManager vm = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                    if (vm != null) {
                        vm.onContainerShown();
                    }
                }
            }
            L.e("LiveAudienceActivityV2", "ensureVoiceMicVisibility: 设置语音麦容器可见性为 " + (show ? "VISIBLE" : "GONE"));
        } else {
            L.e("LiveAudienceActivityV2", "ensureVoiceMicVisibility: 未找到语音麦容器");
        }
    }

    /**
     * The lookup order is the audience holder's content view first, then the second page, and
     * finally the whole window content as a fallback. It returns null when none holds
     * voice_mic_container.
     */
    private View findVoiceMicContainerView() {
        // 顺序1：当前内容视图树（优先直接通过 mLiveVoiceAudienceViewHolder 获取 contentView）
        if (mLiveVoiceAudienceViewHolder != null) {
            View content = mLiveVoiceAudienceViewHolder.getContentView();
            if (content != null) {
                View vmc = content.findViewById(R.id.voice_mic_container);
                if (vmc != null) return vmc;
            }
        }
        // 顺序2：第二页容器
        if (mSecondPage != null) {
            View vmc = mSecondPage.findViewById(R.id.voice_mic_container);
            if (vmc != null) return vmc;
        }
        // 顺序3：窗口全局查找（最后兜底）
        View root = findViewById(android.R.id.content);
        if (root != null) {
            View vmc = root.findViewById(R.id.voice_mic_container);
            if (vmc != null) return vmc;
        }
        return null;
    }

    /**
     * 根据后端返回的麦位号判断自己是否已在该麦位。
     * 单人间：后端麦位 1/2 映射为卡片麦位 0/1 后比较。
     * 其他房间：直接比较。
     */
    private boolean isSelfOnMicAtBackendPosition(int bizPosition) {
        if (bizPosition < 0) return false;
        String myUid = CommonAppConfig.getInstance().getUid();
        if (mRoomType != null && mRoomType == 1) {
            // 单人间：后端麦位映射到卡片麦位
            int uiPosition;
            if (bizPosition == 1) {
                uiPosition = 0;
            } else if (bizPosition == 2) {
                uiPosition = 1;
            } else {
                uiPosition = -1;
            }
            if (uiPosition < 0) return false;
            if (!(mLivePlayViewHolder instanceof LivePlayTxViewHolder)) return false;
            SingleVoiceMicManager vm = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
            return vm != null && vm.getUserPosition(myUid) == uiPosition;
        } else {
            // In rooms other than single rooms, backend and holder seat numbers are compared
            // directly with no offset.
            if (mLiveChatRoomLinkMicViewHolder == null) return false;
            return mLiveChatRoomLinkMicViewHolder.getUserPosition(myUid) == bizPosition;
        }
    }

    @Override
    protected SingleVoiceMicManager getSideSeats() {
        return mLivePlayViewHolder instanceof LivePlayTxViewHolder ? ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager() : null;
    }

    public boolean isSelfSingleRoomUpMic() {
        // mLiveBean takes precedence over mRoomType here, and both missing counts as room type 0.
        // isSelfOnMicAtBackendPosition reads only mRoomType.
        int roomType = mLiveBean != null ? mLiveBean.getRoomType() : (mRoomType != null ? mRoomType : 0);
        if (roomType != 1) return false; // 仅单人间
        String myUid = CommonAppConfig.getInstance().getUid();
        
        if (!(mLivePlayViewHolder instanceof LivePlayTxViewHolder)) {
            return false;
        }
        SingleVoiceMicManager vm = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
        // Any seat index of 0 or more counts as being on mic, so the caller learns nothing about
        // which seat.
        return vm != null && vm.getUserPosition(myUid) >= 0;
    }

    // 连麦邀请时候，响应 Button
    public void responseToInviteLinkMic(Boolean flag) {
        SocketVoiceRoomUtil.sendInviteRespMessage(groupMsgHelper, mSocketClient, flag);
    }

    @Override
    public void onVoiceRoomHandleApply(String uid, String msg, String avatar, String name, int position) {
        // 确保 mRoomType 已初始化
        if (mRoomType == null) {
            if (mLiveBean != null) {
                setRoomType(mLiveBean.getRoomType());
                L.e("LiveAudienceActivityV2", "onVoiceRoomHandleApply: mRoomType为null，从mLiveBean获取并设置，roomType=" + getRoomType());
            }
        }
        
        L.e("LiveAudienceActivityV2", "onVoiceRoomHandleApply: position=" + position + ", toUid=" + uid + ", roomType=" + getRoomType());
        L.e(mTag, "onVoiceRoomHandleApply: position=" + position + ", toUid=" + uid + ", roomType=" + getRoomType());
        Log.e("NineMicTrace", "Audience.onVoiceRoomHandleApply toUid=" + uid + " pos=" + position + " myUid=" + CommonAppConfig.getInstance().getUid() + " isMyTurn=" + (!TextUtils.isEmpty(uid) && uid.equals(CommonAppConfig.getInstance().getUid())) + " roomType=" + getRoomType() + " holderNull=" + (mLiveChatRoomLinkMicViewHolder == null));
        
        boolean isMyTurn = !TextUtils.isEmpty(uid) && uid.equals(CommonAppConfig.getInstance().getUid());
        // A negative position means going down from the mic, and zero or more means going up.
        boolean isUpMic = position >= 0;

        // A user who came in through an invite may only start pushing from a socket message after
        // the joinMic request has succeeded. Until then a self up-mic message is refused with a
        // toast and nothing else runs, not even the UI dispatch.
        if (mFromInvite && isMyTurn && isUpMic && !mInviteUpMicSuccess) {
            L.e(mTag, "onVoiceRoomHandleApply: ⚠️ 检测到通过邀请进入，但 joinMic 接口未成功，拒绝通过 Socket 消息触发推流");
            L.e(mTag, "onVoiceRoomHandleApply: mFromInvite=" + mFromInvite + ", mInviteUpMicSuccess=" + mInviteUpMicSuccess);
            ToastUtil.show("上麦失败：接口验证未通过");
            return;
        }

        // While the link-mic holder is resuming its voice push, the duplicate check is skipped
        // entirely. A recovery re-push therefore goes through even for a message that has already
        // been seen.
        boolean isResuming = (mLiveChatRoomLinkMicViewHolder != null && mLiveChatRoomLinkMicViewHolder.isResumingVoicePush());
        if (!isResuming && checkAndMarkVoiceRoomHandleApply(uid, position)) {
            // 重复消息：仅当自己上麦且本地麦位为空时继续处理
            if (!isMyTurn || !isUpMic || isSelfOnMicAtBackendPosition(position)) {
                L.e(mTag, "onVoiceRoomHandleApply: 重复消息已忽略, toUid=" + uid + ", position=" + position);
                Log.e("NineMicTrace", "Audience.handleApply DEDUP skip push toUid=" + uid + " pos=" + position);
                return;
            } else {
                // 去重命中但本地麦位为空，继续处理
                L.e(mTag, "onVoiceRoomHandleApply: 去重命中但本地麦位为空，继续处理 toUid=" + uid + ", position=" + position);
                Log.e("NineMicTrace", "Audience.handleApply dedup but local empty, continue");
            }
        }

        // 已在麦位：跳过重复推流，但仍走 dispatch
        if (isMyTurn && isUpMic && !isResuming && isSelfOnMicAtBackendPosition(position)) {
            L.e(mTag, "onVoiceRoomHandleApply: 自己已在该麦位，跳过重复推流");
            Log.e("NineMicTrace", "Audience.handleApply already on mic, dispatch only skip push pos=" + position);
            dispatchVoiceRoomHandleApply(uid, msg, avatar, name, position);
            return;
        }

        // 调用公共的 UI 更新方法
        dispatchVoiceRoomHandleApply(uid, msg, avatar, name, position);

        // 以下是业务逻辑(推流、文案等)
        // 确保 mRoomType 已初始化
        if (mRoomType == null) {
            if (mLiveBean != null) {
                setRoomType(mLiveBean.getRoomType());
                L.e("LiveAudienceActivityV2", "onVoiceRoomHandleApply: mRoomType为null，从mLiveBean获取并设置，roomType=" + getRoomType());
            }
        }
        
        // 单人直播间：自己上麦走视频推流
        // 其他直播间：走连麦推流逻辑
        if (mRoomType != null && mRoomType == 1) {
            L.e(mTag, "onVoiceRoomHandleApply: 单人直播间处理");
            L.e(mTag, "onVoiceRoomHandleApply: isMyTurn=" + isMyTurn + ", isUpMic=" + isUpMic);
            if (isMyTurn) {
                ToastUtil.show(isUpMic ? R.string.a_046 : R.string.a_047);
                notifyMicCardUpChat(isUpMic);
            }
            if (isUpMic) {
                // 根据后端返回的position映射到卡片的UI position（后端1-2 -> 卡片0-1）
                int uiPosition = -1;
                if (position == 1) {
                    uiPosition = 0; // 卡片麦位0
                } else if (position == 2) {
                    uiPosition = 1; // 卡片麦位1
                }
                L.e(mTag, "onVoiceRoomHandleApply: 后端position=" + position + ", 映射后UI position=" + uiPosition);
                
                // The single room pushes only on the TX SDK and only for this user. Other users'
                // up-mic messages change nothing beyond the dispatch above.
                if (isTxSdK() && isMyTurn) {
                    // 自己上麦，显示下麦按钮并开始视频推流
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.changeMicUp(true);
                        mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        mLiveVoiceAudienceViewHolder.setVoiceMicClose(false);
                        L.e(mTag, "onVoiceRoomHandleApply: 单人间显示下麦按钮");
                    }
                    L.e(mTag, "onVoiceRoomHandleApply: 自己上麦，开始请求推流地址");
                    LiveHttpUtil.getVoiceMicStream(mStream, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            L.e(mTag, "onVoiceRoomHandleApply: 获取推流地址成功，code=" + code);
                            // A non-zero code or an empty info array is ignored without a log or a
                            // toast. An empty user_stream logs and does not push.
                            if (code == 0 && info.length > 0) {
                                JSONObject obj = JSONUtil.parseObject(info[0]);
                                String push = JSONUtil.getStringOrNull(obj, "push");
                                mUserStream = JSONUtil.getStringOrNull(obj, "user_stream");
                                L.e(mTag, "onVoiceRoomHandleApply: push=" + push + ", userStream=" + mUserStream);
                                if (!TextUtils.isEmpty(mUserStream)) {
                                    // 使用 mUserStream 进行视频推流
                                    L.e(mTag, "onVoiceRoomHandleApply: 开始视频推流（单人间）");
                                    startSingleRoomVideoPush(mUserStream, position);
                                } else {
                                    L.e(mTag, "onVoiceRoomHandleApply: userStream为空，无法开始推流");
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            L.e(mTag, "onVoiceRoomHandleApply: 获取推流地址失败");
                        }
                    });
                }
            }
        } else {
            // 多人直播间处理逻辑
            if (isMyTurn && !isResuming) {
                ToastUtil.show(isUpMic ? R.string.a_046 : R.string.a_047);
                notifyMicCardUpChat(isUpMic);
            }
            if (isUpMic) {
                if (isTxSdK()) {
                    // 多人间：自己上麦，获取推流地址后推流
                    if (isMyTurn) {
                        mLiveVoiceAudienceViewHolder.changeMicUp(true);
                        LiveHttpUtil.getVoiceMicStream(mStream, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0 && info.length > 0) {
                                    JSONObject obj = JSONUtil.parseObject(info[0]);
                                    String push = JSONUtil.getStringOrNull(obj, "push");
                                    mUserStream = JSONUtil.getStringOrNull(obj, "user_stream");
                                    boolean needDelay = isQuadRoomVoiceMicPosition(position);
                                    Runnable startPushTask = () -> {
                                        // This re-reads the holder when the task runs, because it
                                        // may run 400 ms later and the holder may have been
                                        // cleared by then.
                                        if (mLiveChatRoomLinkMicViewHolder == null) {
                                            Log.e("NineMicTrace", "Audience.startPushTask holder=null");
                                            return;
                                        }
                                        Log.e("NineMicTrace", "Audience.startPushTask pos=" + position
                                                + " userStreamEmpty=" + TextUtils.isEmpty(mUserStream)
                                                + " pushEmpty=" + TextUtils.isEmpty(push));
                                        prepareChannelBeforeMicPush(position);
                                        mLiveChatRoomLinkMicViewHolder.startPush(push, position, new LivePushListener() {
                                            @Override
                                            public void onPushStart() {
                                                Log.e("NineMicTrace", "Audience.onPushStart send userPushSuccess stream=" + mUserStream);
                                                // The push success is announced only after the
                                                // stream has really started. mUserStream is read at
                                                // callback time, so a later stream request can
                                                // change what is sent.
                                                SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                                                refreshMicRippleViewsAfterUpMic();
                                                if (mLiveChatRoomLinkMicViewHolder != null) {
                                                    mLiveChatRoomLinkMicViewHolder.markPushRecoveryComplete();
                                                }
                                            }

                                            @Override
                                            public void onPreviewStart() {}

                                            @Override
                                            public void onPushFailed() {}
                                        });
                                    };
                                    // The 400 ms main-thread delay applies only to a quad-room
                                    // voice seat when this user is not already in the TRTC channel
                                    // for mStream. In every other case the push starts at once.
                                    if (needDelay && !TRTCManager.isInSameChannel(mStream, CommonAppConfig.getInstance().getIntUid())) {
                                        new Handler(Looper.getMainLooper()).postDelayed(startPushTask, 400);
                                    } else {
                                        startPushTask.run();
                                    }
                                }
                            }
                        });
                        // The apply text switches to "down mic" immediately, before the stream
                        // request has answered. It stays that way even if the request fails.
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    }
                    // 拉取低延迟流并打印
                    LiveHttpUtil.getVoiceLivePullStreams(mStream, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                Log.e(mTag, "获取到的低延迟流" + Arrays.toString(info));
                                // The info entries are joined into JSON array text. For example,
                                // info {"{\"a\":1}", "{\"a\":2}"} becomes [{"a":1}, {"a":2}],
                                // which parses into two beans.
                                List<VoiceRoomAccPullBean> accPull = JSONUtil.parseArray(Arrays.toString(info), VoiceRoomAccPullBean.class);
                                for (VoiceRoomAccPullBean s : accPull) {
                                    Log.e(mTag, "轮询低延迟流" + JSON.toJSON(s));
                                }
                            }
                        }
                    });
                } else {
                    if (mLiveChatRoomLinkMicViewHolder != null) {
                        if (isMyTurn) {
                            // Without the TX SDK there is no stream request. The push is started
                            // with an empty address, and an empty stream is reported on success.
                            mUserStream = "";
                            Runnable startPushTask = () -> {
                                // A quad-room voice seat gets its own channel preparation. A video
                                // chat room uses the generic one. Any other room pushes without
                                // preparation.
                                if (isQuadRoomVoiceMicPosition(position)) {
                                    prepareQuadVoiceMicChannelBeforePush();
                                } else if (isChatRoomTypeVideo()) {
                                    prepareChannelBeforeMicPush(position);
                                }
                                mLiveChatRoomLinkMicViewHolder.startPush("", position, new LivePushListener() {
                                    @Override
                                    public void onPushStart() {
                                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", "");
                                        if (mLiveChatRoomLinkMicViewHolder != null) {
                                            mLiveChatRoomLinkMicViewHolder.markPushRecoveryComplete();
                                        }
                                    }

                                    @Override
                                    public void onPreviewStart() {}

                                    @Override
                                    public void onPushFailed() {}
                                });
                            };
                            boolean needDelay = isQuadRoomVoiceMicPosition(position);
                            if (needDelay && !TRTCManager.isInSameChannel(mStream, CommonAppConfig.getInstance().getIntUid())) {
                                new Handler(Looper.getMainLooper()).postDelayed(startPushTask, 400);
                            } else {
                                startPushTask.run();
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * V2直播间 - 观众端
     */

    /** 推流成功：非本人推流时拉取其麦位流；专属房模式下忽略 */
    @Override
    public void onVoiceRoomPushSuccess(String uid, String pushUrl) {
        L.e(mTag, "onVoiceRoomPushSuccess: uid=" + uid + ", userStream=" + pushUrl + ", roomType=" + mRoomType);
        Log.e("NineMicTrace", "Audience.onVoiceRoomPushSuccess uid=" + uid + " stream=" + pushUrl + " roomType=" + mRoomType);

        // mRoomType may still be null when this callback fires, so it is filled lazily from
        // mLiveBean. It stays null if mLiveBean is also null.
        if (mRoomType == null && mLiveBean != null) {
            mRoomType = mLiveBean.getRoomType();
            L.e(mTag, "onVoiceRoomPushSuccess: mRoomType为null，从mLiveBean获取并设置，roomType=" + mRoomType);
        }

        // Room type 1 is the single-room path. It returns before the exclusive-room check, so
        // mExclusiveRoomSessionId never suppresses pushes here.
        if (mRoomType != null && mRoomType == 1) {
            L.e(mTag, "onVoiceRoomPushSuccess: 单人直播间处理");
            if (!TextUtils.isEmpty(uid) && !uid.equals(CommonAppConfig.getInstance().getUid())) {
                try {
                    // The uid is parsed before anything is played. A non-numeric uid throws into
                    // the catch below, so neither video nor audio is started for it.
                    int userId = Integer.parseInt(uid);
                    requestPlayRemoteMicVideo(uid, pushUrl);
                    L.e(mTag, "onVoiceRoomPushSuccess: playRemoteVideo uid=" + uid);

                    // The remote user's audio is unmuted only after video playback has been
                    // requested for them.
                    TRTCManager.muteRemoteAudio(userId, false);
                    L.e(mTag, "单人直播间视频麦开始播放: uid=" + uid);
                } catch (Exception e) {
                    L.e(mTag, "开始播放失败: " + e.getMessage());
                }
            } else {
                L.e(mTag, "onVoiceRoomPushSuccess: 自己的推流成功，跳过");
            }
            return;
        }

        // A non-empty session id means exclusive-room mode. Push notices from other mic users are
        // then dropped, matching canSubscribeRemoteMicVideo.
        String exclusiveId = mExclusiveRoomSessionId;
        if (exclusiveId != null && !exclusiveId.isEmpty()) {
            Log.d("LiveAudienceActivityV2", "onVoiceRoomPushSuccess: 专属房模式下忽略推流成功消息, uid=" + uid);
            return;
        }

        if (!TextUtils.isEmpty(uid)) {
            if (!uid.equals(CommonAppConfig.getInstance().getUid())) {
                // Only this multi-mic path turns a null pushUrl into an empty string. The
                // single-room path passes pushUrl through unchanged.
                String stream = pushUrl == null ? "" : pushUrl;
                requestPlayRemoteMicVideo(uid, stream);
            }
        }
    }

    /**
     * 非专属房模式时才允许订阅远端麦位视频
     */
    @Override
    protected boolean canSubscribeRemoteMicVideo() {
        // Subscription is allowed only when the exclusive session id is null or empty.
        String exclusiveId = mExclusiveRoomSessionId;
        return exclusiveId == null || exclusiveId.isEmpty();
    }

    /** 获取聊天室底部直播功能区 ViewHolder */
    public LiveVoiceAudienceViewHolderV2 getChatRoomBottomLiveViewHolder() {
        return mLiveVoiceAudienceViewHolder;
    }

    /** 连麦邀请 */
    @Override
    public void onInvitedLinkMic(JSONObject obj) {
        String uid = JSONUtil.getStringOrNull(obj, "touid");
        String myUid = CommonAppConfig.getInstance().getUid();
        // An invitation addressed to another user, or with no "touid", is ignored.
        if (!myUid.equals(uid)) {
            return;
        }
        AudienceInvitedUpFragment fragment = new AudienceInvitedUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        fragment.setArguments(bundle);
        // This requires mContext to be an AppCompatActivity, since the cast is unchecked.
        fragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "AudienceInvitedUpFragment");
    }

    @Override
    public void onVoiceRoomDownMic(String uid, int reason) {
        // The pending remote video for this uid is cleared first for every room type, including
        // when the uid is our own.
        clearPendingRemoteMicVideo(uid);
        String myUid = CommonAppConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            loadMicCard();
        }
        if (mRoomType == null && mLiveBean != null) {
            mRoomType = mLiveBean.getRoomType();
            L.e(mTag, "onVoiceRoomDownMic: mRoomType为null，从mLiveBean获取并设置，roomType=" + mRoomType);
        }
        // In a single room, the mic manager is told about the down-mic, and RTC playback is
        // stopped by numeric uid. A non-numeric uid is skipped by the catch.
        if (mRoomType != null && mRoomType == 1) {
            if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                LivePlayTxViewHolder txHolder = (LivePlayTxViewHolder) mLivePlayViewHolder;
                SingleVoiceMicManager voiceMicManager = txHolder.getVoiceMicManager();
                if (voiceMicManager != null) {
                    L.e(mTag, "onVoiceRoomDownMic: 观众端调用manager.onUserDownMic，uid=" + uid);
                    voiceMicManager.onUserDownMic(uid);
                    if (!TextUtils.isEmpty(uid)) {
                        try {
                            int userId = Integer.parseInt(uid);
                            TRTCManager.stopPlayRTC(userId);
                            L.e(mTag, "onVoiceRoomDownMic: 停止播放成功，uid=" + uid);
                        } catch (Exception e) {
                            L.e(mTag, "停止播放失败: " + e.getMessage());
                        }
                    }
                } else {
                    L.e(mTag, "onVoiceRoomDownMic: 观众端manager为null");
                }
            }

            if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
                if (isTxSdK()) {
                    TRTCManager.stopPushAudio();
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.changeMicUp(false);
                    mLiveVoiceAudienceViewHolder.setApplyText(R.string.up_mic);
                    L.e(mTag, "onVoiceRoomDownMic: 单人间隐藏下麦按钮");
                }
                // Only reasons 1, 2 and 3 show the toast. Any other reason leaves the mic
                // silently.
                if (reason == 1 || reason == 2 || reason == 3) {
                    ToastUtil.show(R.string.a_054);
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            if (mLiveVoiceAudienceViewHolder != null) {
                mLiveVoiceAudienceViewHolder.changeMicUp(false);
                mLiveVoiceAudienceViewHolder.setApplyText(R.string.up_mic);
            }
            if (mLiveChatRoomLinkMicViewHolder != null) {
                mLiveChatRoomLinkMicViewHolder.stopPush();
                if (isTxSdK()) {
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(uid);
                } else {
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(uid);
                }
            }
            if (mLiveChatRoomPlayViewHolder != null) {
                if (isTxSdK()) {

                }
            }
            if (reason == 1 || reason == 2 || reason == 3) {
                ToastUtil.show(R.string.a_054);
            }
        } else {
            if (mLiveChatRoomLinkMicViewHolder != null) {
                // A position of -1 means the uid holds no mic slot, so nothing is stopped. With
                // the Tx SDK, playback is stopped by slot position; otherwise it is stopped by
                // uid.
                int userPosition = mLiveChatRoomLinkMicViewHolder.getUserPosition(uid);
                if (userPosition != -1) {
                    if (isTxSdK()) {
                        mLiveChatRoomLinkMicViewHolder.stopPlay(userPosition);
                    } else {
                        mLiveChatRoomLinkMicViewHolder.stopPlay(uid);
                    }
                    mLiveChatRoomLinkMicViewHolder.onUserDownMic(userPosition);
                }
            }
        }
    }

    /** 单人间开关指定用户的麦 */
    @Override
    public void onControlMicOne(int position, String uid, String dataString) {
        if (mRoomType != null && mRoomType == 1) {
            // Only position 1 (unmute) and 0 (mute) act; other values are ignored. Outside a
            // single room this call does nothing.
            if (position == 1) {
                TRTCManager.mutePkAudio(false, uid, dataString);
            } else if (position == 0) {
                TRTCManager.mutePkAudio(true, uid, dataString);
            }
        }
    }

    /**
     * 麦位开关麦：若为本人则设置自己的开麦/闭麦状态并更新麦位显示
     */
    @Override
    public void onControlMicPosition(String uid, int position, int status) {
        // The base handling and the status event run for every uid and room type, before the
        // own-uid filtering below.
        super.onControlMicPosition(uid, position, status);
        EventBus.getDefault().post(new LiveVoiceMicStatusEvent(position, status));

        if (mRoomType != null && mRoomType == 1) {
            String myUid = CommonAppConfig.getInstance().getUid();
            // In a single room our own RTC audio is muted directly and the status is not saved
            // locally. Status 1 opens the mic, -1 closes it, and other values change nothing.
            if(!TextUtils.isEmpty(uid) && uid.equals(myUid)){
                L.e("LiveAudienceActivityV2", "onControlMicPosition: 单人间自己被操作，设置RTC静音状态，status=" + status);
                if (status == 1) {
                    TRTCManager.muteMineAudio(false);
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setVoiceMicClose(false);
                    }
                } else if (status == -1) {
                    TRTCManager.muteMineAudio(true);
                    if (mLiveVoiceAudienceViewHolder != null) {
                        mLiveVoiceAudienceViewHolder.setVoiceMicClose(true);
                    }
                }
            }
            return;
        }

        String myUid = CommonAppConfig.getInstance().getUid();
        if(!TextUtils.isEmpty(uid) && uid.equals(myUid)) {
            L.e("开始处理自己的麦位状态变化");
            // In a multi-mic room the push is muted through the link-mic holder and the status is
            // persisted, so it can be restored later.
            if (status == 1) {
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.setPushMute(false);
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.setVoiceMicClose(false);
                }
                saveMicStatusToLocal(status);
            } else if (status == -1) {
                L.e("收到闭麦消息");
                if (mLiveChatRoomLinkMicViewHolder != null) {
                    mLiveChatRoomLinkMicViewHolder.setPushMute(true);
                }
                if (mLiveVoiceAudienceViewHolder != null) {
                    mLiveVoiceAudienceViewHolder.setVoiceMicClose(true);
                }
                saveMicStatusToLocal(status);
            }
        } else {
            L.e("不是操作自己，忽略此消息");
        }
        L.e("=== LiveAudienceActivityV2 onControlMicPosition 执行完成 ===");
    }

    /** 是否已上麦（按连麦麦位判断） */
    @Override
    public boolean isSelfChatRoomUpMic() {
        // This returns false when the link-mic holder does not exist yet, even if the user is
        // actually on a mic.
        return mLiveChatRoomLinkMicViewHolder != null && mLiveChatRoomLinkMicViewHolder.getUserPosition(CommonAppConfig.getInstance().getUid()) >= 0;
    }

    @Override
    public void onZoomChatPlayer(Integer isZoom, String priceTag) {
        super.onZoomChatPlayer(isZoom, priceTag);
    }

    /** 显示未登录对话框 */
    @Override
    public void showNotLoginDialog() {
        NotLoginDialogFragment fragment = new NotLoginDialogFragment();
        fragment.setActionListener(new NotLoginDialogFragment.ActionListener() {
            @Override
            public void beforeForwardLogin() {
                // The live room is left before the login screen opens.
                exitLiveRoom();
            }
        });
        fragment.show(getSupportFragmentManager(), "NotLoginDialogFragment");
    }

    /** 设置横屏 */
    public void setLandscape() {
        if (mViewPager != null) {
            // The current page is remembered and the pager is pinned to page 0 without animation.
            // Swiping is also locked, so landscape stays on the first page.
            mLastViewPagerIndex = mViewPager.getCurrentItem();
            if (mLastViewPagerIndex != 0) {
                mViewPager.setCurrentItem(0, false);
            }
            mViewPager.setCanScroll(false);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** 设置竖屏 */
    public void setPortrait() {
        if (mViewPager != null) {
            // This restores the page saved by setLandscape. Index 0 needs no move. If setLandscape
            // never ran, the stored value is still 0.
            if (mLastViewPagerIndex != 0) {
                mViewPager.setCurrentItem(mLastViewPagerIndex, false);
            }
            mViewPager.setCanScroll(true);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** 是否为横屏 */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            // Pending hides are cleared before reposting, so only one 5000 ms hide is ever queued.
            // The controls group is shown now and hidden after 5 s.
            if (mLandscapeHandler == null) {
                mLandscapeHandler = new Handler();
            } else {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            if (mGroupFirst != null && mGroupFirst.getVisibility() != View.VISIBLE) {
                mGroupFirst.setVisibility(View.VISIBLE);
            }
            mLandscapeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                        mGroupFirst.setVisibility(View.INVISIBLE);
                    }
                }
            }, 5000);
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            // Returning to portrait cancels any queued hide and hides the group at once.
            if (mLandscapeHandler != null) {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                mGroupFirst.setVisibility(View.INVISIBLE);
            }
        }
        // The player is resized only after the system UI flags and the controls group have been
        // updated.
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.changeSize(isLandscape);
        }
    }

    /** 视频高度变化，更新横屏按钮位置 */
    public void onVideoHeightChanged(int top, int bottom) {
        // After the live has ended, or when getAnyway() is 0, the landscape button is not shown or
        // moved.
        if (mEnd) {
            return;
        }
        if (mLiveBean != null && mLiveBean.getAnyway() == 0) {
            return;
        }
        // A top of 0 or less is treated as no video area, and the button is hidden.
        if (top > 0) {
            if (mBtnLandscape != null) {
                if (mBtnLandscape.getVisibility() != View.VISIBLE) {
                    mBtnLandscape.setVisibility(View.VISIBLE);
                }
                // The button's top is set 35 dp above the video's vertical center. For example,
                // with top=200 and bottom=800 the center is 500 and y = 500 - dp2px(35), which
                // centers a 70 dp tall button.
                int centerY = top + (bottom - top) / 2;
                int halfH = DpUtil.dp2px(35);
                int y = centerY - halfH;
                mBtnLandscape.setY(y);
            }
        } else {
            if (mBtnLandscape != null && mBtnLandscape.getVisibility() == View.VISIBLE) {
                mBtnLandscape.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_landscape) {
            // Switching to landscape requires a logged-in user. Going back to portrait does not.
            if (checkLogin()) {
                setLandscape();
            }
        } else if (i == R.id.btn_back_first) {
            setPortrait();
        } else if (i == R.id.btn_follow_first) {
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.follow();
            }
        } else if (i == R.id.root_first_page) {
            clickFirstPage();
        }

        // The PK coin areas are checked outside the if-else chain above. They still pass the
        // canClick() gate.
        if(v.getId()==R.id.left_coin_click_area){
            mLiveLinkMicPkPresenter.showOurPKRankDialog();
        }
        if(v.getId()==R.id.right_coin_click_area){
            mLiveLinkMicPkPresenter.showTheirPKRankDialog();
        }
    }

    private void clickFirstPage() {
        // A tap while the group is already visible does nothing and does not restart the 5 s
        // timer.
        if (mGroupFirst != null && mGroupFirst.getVisibility() != View.VISIBLE) {
            if (mLandscapeHandler == null) {
                mLandscapeHandler = new Handler();
            } else {
                mLandscapeHandler.removeCallbacksAndMessages(null);
            }
            mGroupFirst.setVisibility(View.VISIBLE);
            mLandscapeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroupFirst != null && mGroupFirst.getVisibility() == View.VISIBLE) {
                        mGroupFirst.setVisibility(View.INVISIBLE);
                    }
                }
            }, 5000);
        }
    }

    /** 打开游戏列表弹窗 */
    public void openGame(View view, List<GameItemBean> games) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_commen, null);
        Dialog dialog = DialogUtils.showBottomDialog(this, inflate);
        RecyclerView recyclerView = inflate.findViewById(R.id.refreshView);
        // The games are shown in a vertical grid of 4 columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With a null list no adapter is set and dialog.show() is not called here.
        if (games != null) {
            CommonAdapter<GameItemBean> mAdapter = new CommonAdapter<GameItemBean>(mContext, R.layout.item_game, games) {
                @Override
                protected void convert(ViewHolder holder, GameItemBean s, int position) {
                    ImageView ivGame = holder.getView(R.id.iv_game);
                    TextView tvName = holder.getView(R.id.tv_name);
                    tvName.setText(s.getName());
                    ImgLoader.displayAvatar(mContext, s.getImg(), ivGame);
                }
            };
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    GameItemBean item = games.get(position);
                    // The action "game:forest" is matched case-insensitively. It opens the jungle
                    // game and closes this dialog. Any other item opens its URL and leaves the
                    // dialog open.
                    if (item.getAction() != null && "game:forest".equalsIgnoreCase(item.getAction())) {
                        JungleGameHelper.openJungleDialog(LiveAudienceActivityV2.this, mLiveUid);
                        dialog.dismiss();
                    } else {
                        openWebViewWindow(item.getUrl());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The dialog is shown before the adapter is attached.
            dialog.show();
            recyclerView.setAdapter(mAdapter);
        }
    }

    /*
     * 观众直播间 - V2 版本 (TRTC)
     */

    public void openAuction() {
        LiveHttpUtil.getAuctionList(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The dialog is built only when the code is 0 and info holds at least one element.
                // Otherwise nothing is shown.
                if (code == 0 && info.length > 0) {
                    List<AuctionContentBean> dataList = AuctionContentBean.getListByJSON(
                            JSONUtil.parseObject(info[0]).getJSONArray("list"));

                    List<String> titles = new ArrayList<>();
                    for (AuctionContentBean item : dataList) {
                        titles.add(item.getTitle());
                    }
                    FlowTagAdapter flowTagAdapter = new FlowTagAdapter(LiveAudienceActivityV2.this, titles);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_auction_andience, null);
                    final Dialog dialog = DialogUtils.showBottomDialog(LiveAudienceActivityV2.this, view);
                    ImageView ivClose = view.findViewById(R.id.iv_close);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TagFlowLayout tagFlowLayout = view.findViewById(R.id.flowlayout);
                    tagFlowLayout.setAdapter(flowTagAdapter);
                }
            }
        });
    }

    /**
     * 切换连麦推流状态
     */
    public void toggleLinkMicPushTrtc(boolean isMute) {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.toggleLinkMicPushTrtc(isMute);
        }
    }

    /**
     * 开始TRTC连麦（观众端）：只打印日志，观众在自己的频道中观看
     *
     * @param pkUid 对方主播UID
     */
    public void startTrtcLinkMicAnchor(String pkUid) {
        L.e("LiveAudienceActivityV2", "观众端观看主播连麦 - pkUid: " + pkUid);
        L.e("LiveAudienceActivityV2", "观众端：不需要加入对方频道，只需要在自己的频道中观看");
        L.e("LiveAudienceActivityV2", "观众端：主播和连麦的画面会通过正常的直播流显示");
    }

    /**
     * 关闭TRTC连麦（观众端）：停止订阅并离开对方频道
     */
    public void closeTrtcLinkMicAnchor() {
        L.e("LiveAudienceActivityV2", "=== 观众端观看主播断开连麦 ===");

        // 停止订阅对方频道的音视频流并离开对方频道
        if (mLiveLinkMicAnchorPresenter != null) {
            // Stops subscribing to the opponent's audio and video before leaving its channel.
            // Nothing happens when the stream is null or empty.
            String pkStream = mLiveLinkMicAnchorPresenter.getPKStream();
            if (pkStream != null && !pkStream.isEmpty()) {
                L.e("LiveAudienceActivityV2", "观众端停止订阅对方频道音频流: " + pkStream);
                TRTCManager.updateChannelMediaOptionsEx(pkStream, false, false);

                L.e("LiveAudienceActivityV2", "观众端离开对方频道: " + pkStream);
                TRTCManager.leaveChannelEx(pkStream);
            }
        }

        L.e("LiveAudienceActivityV2", "观众端断开连麦处理完成");
    }

    /**
     * 获取TRTC Token
     */
    public String getTrtcToken() {
        return mTrtcToken;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public Integer getRoomType() {
        return mLiveBean.getRoomType();
    }

    public ViewGroup getSecondPage() {
        return mSecondPage;
    }

    /**
     * Runs on the main thread because it dismisses dialogs and leaves the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        hideDialogs();
        exitLiveRoom();
    }

    public void voiceShowApplyQueue(Integer position) {
        LiveVoiceApplyUpFragmentV2 fragment = new LiveVoiceApplyUpFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("liveStream", mStream);
        // False marks this queue as opened from the audience side.
        bundle.putBoolean("anchor", false);
        fragment.setArguments(bundle);
        fragment.setPosition(position);
        fragment.show(getSupportFragmentManager(), "LiveVoiceApplyUpFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifecycleChanged(AppLifecycleEvent e) {
        // The mute step and the pause/resume step sit in separate try blocks, so a failure muting
        // the player does not skip pausing or resuming playback.
        try {
            // The player is muted whenever the app is not in the foreground.
            mLiveChatRoomLinkMicViewHolder.setPlayerMute(!e.isFrontGround());
        } catch (Exception exception) {
            Log.d(mTag, exception.getMessage());
        }
        try {
            if (e.isFrontGround()) {
                // 在前台
                resumePlay();
            } else {
                // 切到后台：暂停播放并保存美颜配置
                pausePlay();
                FUUtil.save();
            }
        } catch (Exception exception) {
            Log.d(mTag, exception.getMessage());
        }

        // 语聊房观众上麦后：切后台暂停推流，切回前台恢复推流
        if (isSelfChatRoomUpMic()) {
            // Push is paused or resumed only while this user is on a chat-room seat.
            if (!e.isFrontGround()) {
                mLiveChatRoomLinkMicViewHolder.pausePush();
                isSelfChatRoomUpMic();
            } else {
                resumeChatRoomPushIfNeeded();
                isSelfChatRoomUpMic();
            }
        }
    }

    /**
     * 切回前台时恢复推流：自己在麦位上且有有效数据则按麦位恢复，否则直接恢复
     */
    private void resumeChatRoomPushIfNeeded() {
        if (mLiveChatRoomLinkMicViewHolder == null) return;
        String selfUid = CommonAppConfig.getInstance().getUid();
        int position = mLiveChatRoomLinkMicViewHolder.getUserPosition(selfUid);
        // A negative position means this user holds no seat, so push resumes without seat data.
        if (position < 0) {
            mLiveChatRoomLinkMicViewHolder.resumePush();
        } else {
            LiveVoiceLinkMicBean bean = mLiveChatRoomLinkMicViewHolder.getUserBean(position);
            // A seat whose bean is missing or has an empty uid is treated like no seat.
            if (bean == null || TextUtils.isEmpty(bean.getUid())) {
                mLiveChatRoomLinkMicViewHolder.resumePush();
            } else {
                mLiveChatRoomLinkMicViewHolder.resumePush(bean, position);
            }
        }
    }

    @Override
    public void onAddCorona(UserBean u, String cornaId, AddCoronaMsgBean data) {
        super.onAddCorona(u, cornaId, data);
    }

    @Override
    public void onJoinedChatGroup(String message) {
        LogUtil.print(LogUtil.LOG_IM, "加入群成功");

        // 延迟1000ms后尝试主动触发自己的进场动画
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.postDelayed(() -> {
            Log.d("LiveAudienceActivityV2", "onJoinedChatGroup: 延迟检查，尝试主动触发自己的进场动画");
            triggerSelfEnterRoomAnimationIfNeeded();
        }, 1000);
    }

    /**
     * 主动触发自己的进场动画（如果需要）
     */
    private void triggerSelfEnterRoomAnimationIfNeeded() {
        // Any exception is logged and swallowed, so a failed animation never affects the room.
        try {
            if (mLiveRoomViewHolder == null) {
                Log.d("LiveAudienceActivityV2", "triggerSelfEnterRoomAnimationIfNeeded: mLiveRoomViewHolder为null，跳过");
                return;
            }

            // 获取当前用户信息
            UserBean userBean = CommonAppConfig.getInstance().getUserBean();
            if (userBean == null) {
                Log.d("LiveAudienceActivityV2", "triggerSelfEnterRoomAnimationIfNeeded: UserBean为null，跳过");
                return;
            }

            // 检查是否需要显示自己的进场动画（VIP、座驾或靓号）
            boolean needShow = false;
            // The animation is shown if any one of these holds: a non-zero VIP type, a car whose
            // id is neither 0 nor -1, or a non-empty liang URL.
            if (userBean.getVipType() != 0) {
                needShow = true;
            } else if (userBean.getCar() != null && userBean.getCar().getId() != 0 && userBean.getCar().getId() != -1) {
                needShow = true;
            } else if (!TextUtils.isEmpty(userBean.getLiangUrl())) {
                needShow = true;
            }
            if (!needShow) {
                Log.d("LiveAudienceActivityV2", "triggerSelfEnterRoomAnimationIfNeeded: 不满足进场动画显示条件，跳过");
                return;
            }

            // 构建LiveUserGiftBean
            LiveUserGiftBean liveUserGiftBean = new LiveUserGiftBean();
            liveUserGiftBean.setId(userBean.getId());
            liveUserGiftBean.setUserNiceName(userBean.getUserNiceName());
            liveUserGiftBean.setAvatar(userBean.getAvatar());
            liveUserGiftBean.setLevel(userBean.getLevel());
            liveUserGiftBean.setVip(userBean.getVip());
            liveUserGiftBean.setCar(userBean.getCar());
            liveUserGiftBean.setLiangUrl(userBean.getLiangUrl());

            // 构建LiveChatBean
            LiveChatBean liveChatBean = new LiveChatBean();

            // 构建LiveEnterRoomBean
            LiveEnterRoomBean liveEnterRoomBean = new LiveEnterRoomBean(liveUserGiftBean, liveChatBean);

            Log.d("LiveAudienceActivityV2", "triggerSelfEnterRoomAnimationIfNeeded: 主动触发自己的进场动画，uid=" + userBean.getId());
            onEnterRoom(liveEnterRoomBean);
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "triggerSelfEnterRoomAnimationIfNeeded: 触发自己的进场动画失败", e);
        }
    }

    @Override
    public void onJoinChatGroupError(Integer code, String desc) {
        super.onJoinChatGroupError(code, desc);
        LogUtil.print(LogUtil.LOG_IM, "加入群失败:" + code + " desc:" + desc);
    }

    /**
     * The superclass handling is deferred until a fresh audience token arrives. If the request
     * fails, or returns an empty info array, super is never called and no monitor starts.
     */
    @Override
    public void onLinkMicAnchorPlayUrl(String pkUid, String stream, String pkPlayUrl, String pkToken) {
        L.e("LiveAudienceActivityV2", "=== onLinkMicAnchorPlayUrl调试开始 ===");
        L.e("LiveAudienceActivityV2", "pkUid: " + pkUid + ", pkStream: " + stream + ", playUrl: " + pkPlayUrl +
            ", pkToken: " + (pkToken != null ? "已获取" : "为空"));

        // selfStream 使用当前直播间的流名，而不是对方的 stream
        if (mLiveLinkMicAnchorPresenter != null) {
            // The self stream is this room's stream, not the opponent's stream passed in.
            mLiveLinkMicAnchorPresenter.setSelfStream(mStream);
            L.e("LiveAudienceActivityV2", "setSelfStream调用完成，mStream: " + mStream);
        }

        // 重新获取pkToken，成功后再调用父类方法
        L.e("LiveAudienceActivityV2", "=== 重新获取pkToken ===");
        L.e("LiveAudienceActivityV2", "参数 - uid(观众): " + mLiveUid + ", stream(对方主播): " + stream + ", liveUid(对方主播): " + pkUid);

        if (mLiveLinkMicAnchorPresenter != null) {
            L.e("LiveAudienceActivityV2", "onLinkMicAnchorPlayUrl -> 先展示对方头像信息 pkUid=" + pkUid);
            // 先根据pkUid显示对方主播的头像关注按钮
            mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);

            mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);
            mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);
        }

        // The token is requested with this room's uid together with the opponent's stream and uid.
        LiveHttpUtil.getAudienceToken(mLiveUid, stream, pkUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                L.e("LiveAudienceActivityV2", "getAudienceToken返回 - code: " + code + ", msg: " + msg);

                // Checking the length guards info[0]. A non-zero code or an empty array only logs
                // the failure.
                if (code == 0 && info.length > 0) {
                    String tokenResponse = info[0];
                    L.e("LiveAudienceActivityV2", "后端返回的Token响应: " + tokenResponse);

                    // 从响应中提取pkToken
                    String newPkToken = parsePkTokenFromResponse(tokenResponse);
                    L.e("LiveAudienceActivityV2", "提取到的pkToken: " + (!TextUtils.isEmpty(newPkToken) ? "已获取" : "为空"));
                    if (mLiveLinkMicAnchorPresenter != null) {
                        // token请求成功后再次根据pkUid显示对方主播的头像关注按钮
                        mLiveLinkMicAnchorPresenter.showPkUidFollow(pkUid);
                        L.e("LiveAudienceActivityV2", "showPkUidFollow调用完成");


                        // Hides the PK rank buttons only when the PK presenter exists, and only
                        // inside the branch where the link-mic presenter is non-null.
                        Optional.ofNullable(mLiveLinkMicPkPresenter).ifPresent(presenterLivePKWin -> {
                            // 隐藏观众端的PK排行榜按钮
                            mLiveLinkMicPkPresenter.showRankBtns(0);
                        });
                    }

                    // 新pkToken为空时使用传入的pkToken兜底
                    String finalPkToken = !TextUtils.isEmpty(newPkToken) ? newPkToken : pkToken;
                    // The pkToken passed in is used only when the parsed token is empty.
                    if (TextUtils.isEmpty(newPkToken)) {
                        L.e("LiveAudienceActivityV2", "解析后的pkToken为空，使用旧的pkToken参数兜底");
                    }
                    // The qualified super is needed inside the anonymous callback to reach the
                    // superclass method rather than this override.
                    LiveAudienceActivityV2.super.onLinkMicAnchorPlayUrl(pkUid, stream, pkPlayUrl, finalPkToken);
                    L.e("LiveAudienceActivityV2", "super.onLinkMicAnchorPlayUrl调用完成");

                    // 启动PK对手画面监控，避免因首帧晚到导致的空屏
                    startPkRemoteMonitor(pkUid, stream);
                } else {
                    L.e("LiveAudienceActivityV2", "获取pkToken失败: " + msg);
                }
            }

        });
        L.e("LiveAudienceActivityV2", "开始对齐播放器");

        L.e("LiveAudienceActivityV2", "播放器对齐完成");

        L.e("LiveAudienceActivityV2", "pkContainer或liveView为null，跳过对齐操作");

        L.e("LiveAudienceActivityV2", "=== onLinkMicAnchorPlayUrl调试结束 ===");
    }

    /**
     * Watches for the PK opponent's picture. Returns without doing anything if the uid or stream
     * is empty. Otherwise it resets the retry state and schedules the first check after 3000 ms,
     * then further checks every 1000 ms. With no token request pending, checks at about 3, 4, 5, 6
     * and 7 s make retries 1 to 5, and the check at about 8 s stops the monitor.
     */
    private void startPkRemoteMonitor(String pkUid, String pkStream) {
        if (TextUtils.isEmpty(pkUid) || TextUtils.isEmpty(pkStream)) {
            return;
        }
        // Runs before the new uid and stream are stored, so a task left over from an earlier PK
        // does not pick up the new target or share its counters.
        stopPkRemoteMonitor();
        mCurrentPkUidForMonitor = pkUid;
        mCurrentPkStreamForMonitor = pkStream;
        mPkRemoteVideoArrived = false;
        mPkRemoteRetryCount = 0;
        mPkRemoteRequestInFlight = false;
        // elapsedRealtime is monotonic, so a change to the wall clock does not shift this start
        // time.
        mPkRemoteStartTs = SystemClock.elapsedRealtime();
        if (mPkRemoteHandler == null) {
            // The handler is bound to the main looper, so every check runs on the UI thread where
            // the video view is inspected.
            mPkRemoteHandler = new Handler(Looper.getMainLooper());
        }
        mPkRemoteCheckTask = new Runnable() {
            @Override
            public void run() {
                // Returning here without reposting ends the chain once video has arrived or the
                // target has been cleared.
                if (mPkRemoteVideoArrived || TextUtils.isEmpty(mCurrentPkUidForMonitor) || TextUtils.isEmpty(mCurrentPkStreamForMonitor)) {
                    return;
                }
                boolean hasRenderedVideo = checkRemoteVideoRendered();
                
                if (hasRenderedVideo) {
                    L.e("LiveAudienceActivityV2", "检测到远端视频已实际渲染，停止PK监控重试");
                    // 视频已渲染，设置标志并停止监控
                    mPkRemoteVideoArrived = true;
                    stopPkRemoteMonitor();
                    return;
                }
                // Caps the token re-requests at 5 per monitor run.
                if (mPkRemoteRetryCount >= 5) {
                    L.e("LiveAudienceActivityV2", "PK远端画面检测超过最大重试次数");
                    stopPkRemoteMonitor();
                    return;
                }
                // While a token request is still out, the check reposts itself without raising the
                // retry count, so a slow request does not use up retries.
                if (mPkRemoteRequestInFlight) {
                    mPkRemoteHandler.postDelayed(this, 1000L);
                    return;
                }
                mPkRemoteRetryCount++;
                L.e("LiveAudienceActivityV2", "远端PK画面未就绪，执行第" + mPkRemoteRetryCount + "次重试");
                requestLatestPkTokenAndReplay();
                // 远端视频未渲染，调度下一次检查
                if (mPkRemoteHandler != null && mPkRemoteCheckTask != null) {
                    mPkRemoteHandler.postDelayed(mPkRemoteCheckTask, 1000L);
                }
            }
        };
        // 初始延迟3000ms，给视频渲染留出时间
        mPkRemoteHandler.postDelayed(mPkRemoteCheckTask, 3000L);
        L.e("LiveAudienceActivityV2", "启动PK远端监控，初始延迟=3000ms，给视频渲染留出时间");
    }

    /**
     * 停止PK远端监控
     */
    private void stopPkRemoteMonitor() {
        // Pending callbacks are only removed when both the handler and the task exist. The fields
        // below are reset in either case.
        if (mPkRemoteHandler != null && mPkRemoteCheckTask != null) {
            mPkRemoteHandler.removeCallbacks(mPkRemoteCheckTask);
        }
        // Resetting all monitor fields means the next PK starts with zero retries and no pending
        // request. It also makes any token response still in flight be ignored.
        mPkRemoteCheckTask = null;
        mPkRemoteRetryCount = 0;
        mPkRemoteRequestInFlight = false;
        mPkRemoteVideoArrived = false;
        mCurrentPkUidForMonitor = null;
        mCurrentPkStreamForMonitor = null;
        mPkRemoteStartTs = 0L;
    }

    /**
     * 检查远端视频是否渲染（通过反射检查容器中是否有尺寸有效的TextureView）
     */
    private boolean checkRemoteVideoRendered() {
        try {
            if (mLiveLinkMicAnchorPresenter == null) {
                return false;
            }
            // 只处理SingleRoomLinkMicPresenter
            if (!(mLiveLinkMicAnchorPresenter instanceof com.torlera.live.presenter.SingleRoomLinkMicPresenter)) {
                return false;
            }

            android.view.ViewGroup rootLayout = null;

            // 获取mRightContainer并检查其中是否有TextureView
            try {
                // getDeclaredField does not search superclasses, so the field is looked up on
                // LiveLinkMicAnchorPresenter, where mRightContainer is declared, and read from the
                // SingleRoomLinkMicPresenter instance. If the lookup fails, rootLayout stays null
                // and the check reports not rendered.
                java.lang.reflect.Field rightContainerField =
                    com.torlera.live.presenter.LiveLinkMicAnchorPresenter.class.getDeclaredField("mRightContainer");
                rightContainerField.setAccessible(true);
                rootLayout = (android.view.ViewGroup) rightContainerField.get(mLiveLinkMicAnchorPresenter);
            } catch (Exception e) {
                L.e("LiveAudienceActivityV2", "获取mRightContainer失败: " + e.getMessage());
            }

            if (rootLayout == null) {
                return false;
            }

            int childCount = rootLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                android.view.View child = rootLayout.getChildAt(i);
                if (child instanceof android.view.TextureView) {
                    android.view.TextureView textureView = (android.view.TextureView) child;
                    int width = textureView.getWidth();
                    int height = textureView.getHeight();

                    // A TextureView that is attached but not yet laid out reports 0x0, so only a
                    // view with a real size counts as showing remote video. Only direct children
                    // of the container are checked.
                    if (width > 0 && height > 0) {
                        L.e("LiveAudienceActivityV2", "检查到远端视频已渲染：TextureView尺寸=" + width + "x" + height);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "检查远端视频是否已渲染时异常: " + e.getMessage());
        }
        return false;
    }

    /**
     * 主动向服务器请求最新PK Token并重播远端
     */
    private void requestLatestPkTokenAndReplay() {
        if (TextUtils.isEmpty(mCurrentPkStreamForMonitor) || TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
            return;
        }
        if (mLiveLinkMicAnchorPresenter == null) {
            return;
        }
        if (mPkRemoteRequestInFlight) {
            return;
        }
        // The flag is set before the request and cleared in both callbacks, so a second call while
        // a request is pending returns early instead of sending a duplicate.
        mPkRemoteRequestInFlight = true;
        LiveHttpUtil.getAudienceToken(mLiveUid, mCurrentPkStreamForMonitor, mCurrentPkUidForMonitor, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mPkRemoteRequestInFlight = false;
                // stopPkRemoteMonitor clears the stream and uid, so a response that arrives after
                // the monitor was stopped is dropped and does not replay a finished PK.
                if (TextUtils.isEmpty(mCurrentPkStreamForMonitor) || TextUtils.isEmpty(mCurrentPkUidForMonitor)) {
                    return;
                }
                if (code == 0 && info != null && info.length > 0) {
                    String tokenResponse = info[0];
                    String pkToken = parsePkTokenFromResponse(tokenResponse);
                    if (!TextUtils.isEmpty(pkToken) && mLiveLinkMicAnchorPresenter instanceof com.torlera.live.presenter.SingleRoomLinkMicPresenter) {
                        ((com.torlera.live.presenter.SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter)
                                .setPkToken(pkToken);
                        // 只重新拉流播放远端视频，不改变界面布局
                        ((com.torlera.live.presenter.SingleRoomLinkMicPresenter) mLiveLinkMicAnchorPresenter)
                                .refreshRemoteStreamOnly();
                        L.e("LiveAudienceActivityV2", "已刷新PK Token并尝试重新播放远端画面（仅刷新远端流，不调整布局）");
                    } else {
                        L.e("LiveAudienceActivityV2", "刷新PK Token失败或Presenter类型不符");
                    }
                } else {
                    L.e("LiveAudienceActivityV2", "重试获取pkToken失败: " + msg);
                }
            }

            @Override
            public void onError() {
                mPkRemoteRequestInFlight = false;
                L.e("LiveAudienceActivityV2", "重试获取pkToken请求异常");
            }
        });
    }

    /**
     * 从响应数据中解析pkToken
     */
    private String parsePkTokenFromResponse(String tokenResponse) {
        if (TextUtils.isEmpty(tokenResponse)) {
            return null;
        }
        try {
            // 尝试解析JSON对象，提取token字段
            com.alibaba.fastjson.JSONObject jsonObj = com.torlera.common.utils.JSONUtil.parseObject(tokenResponse);
            return com.torlera.common.utils.JSONUtil.getStringOrNull(jsonObj, "token");
        } catch (Exception e) {
            L.e("LiveAudienceActivityV2", "解析pkToken响应异常: " + e.getMessage());
            // 如果解析失败，直接返回原始响应（可能本身就是一个token字符串）
            return tokenResponse;
        }
    }

    /**
     * 从流ID中解析用户UID
     */
    private String parseUidFromStream(String stream) {
        if (TextUtils.isEmpty(stream)) {
            return null;
        }
        // 提取第一个下划线前的部分
        int underscoreIndex = stream.indexOf('_');
        // The uid is the text before the first underscore, for example "1001_abc" gives "1001". A
        // stream with no underscore, or one that starts with one, is returned whole.
        if (underscoreIndex > 0) {
            return stream.substring(0, underscoreIndex);
        }
        return stream;
    }

    @Override
    public void onLinkMicAnchorClose() {
        // The monitor is stopped before the base close runs, so no queued check task or late token
        // response acts on a link-mic session that is being torn down.
        stopPkRemoteMonitor();
        super.onLinkMicAnchorClose();
        enableClickPKCoin(false);
        mLiveLinkMicPkPresenter.showRankBtns(View.INVISIBLE);
    }

    @Override
    public void onLinkMicPkClose() {
        super.onLinkMicPkClose();
        enableClickPKCoin(false);
        setPkBgVisible(false);
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.showRankBtns(View.INVISIBLE);
        } else {
            // 隐藏PK排行相关控件
            hidePkRankGroups();
        }
    }

    @Override
    public void onLinkMicPkStart(PKBean bean) {
        // Room type 1 uses the single-room PK layout. Every other type takes the base PK start and
        // shows the rank buttons.
        if (getRoomType() == 1) {
            enableClickPKCoin(true);
            // 安全获取PK数据，处理null值
            long ourAmount = bean.getOurAmount() != null ? bean.getOurAmount().longValue() : 0L;
            long theirAmount = bean.getTheirAmount() != null ? bean.getTheirAmount().longValue() : 0L;
            int pkTime = bean.getPkTime() != null ? bean.getPkTime().intValue() : 0;
            int punishTime = bean.getPunishTime() != null ? bean.getPunishTime().intValue() : 0;
            if (mLiveLinkMicPkPresenter != null) {
                mLiveLinkMicPkPresenter.setPKStream(bean.getPkStream());
            }
            // 显示PK界面
            showSinglePkUi(bean.getPkUid(), ourAmount, theirAmount, pkTime, punishTime);
        } else {
            super.onLinkMicPkStart(bean);
            enableClickPKCoin(true);
            mLiveLinkMicPkPresenter.showRankBtns(View.VISIBLE);
        }
    }

    protected void enableClickPKCoin(boolean enable) {
        if (enable) {
            // Enabling is safe to repeat because each click area is given a listener only once.
            // Disabling only hides pkCoinArea and leaves the listeners attached.
            Optional.ofNullable(pkCoinArea).ifPresent(view -> view.setVisibility(View.VISIBLE));
            if (!pkRightClickArea.hasOnClickListeners()) {
                pkRightClickArea.setOnClickListener(this);
            }
            if (!pkLeftClickArea.hasOnClickListeners()) {
                pkLeftClickArea.setOnClickListener(this);
            }
        } else {
            Optional.ofNullable(pkCoinArea).ifPresent(view -> view.setVisibility(View.GONE));
        }
    }

    private void setupRtcTokenRenew() {
        TRTCManager.setOnTokenRenewListener(callback -> refreshTrtcToken(callback));
    }

    private void refreshTrtcToken(OnTokenResult callback) {
        // Every path ends with exactly one callback.onToken call, so the TRTC renew request always
        // gets an answer. A null token means no new token is available.
        if (mEnd || isFinishing() || isDestroyed()) {
            if (callback != null) {
                callback.onToken(null);
            }
            return;
        }
        if (callback == null || TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
            if (callback != null) {
                callback.onToken(null);
            }
            return;
        }
        LiveHttpUtil.enterRoom(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                String token = parseTrtcTokenFromResponse(code, info);
                if (!TextUtils.isEmpty(token)) {
                    // The cached token is only replaced by a non-empty value, but the callback
                    // still receives null when parsing fails.
                    mTrtcToken = token;
                }
                callback.onToken(token);
            }

            @Override
            public void onError() {
                callback.onToken(null);
            }
        });
    }

    private String parseTrtcTokenFromResponse(int code, String[] info) {
        if (code != 0 || info == null || info.length == 0) {
            return null;
        }
        JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(info[0]);
        if (obj == null) {
            return null;
        }
        String token = TRTCManager.parseUserSign(obj);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return null;
    }

    // 保存麦位状态到本地
    private void saveMicStatusToLocal(int status) {
        try {
            // The key is scoped to both anchor and stream. For example, uid "1001" and stream
            // "1001_abc" give "mic_status_1001_1001_abc".
            String key = "mic_status_" + mLiveUid + "_" + mStream;
            com.torlera.common.utils.SpUtil.getInstance().setIntValue(key, status);
            L.e("麦位状态已保存到本地: " + status);
        } catch (Exception e) {
            L.e("保存麦位状态失败: " + e.getMessage());
        }
    }

    /**
     * 更新本地麦位状态
     */
    private void updateLocalMicStatus(String[] micData) {
        // The try wraps the whole loop, so an exception on one entry skips all entries after it.
        try {
            if (micData == null || micData.length == 0) {
                return;
            }

            for (String micJson : micData) {
                com.alibaba.fastjson.JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(micJson);
                String uid = com.torlera.common.utils.JSONUtil.getStringOrNull(obj, "id");
                int position = com.torlera.common.utils.JSONUtil.getIntOrNull(obj, "position");
                int status = com.torlera.common.utils.JSONUtil.getIntOrNull(obj, "mic_status");

                // Entries with an empty id or a negative position are skipped. Only a seat that
                // already has a user bean gets its status changed.
                if (!TextUtils.isEmpty(uid) && position >= 0) {
                    L.e("更新麦位状态 - 位置:" + position + ", 用户:" + uid + ", 状态:" + status);
                    // 更新本地麦位数据中的状态
                    if (mLiveChatRoomLinkMicViewHolder != null) {
                        com.torlera.live.bean.LiveVoiceLinkMicBean userBean =
                                mLiveChatRoomLinkMicViewHolder.getUserBean(position);
                        if (userBean != null) {
                            userBean.setStatus(status);
                            L.e("已更新本地麦位状态 - 位置:" + position + ", 状态:" + status);
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.e("更新本地麦位状态失败: " + e.getMessage());
        }
    }

    @Override
    public void onPkInfoUpdate(com.alibaba.fastjson.JSONObject msg) {
        Log.d("LiveAudienceActivityV2", "收到PK数据更新消息: " + msg.toJSONString());

        // 检查stream是否匹配，避免处理不相关的PK数据更新
        String msgStream = msg.getString("stream");
        Log.d("LiveAudienceActivityV2", "PK数据更新 - stream: " + msgStream + 
              ", red_score: " + msg.getIntValue("red_score") + 
              ", blue_score: " + msg.getIntValue("blue_score") + 
              ", score_diff: " + msg.getIntValue("score_diff") + 
              ", lead_team: " + msg.getString("lead_team"));
        
        // When mStream is null, every PK update is ignored, as is any message for another stream.
        if (mStream == null || !mStream.equals(msgStream)) {
            Log.d("LiveAudienceActivityV2", "stream不匹配，忽略PK数据更新 - 当前stream: " + mStream + ", 消息stream: " + msgStream);
            return;
        }

        // 委托给mPkBarViewHolder处理PK进度更新
        if (mPkBarViewHolder != null) {
            mPkBarViewHolder.onPkInfoUpdate(msg);
        } else {
            Log.d("LiveAudienceActivityV2", "mPkBarViewHolder为null，无法更新PK进度条");
        }
    }

    @Override
    public void onEndPk(com.alibaba.fastjson.JSONObject msg) {
        Log.d("LiveAudienceActivityV2", "收到结束PK消息: " + msg.toJSONString());

        // 检查stream是否匹配，避免处理不相关的PK结束消息
        String msgStream = msg.getString("stream");
        if (mStream == null || !mStream.equals(msgStream)) {
            Log.d("LiveAudienceActivityV2", "stream不匹配，忽略结束PK - 当前stream: " + mStream + ", 消息stream: " + msgStream);
            return;
        }

        // 委托给mPkBarViewHolder处理PK结束
        if (mPkBarViewHolder != null) {
            mPkBarViewHolder.onPkEnded(msg);
        } else {
            // 如果mPkBarViewHolder为null，直接隐藏PK容器并清理PK队伍
            Log.d("LiveAudienceActivityV2", "mPkBarViewHolder为null，直接隐藏PK容器");
            // The fallback order is: the PK bar holder, then the link-mic holder's hidePkBar, then
            // hiding the container by id. Teams are cleared here only because the PK bar holder is
            // expected to handle that itself in onPkEnded.
            if (mLiveChatRoomLinkMicViewHolder != null) {
                mLiveChatRoomLinkMicViewHolder.hidePkBar();
            } else {
                // 兜底：直接隐藏PK容器
                android.view.ViewGroup pkContainer = findViewById(R.id.pk_unified_container);
                if (pkContainer != null) {
                    pkContainer.setVisibility(android.view.View.GONE);
                }
            }
            clearPkTeams();
        }
    }

    /**
     * 打开点歌弹框（观众端）
     */
    public void openOrderSongWindow() {
        Log.d("LiveAudienceActivityV2", "openOrderSongWindow: 打开点歌弹框");
        // Only room types 5 and 75 may open the song list. Any other type returns without showing
        // anything.
        if (getRoomType().intValue() != 5 && mRoomType.intValue() != 75) {
            Log.d("LiveAudienceActivityV2", "openOrderSongWindow: 不是9人K歌房间，跳过");
            return;
        }

        // 显示OrderListFragment（点歌列表）
        OrderListFragment orderListFragment = OrderListFragment.newInstance(mStream);
        orderListFragment.show(getSupportFragmentManager(), "order_song");
    }

    /**
     * 打开已点列表弹框
     */
    public void openOrderListWindow() {
        Log.d("LiveAudienceActivityV2", "openOrderListWindow: 打开已点列表弹框");
        if (getRoomType().intValue() != 5 && mRoomType.intValue() != 75) {
            Log.d("LiveAudienceActivityV2", "openOrderListWindow: 不是9人K歌房间，跳过");
            return;
        }

        // 显示QueueListFragment（已点列表，观众端）
        QueueListFragment queueListFragment = new QueueListFragment();
        // 通过Bundle传递stream参数
        Bundle args = new Bundle();
        args.putString("stream", mStream);
        // The fragment reads "stream" and "is_audience" from its arguments, and true marks the
        // viewer side.
        args.putBoolean("is_audience", true);
        queueListFragment.setArguments(args);
        queueListFragment.show(getSupportFragmentManager(), "queue_list");
    }

    /**
     * 更新已点列表按钮文本
     */
    public void updateOrderListButtonText(String count) {
        Log.d("LiveAudienceActivityV2", "updateOrderListButtonText: " + count);
        if (mLiveVoiceAudienceViewHolder != null) {
            mLiveVoiceAudienceViewHolder.updateOrderListButtonText(count);
        }
    }

    /**
     * 获取拍卖信息
     */
    public void getAuctionInfo() {
        LiveHttpUtil.getAuctionInfo(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The room type is checked when the response arrives, not before the request. Only
                // type 80 applies auction data.
                if (getRoomType().intValue() != 80) {
                    Log.d("SING_REQUEST", "refreshQueueListForSingStatus: 不是9人K歌房间，跳过刷新");
                    return;
                }
                if (code == 0 && info.length > 0) {
                    JSONObject obj = com.torlera.common.utils.JSONUtil.parseObject(info[0]);
                    String auctionJson = com.torlera.common.utils.JSONUtil.getStringOrNull(obj, "auction");
                    AuctionInfoBean auctionInfoBean = com.torlera.common.utils.JSONUtil.parseObject(auctionJson, AuctionInfoBean.class);
                    // 更新麦位拍卖状态
                    if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
                        ((IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder).updateUserAuction(auctionInfoBean.getTarget_uid(), auctionInfoBean.getStatus());
                    }
                }
            };
        });
    }

    /*
     * Audience side of the live room: it fetches room settings to refresh the song-order button and
     * the sing state on the nine seats, and it drives the exclusive-room invite dialog from socket
     * messages.
     */

    public void getRoomSettings() {
        if (mStream == null) {
            Log.e("LiveAudienceActivityV2", "getRoomSettings: mStream为null，无法获取房间设置");
            return;
        }

        // 如果正在获取房间设置，跳过重复调用
        if (mIsGettingRoomSettings) {
            Log.d("LiveAudienceActivityV2", "getRoomSettings: 正在获取房间设置，跳过重复调用");
            return;
        }


        // The flag is cleared in both onSuccess and onError. Any new exit path from the callback
        // must clear it too, or every later getRoomSettings call is skipped.
        mIsGettingRoomSettings = true;

        Log.d("LiveAudienceActivityV2", "getRoomSettings: 开始调用房间设置接口，stream=" + mStream);

        LiveHttpUtil.getRoomSettings(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LiveAudienceActivityV2", "房间设置接口返回: code=" + code + ", msg=" + msg + ", info=" +
                        (info != null ? info.length : 0));

                if (info != null && info.length > 0) {
                    Log.d("LiveAudienceActivityV2", "房间设置接口返回原始数据: " + info[0]);
                }

                // Only code 0 with at least one info entry is parsed. Parse failures are caught so
                // that the flag reset below still runs.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        RoomSettingsBean settings = JSONUtil.parseObjectOrNull(JSONUtil.parseObject(info[0]), RoomSettingsBean.class).orElse(null);

                        if (settings != null) {
                            Log.d("LiveAudienceActivityV2", "房间设置解析成功，准备更新UI");
                            updateRoomSettings(settings);
                        } else {
                            Log.e("LiveAudienceActivityV2", "房间设置解析失败，settings为null");
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "房间设置解析异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e("LiveAudienceActivityV2", "房间设置接口返回错误: code=" + code + ", msg=" + msg);
                }

                // 请求完成
                mIsGettingRoomSettings = false;
            }

            @Override
            public void onError() {
                Log.e("LiveAudienceActivityV2", "房间设置接口调用失败");

                // 重置状态
                mIsGettingRoomSettings = false;
            }
        });
    }

    /**
     * The button text is refreshed first. Then a non-empty queue updates the seats, and a null or
     * empty queue clears them.
     */
    public void updateRoomSettings(RoomSettingsBean settings) {
        Log.d("LiveAudienceActivityV2", "updateRoomSettings: 开始更新房间设置数据");

        // 更新已点列表按钮文本
        updateOrderListButtonText(settings);

        // 更新9宫格演唱状态
        if (settings.getQueue_list() != null && !settings.getQueue_list().isEmpty()) {
            Log.d("LiveAudienceActivityV2", "updateRoomSettings: 开始更新9宫格演唱状态，queue_list大小=" + settings.getQueue_list().size());
            updateUserSingStatusFromRoomSettings(settings.getQueue_list());
        } else {
            Log.d("LiveAudienceActivityV2", "updateRoomSettings: queue_list为空，清除9宫格演唱状态");
            // 当queue_list为空时，清除之前设置的演唱状态
            clearUserSingStatus();
        }

        Log.d("LiveAudienceActivityV2", "updateRoomSettings: 房间设置数据更新完成");
    }

    /**
     * 更新已点列表按钮文本
     */
    private void updateOrderListButtonText(RoomSettingsBean settings) {
        // A null queue is treated like an empty one and shows "0人已点0首".
        if (settings.getQueue_list() != null && !settings.getQueue_list().isEmpty()) {

            // 统计点歌人数（去重）
            Set<Object> uniqueUsers = new HashSet<>();
            // People are counted by distinct uid and songs by list length. For example, items from
            // uids 5, 5 and 8 give "2人已点3首".
            for (RoomSettingsBean.QueueItemBean item : settings.getQueue_list()) {
                uniqueUsers.add(item.getUid());
            }

            String buttonText = uniqueUsers.size() + "人已点" + settings.getQueue_list().size() + "首";
            Log.d("LiveAudienceActivityV2", "更新已点列表按钮文本: " + buttonText);
            updateOrderListButtonText(buttonText);
        } else {
            Log.d("LiveAudienceActivityV2", "更新已点列表按钮文本: 0人已点0首");
            updateOrderListButtonText("0人已点0首");
        }
    }

    /**
     * 根据房间设置更新9宫格演唱状态
     */
    private void updateUserSingStatusFromRoomSettings(List<RoomSettingsBean.QueueItemBean> queueList) {
        // The caller passes a non-null, non-empty list.
        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 开始更新9宫格演唱状态，queueList大小=" + queueList.size());

        // 创建用户UID到演唱状态的映射
        Map<Integer, RoomSettingsBean.QueueItemBean> userStatusMap = new HashMap<>();

        // The map is keyed by target_uid, not uid. When a target appears more than once, the
        // earliest entry in queue order wins.
        for (RoomSettingsBean.QueueItemBean queueItem : queueList) {
            int targetUid = queueItem.getTarget_uid();
            // 只取第一个出现的用户状态
            if (!userStatusMap.containsKey(targetUid)) {
                userStatusMap.put(targetUid, queueItem);
                Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 添加用户状态 - targetUid=" + targetUid +
                        ", singStatus=" + queueItem.getSing_status() +
                        ", ticketDiff=" + queueItem.getTicket_diff());
            }
        }

        // 更新普通麦位的演唱状态
        if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
            IXVideoViewHolder holder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            // Exactly nine seat indexes are walked. A null or empty seat is skipped and keeps
            // whatever state it had.
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    // This expects the seat uid to be numeric text, because Integer.parseInt
                    // throws on anything else.
                    int currentUid = Integer.parseInt(userBean.getUid());

                    // 查找该用户的演唱状态
                    if (userStatusMap.containsKey(currentUid)) {
                        RoomSettingsBean.QueueItemBean queueItem = userStatusMap.get(currentUid);
                        // 设置演唱状态和ticketDiff
                        userBean.setSingStatus(queueItem.getSing_status());
                        userBean.setTicketDiff(queueItem.getTicket_diff());

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 更新用户状态 - 位置=" + i +
                                ", uid=" + currentUid +
                                ", singStatus=" + queueItem.getSing_status() +
                                ", ticketDiff=" + queueItem.getTicket_diff());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    } else {
                        // 如果该用户不在queue_list中，清除演唱状态
                        userBean.setSingStatus(0);
                        userBean.setTicketDiff(0);

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        // 更新SevenVideoViewHolder麦位的演唱状态
        if (mLiveChatRoomLinkMicViewHolder instanceof SevenVideoViewHolder) {
            SevenVideoViewHolder holder = (SevenVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            // This follows the same rules as the IXVideoViewHolder branch above. It only runs when
            // the holder is a SevenVideoViewHolder.
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    int currentUid = Integer.parseInt(userBean.getUid());

                    // 查找该用户的演唱状态
                    if (userStatusMap.containsKey(currentUid)) {
                        RoomSettingsBean.QueueItemBean queueItem = userStatusMap.get(currentUid);
                        // 设置演唱状态和ticketDiff
                        userBean.setSingStatus(queueItem.getSing_status());
                        userBean.setTicketDiff(queueItem.getTicket_diff());

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 更新用户状态 - 位置=" + i +
                                ", uid=" + currentUid +
                                ", singStatus=" + queueItem.getSing_status() +
                                ", ticketDiff=" + queueItem.getTicket_diff());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    } else {
                        // 如果该用户不在queue_list中，清除演唱状态
                        userBean.setSingStatus(0);
                        userBean.setTicketDiff(0);

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 9宫格演唱状态更新完成");
    }

    /**
     * 清除9宫格演唱状态
     */
    private void clearUserSingStatus() {
        Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 开始清除9宫格演唱状态");

        if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
            IXVideoViewHolder holder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    // 清除演唱状态
                    userBean.setSingStatus(0);
                    userBean.setTicketDiff(0);

                    Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                    // 强制更新这个特定位置的UI
                    if (i < holder.getPlayerList().size()) {
                        ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "clearUserSingStatus: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 9宫格演唱状态清除完成");
    }

    /**
     * 收到专属房邀请（观众端）
     */
    public void onExclusiveRoomInvite(String invitationId, String liveUid, String toUid, String price, String time, String inviterName, String avatar) {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 收到专属房邀请，invitationId=" + invitationId + ", liveUid=" + liveUid + ", toUid=" + toUid + ", price=" + price + ", time=" + time);

        // The id is stored before the duplicate check, so a repeat invite replaces the id while
        // the open dialog stays as it is.
        mExclusiveRoomInvitationId = invitationId;

        // 如果弹框已显示，忽略重复邀请
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 邀请弹框已显示，忽略重复邀请");
            return;
        }

        // 计算剩余时间（10秒 - 已经过去的时间）
        int remainingTime = 10;
        try {
            long inviteTime = Long.parseLong(time);
            long currentTime = System.currentTimeMillis() / 1000;
            long elapsedTime = currentTime - inviteTime;
            // Only the lower bound is clamped. If `time` is ahead of the device clock, elapsed is
            // negative and the result is above 10.
            remainingTime = (int) Math.max(0L, 10L - elapsedTime);
        } catch (NumberFormatException e) {
            Log.e("LiveAudienceActivityV2", "onExclusiveRoomInvite: 时间戳解析失败，time=" + time, e);
        }

        mExclusiveRoomInviteDialog = ExclusiveRoomInviteDialogFragment.newInstance(
                liveUid,
                price,
                remainingTime
        );

        // Accept and refuse use the liveUid and inviterName captured from this invite, not the
        // stored invitation id.
        mExclusiveRoomInviteDialog.setActionListener(new ExclusiveRoomInviteDialogFragment.ActionListener() {
            @Override
            public void onAccept() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 用户同意专属房邀请");
                handleExclusiveRoomInviteAccept(liveUid, inviterName);
            }

            @Override
            public void onRefuse() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 用户拒绝专属房邀请");
                handleExclusiveRoomInviteRefuse(liveUid, inviterName);
            }
        });

        mExclusiveRoomInviteDialog.show(getSupportFragmentManager(), "ExclusiveRoomInviteDialog");

        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 专属房邀请弹框已显示");
    }

    /**
     * 接收到同意邀请的Socket消息（观众端）
     * 注意：此方法已废弃，应使用 onExclusiveRoomStart 代替
     */
    public void onExclusiveRoomInviteAccept() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteAccept: 收到同意邀请的Socket消息（已废弃，应使用onExclusiveRoomStart）");
        // The dialog is dismissed and dropped only while it is visible. Otherwise the reference is
        // kept.
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
    }

    /**
     * 接收到拒绝邀请的Socket消息（观众端）
     */
    public void onExclusiveRoomInviteRefuse() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteRefuse: 收到拒绝邀请的Socket消息");
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
    }

    /**
     * 接收到取消邀请的Socket消息（观众端）
     */
    public void onExclusiveRoomInviteCancel() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteCancel: 收到取消邀请的Socket消息");
        // The dialog is closed only if it is visible, but the id is cleared and the toast shown in
        // every case.
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
        // 清空invitationId
        mExclusiveRoomInvitationId = null;
        ToastUtil.show("房主已取消邀请");
    }

    /**
     * 接收到挂断的Socket消息（观众端）
     */
    public void onExclusiveRoomHangUp() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomHangUp: 收到挂断的Socket消息");
        // 退出专属房间
        exitExclusiveRoom();
    }

    /*
     * Audience-side live activity. Entering an exclusive room builds its video overlay once and reuses
     * it, and onResume restores the overlay while a session ID is held.
     */

    // ==================== 专属房相关方法 ====================

    public void onExclusiveRoomStart(String liveUid, String toUid, String stream, String extra1, String extra2,
                                     String sessionId, boolean showGift, int roomType) {
        Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: 进入专属房, liveUid=" + liveUid + ", toUid=" + toUid + ", stream=" + stream + ", sessionId=" + sessionId);
        setRoomType(roomType);
        
        // 保存会话ID
        mExclusiveRoomSessionId = sessionId;
        // The session ID is stored even when null or empty. In that case onResume will not restore
        // the exclusive-room UI, and the mic is switched to group mode instead.
        if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 会话ID=" + mExclusiveRoomSessionId);
        } else {
            mLiveVoiceAudienceViewHolder.setGroupMic();
            Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: sessionId为空，无法启动心跳");
        }
        // 开始发送心跳
        startExclusiveRoomHeartbeat();
        
        // 如果邀请弹框还在显示，先关闭它
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            // The dialog is dismissed and cleared only while visible. A reference to a non-visible
            // dialog is kept.
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 邀请弹框已关闭");
        }
        
        // 创建专属房视图管理器
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: mContainerWrap=" + (mContainerWrap != null ? "存在" : "为null"));
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: mExclusiveRoomViewHolder=" + (mExclusiveRoomViewHolder != null ? "已存在" : "为null"));
        
        // The overlay is created only on the first call. Later calls skip the container lookup and
        // reuse the existing holder and its parent.
        if (mExclusiveRoomViewHolder == null) {
            // 依次尝试获取可用的父容器
            ViewGroup actualContainer = null;
            
            // 方式1: 尝试查找play_container
            View playContainer = findViewById(R.id.play_container);
            // Containers are tried in a fixed order: play_container, root_live_audience, fl_local,
            // android.R.id.content, then the decor root. The first ViewGroup found is used.
            if (playContainer instanceof ViewGroup) {
                actualContainer = (ViewGroup) playContainer;
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 找到play_container");
            }
            
            // 方式2: 如果play_container不存在，尝试通过资源名查找root_live_audience
            if (actualContainer == null) {
                try {
                    // The ID is looked up by name, so layouts without it still build.
                    // getIdentifier returns 0 when the name is absent.
                    int rootId = getResources().getIdentifier("root_live_audience", "id", getPackageName());
                    if (rootId != 0) {
                        View rootView = findViewById(rootId);
                        if (rootView instanceof ViewGroup) {
                            actualContainer = (ViewGroup) rootView;
                            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 找到root_live_audience，将添加到底层");
                        }
                    }
                } catch (Exception e) {
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: root_live_audience不存在");
                }
            }
            
            // 方式3: 如果都找不到，尝试查找fl_local
            if (actualContainer == null) {
                try {
                    View flLocal = findViewById(R.id.fl_local);
                    if (flLocal instanceof ViewGroup) {
                        actualContainer = (ViewGroup) flLocal;
                        // 确保fl_local可见
                        flLocal.setVisibility(View.VISIBLE);
                        Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 找到fl_local并设置为可见");
                    }
                } catch (Exception e) {
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: fl_local不存在");
                }
            }
            
            // 方式4: 如果仍找不到，尝试使用contentView
            if (actualContainer == null) {
                // The decor view is normally a ViewGroup, so the early return below is reached
                // only if it is not.
                View contentView = getWindow().getDecorView().getRootView();
                if (contentView instanceof ViewGroup) {
                    // 尝试查找contentView中的子容器
                    ViewGroup content = contentView.findViewById(android.R.id.content);
                    if (content != null) {
                        actualContainer = content;
                        Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 使用contentView作为父容器");
                    } else {
                        // 如果也找不到，直接使用rootView
                        actualContainer = (ViewGroup) contentView;
                        Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 使用rootView作为父容器");
                    }
                }
            }
            
            // Returning here leaves the holder null, so the next call retries the lookup. The
            // heartbeat has already been started and the invite dialog dismissed by this point.
            if (actualContainer == null) {
                Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: 无法找到任何可用的视频容器，无法创建专属房视图");
                ToastUtil.show("无法进入专属房：缺少视频容器");
                return;
            }
            
            // 创建视图并添加到容器
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 使用容器创建专属房视图，容器类型=" + actualContainer.getClass().getSimpleName() + 
                  ", id=" + (actualContainer.getId() != View.NO_ID ? getResources().getResourceEntryName(actualContainer.getId()) : "NO_ID"));
            
            mExclusiveRoomViewHolder = new ExclusiveRoomViewHolder(mContext, actualContainer);
            mExclusiveRoomViewHolder.addToParent();
            // 设置退出按钮点击监听器
            mExclusiveRoomViewHolder.setActionListener(new ExclusiveRoomViewHolder.ActionListener() {
                @Override
                public void onHangupClick() {
                    // Hang-up reuses the back-press path, so both exits behave the same.
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 用户点击挂断 -> 触发返回逻辑");
                    // 挂断行为与返回一致
                    onBackPressed();
                }

                @Override
                public void onAnchorHeaderClick(String userId) {
                    try {
                        // 复用通用弹窗逻辑
                        showUserDialog(userId);
                    } catch (Throwable ignore) {}
                }
            });
            
            // 确保viewPager在最上层
            try {
                // This must run after addToParent. Otherwise the new overlay would sit above the
                // viewPager controls.
                View viewPager = findViewById(R.id.viewPager);
                if (viewPager != null) {
                    viewPager.bringToFront();
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: viewPager已bringToFront，确保UI元素在最上层");
                }
            } catch (Exception e) {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: viewPager不存在或无法bringToFront");
            }
            
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 专属房视图已添加到容器");
        }
        
        if (mExclusiveRoomViewHolder != null) {
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 准备显示专属房视图");
            hideRoomUI();
            
            // 隐藏钻石、票数提示 - 专属房场景不显示
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.setDiamondVotesVisibility(false);
                // 隐藏底部按钮面板
                mLiveRoomViewHolder.setBtnPanelVisibilityForExclusiveRoom(false);
                // 将聊天区域固定在底部
                mLiveRoomViewHolder.fixChatAtBottomForExclusiveRoom(true);
                
                // 设置聊天区域为专属房模式
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 准备设置专属房模式, mLiveRoomViewHolder=" + (mLiveRoomViewHolder != null ? "not null" : "null"));
                if (mLiveRoomViewHolder != null) {
                    mLiveRoomViewHolder.setChatExclusiveRoomMode(true);
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 已调用setChatExclusiveRoomMode(true)");
                } else {
                    Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: mLiveRoomViewHolder为null，无法设置专属房模式");
                }
                // 立即隐藏按钮容器与相关按钮组/群聊列表
                try {
                    // Each container is found by R.id first, then by name. Children are removed
                    // before hiding, so making the view visible again does not bring the buttons
                    // back.
                    View btnContainer = findViewById(R.id.btn_container);
                    if (btnContainer == null) {
                        int id = getResources().getIdentifier("btn_container", "id", getPackageName());
                        if (id != 0) btnContainer = findViewById(id);
                    }
                    if (btnContainer != null) {
                        if (btnContainer instanceof android.view.ViewGroup) {
                            ((android.view.ViewGroup) btnContainer).removeAllViews();
                        }
                        btnContainer.setVisibility(View.GONE);
                    }
                } catch (Throwable ignore) {}
                try {
                    // Both the camelCase and snake_case IDs are tried. Each lookup has its own
                    // try, so one failure does not stop the others.
                    int id = getResources().getIdentifier("btnGameContainer", "id", getPackageName());
                    View v = id != 0 ? findViewById(id) : null;
                    if (v != null) {
                        if (v instanceof android.view.ViewGroup) {
                            ((android.view.ViewGroup) v).removeAllViews();
                        }
                        v.setVisibility(View.GONE);
                    }
                } catch (Throwable ignore) {}
                try {
                    int id = getResources().getIdentifier("btn_game_container", "id", getPackageName());
                    View v = id != 0 ? findViewById(id) : null;
                    if (v != null) {
                        if (v instanceof android.view.ViewGroup) {
                            ((android.view.ViewGroup) v).removeAllViews();
                        }
                        v.setVisibility(View.GONE);
                    }
                } catch (Throwable ignore) {}
                try {
                    View g2 = mLiveRoomViewHolder.getGroup2();
                    if (g2 == null) {
                        int id = getResources().getIdentifier("group_2", "id", getPackageName());
                        if (id != 0) g2 = findViewById(id);
                    }
                    if (g2 != null) {
                        Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: group_2隐藏成功");
                        g2.setVisibility(View.GONE);
                    }
                } catch (Throwable ignore) {}
                try {
                    View g1 = mLiveRoomViewHolder.getGroup1();
                    if (g1 == null) {
                        int id = getResources().getIdentifier("group_1", "id", getPackageName());
                        if (id != 0) g1 = findViewById(id);
                    }
                    if (g1 != null) {
                        Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: group_1隐藏成功");
                        g1.setVisibility(View.GONE);
                    }
                } catch (Throwable ignore) {}
                try {
                    View u = findViewById(R.id.user_recyclerView);
                    if (u == null) {
                        int id = getResources().getIdentifier("user_recyclerView", "id", getPackageName());
                        if (id != 0) u = findViewById(id);
                    }
                    if (u != null) u.setVisibility(View.GONE);
                } catch (Throwable ignore) {}
            }
            
            hideChatRoomVideoUI();
            
            // 根据参数设置送礼物按钮是否可见
            if (mLiveVoiceAudienceViewHolder != null) {
                mLiveVoiceAudienceViewHolder.setGiftButtonVisible(showGift);
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 礼物按钮已设置为" + (showGift ? "显示" : "隐藏"));
            }
            
            // 设置FLAG_SECURE防止截屏和录屏
            try {
                // FLAG_SECURE applies to the whole activity window, not only the exclusive-room
                // view.
                getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_SECURE,
                    android.view.WindowManager.LayoutParams.FLAG_SECURE
                );
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 已设置FLAG_SECURE，禁止截屏和录屏");
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: 设置FLAG_SECURE失败", e);
            }
            
            // 获取当前用户UID
            String currentUid = com.torlera.common.CommonAppConfig.getInstance().getUid();
            int currentUidInt = com.torlera.common.CommonAppConfig.getInstance().getIntUid();
            String remoteUid = toUid;
            
            // The remote side is whichever user is not the current one. For example, with liveUid
            // "100" and toUid "200", a current uid of "100" shows 200 as remote. Any other current
            // uid shows 100 as remote.
            if (currentUid != null && currentUid.equals(liveUid)) {
                // 当前用户是主播，远程UID是对方(toUid)
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 当前用户是主播，对方UID=" + toUid);
            } else {
                // 当前用户是观众，远程UID是主播(liveUid)
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 当前用户是观众，对方UID=" + liveUid);
                remoteUid = liveUid;
            }
            
            // 设置远程视频（对方）
            if (remoteUid != null && !remoteUid.isEmpty()) {
                try {
                    // A non-numeric or out-of-range UID, such as "3000000000", throws here. Only
                    // the remote video is then skipped, and the local preview is still set up.
                    int remoteUidInt = Integer.parseInt(remoteUid);
                    mExclusiveRoomViewHolder.setupRemoteVideo(remoteUidInt);
                    Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 已设置远程视频, remoteUid=" + remoteUidInt);
                } catch (NumberFormatException e) {
                    Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: 远程UID转换失败", e);
                }
            }
            
            // 设置本地视频预览（自己的画面）
            if (currentUidInt > 0) {
                // The local preview is set up only for a positive int UID. A value of 0 or below
                // skips it.
                mExclusiveRoomViewHolder.setupLocalVideo(currentUidInt);
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 已设置本地视频预览, localUid=" + currentUidInt);
            }
            
            // 设置主播信息
            try {
                String nick = (mLiveBean != null) ? mLiveBean.getUserNiceName() : null;
                String avatar = (mLiveBean != null) ? mLiveBean.getAvatar() : null;
                mExclusiveRoomViewHolder.setAnchorHeader(liveUid, nick, avatar);
            } catch (Throwable ignore) {}

            // 启动计时器（忽略异常）
            try {
                // The duration timer is started before show(). Any failure is ignored so the view
                // is still shown.
                mExclusiveRoomViewHolder.startDurationTimer();
            } catch (Throwable ignore) {}

            // 显示专属房视图
            mExclusiveRoomViewHolder.show();
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 专属房视图show()已调用");
            
            // 观众端：设置为观众模式（不是主播模式）
            mExclusiveRoomViewHolder.setAnchorMode(false);
            
            // 显示提示
            ToastUtil.show("已进入专属房");
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomStart: 专属房界面已显示");
        } else {
            Log.e("LiveAudienceActivityV2", "onExclusiveRoomStart: mExclusiveRoomViewHolder仍然为null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 窗口可用时延后到decorView中执行，否则直接执行
        View decorView = getWindow() == null ? null : getWindow().getDecorView();
        if (decorView != null) {
            // Posting defers the pending mic application until after the current main-thread
            // message. Without a window it runs immediately.
            decorView.post(this::consumePendingApplyMic);
        } else {
            consumePendingApplyMic();
        }
        
        // 房间类型不是99且存在专属房会话时，恢复专属房UI
        if (mRoomType.intValue() != 99) {
            if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
                restoreExclusiveRoomUI();
            }
        }
    }

    /*
     * Audience side of the live room. The methods shown move the room into exclusive-room mode. Every
     * delayed step is posted to the main looper, so views and the RTC are only touched on the UI
     * thread.
     */

    /**
     * 恢复专属房UI状态
     */
    private void restoreExclusiveRoomUI() {
        // Switches the screen into exclusive-room mode. It shows the exclusive holder, hides every
        // other room view it can find, and sets FLAG_SECURE. Video resumes 300 ms later, and the
        // mute state is restored only once rendering completes. Every hiding step has its own try
        // block, so one failure does not stop the rest.
        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 开始恢复专属房UI状态");
        
        // 1. 显示专属房viewHolder
        if (mExclusiveRoomViewHolder != null) {
            mExclusiveRoomViewHolder.show();
            
            // 2. 显示ExclusiveRoomViewHolder时隐藏4人间UI
            if (mLiveChatRoomLinkMicViewHolder != null) {
                try {
                    // 确保4人间UI的contentView处于隐藏状态
                    View linkMicContentView = mLiveChatRoomLinkMicViewHolder.getContentView();
                    if (linkMicContentView != null) {
                        linkMicContentView.setVisibility(View.GONE);
                    }
                    // 确保playerGroup也处于隐藏状态
                    ViewGroup playerGroup = mLiveChatRoomLinkMicViewHolder.getPlayerGroup();
                    if (playerGroup != null) {
                        playerGroup.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏4人间UI失败", e);
                }
            }
            
            // 2.1. 隐藏普通直播间画面（player_group）
            try {
                // 先尝试直接查找
                View playerGroup = findViewById(R.id.player_group);
                if (playerGroup != null) {
                    playerGroup.setVisibility(View.GONE);
                } else {
                    // 如果直接查找失败，尝试通过ID查找
                    int playerGroupId = getResources().getIdentifier("player_group", "id", getPackageName());
                    // getIdentifier returns 0 when no id of that name exists, and then the lookup
                    // is skipped.
                    if (playerGroupId != 0) {
                        playerGroup = findViewById(playerGroupId);
                        if (playerGroup != null) {
                            playerGroup.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏player_group失败", e);
            }
            
            // 2.2. 恢复UI显示
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.setDiamondVotesVisibility(false);
                mLiveRoomViewHolder.setBtnPanelVisibilityForExclusiveRoom(false);
                mLiveRoomViewHolder.fixChatAtBottomForExclusiveRoom(true);
                mLiveRoomViewHolder.setChatExclusiveRoomMode(true);
                
                // 在专属房模式下，确保底部按钮容器被隐藏
                try {
                    // removeAllViews drops the buttons themselves, not just their visibility.
                    // Anything that later shows btn_container again must add its buttons back.
                    View btnContainer = findViewById(R.id.btn_container);
                    if (btnContainer == null) {
                        int btnContainerId = getResources().getIdentifier("btn_container", "id", getPackageName());
                        if (btnContainerId != 0) {
                            btnContainer = findViewById(btnContainerId);
                        }
                    }
                    if (btnContainer != null) {
                        // 清除所有按钮，确保底部按钮被隐藏
                        if (btnContainer instanceof ViewGroup) {
                            ((ViewGroup) btnContainer).removeAllViews();
                        }
                        // 隐藏btn_container容器本身
                        btnContainer.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: btn_container已隐藏");
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏btn_container失败", e);
                }
                
                // 同时隐藏btnGameContainer（游戏按钮容器）
                try {
                    // btnGameContainer and btn_game_container are separate resource names, each
                    // handled separately. Because they are resolved only by name at runtime, a
                    // missing one is skipped.
                    int btnGameContainerId = getResources().getIdentifier("btnGameContainer", "id", getPackageName());
                    if (btnGameContainerId != 0) {
                        View btnGameContainer = findViewById(btnGameContainerId);
                        if (btnGameContainer != null) {
                            if (btnGameContainer instanceof ViewGroup) {
                                ((ViewGroup) btnGameContainer).removeAllViews();
                            }
                            btnGameContainer.setVisibility(View.GONE);
                            Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: btnGameContainer已隐藏");
                        }
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏btnGameContainer失败", e);
                }

                try {
                    // 尝试直接查找群组
                    View view = findViewById(R.id.group_1);
                    if (view == null) {
                        // 如果直接查找失败，尝试通过ID查找
                        int viewId = getResources().getIdentifier("group_1", "id", getPackageName());
                        if (viewId != 0) {
                            view = findViewById(viewId);
                        }
                    }

                    if (view != null) {
                        view.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: group_1已隐藏");
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏group_1失败", e);
                }

                try {
                    // 查找用户列表
                    View userRecyclerView = findViewById(R.id.user_recyclerView);
                    if (userRecyclerView == null) {
                        int recyclerViewId = getResources().getIdentifier("user_recyclerView", "id", getPackageName());
                        if (recyclerViewId != 0) {
                            userRecyclerView = findViewById(recyclerViewId);
                        }
                    }

                    if (userRecyclerView != null) {
                        userRecyclerView.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: user_recyclerView已隐藏");
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏user_recyclerView失败", e);
                }

                try {
                    // 尝试直接查找群组
                    View group2View = findViewById(R.id.group_2);
                    if (group2View == null) {
                        // 如果直接查找失败，尝试通过ID查找
                        int group2ViewId = getResources().getIdentifier("group_2", "id", getPackageName());
                        if (group2ViewId != 0) {
                            group2View = findViewById(group2ViewId);
                        }
                    }

                    if (group2View != null) {
                        group2View.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: group_2已隐藏");
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏group_2失败", e);
                }
                
                // 隐藏btn_game_container
                try {
                    int btnGameContainerId = getResources().getIdentifier("btn_game_container", "id", getPackageName());
                    View btnGameContainer = null;
                    if (btnGameContainerId != 0) {
                        btnGameContainer = findViewById(btnGameContainerId);
                    }
                    if (btnGameContainer != null) {
                        // 清除所有按钮，确保游戏按钮被隐藏
                        if (btnGameContainer instanceof ViewGroup) {
                            ((ViewGroup) btnGameContainer).removeAllViews();
                        }
                        btnGameContainer.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: btn_game_container已隐藏");
                    }
                } catch (Throwable e) {
                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 隐藏btn_game_container失败", e);
                }
            }

            // Hides player_group and the link-mic views a second time, and pins the chat group to
            // the bottom. Inside that method the link-mic views are hidden only when isChatRoom()
            // is true, whereas the steps above hide them unconditionally.
            hideChatRoomVideoUI();
            
            // 确保FLAG_SECURE标志始终被设置（防止截屏和录屏）
            try {
                // When the value and the mask are the same flag, setFlags sets FLAG_SECURE and
                // leaves every other window flag as it was. It is applied again on every restore.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 已重新设置FLAG_SECURE，禁止截屏和录屏");
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 设置FLAG_SECURE失败", e);
            }
            
            // 4. 恢复专属房视频渲染（在UI恢复后延迟执行）
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mExclusiveRoomViewHolder != null) {
                        // 设置视频渲染完成监听器
                        mExclusiveRoomViewHolder.setVideoRenderListener(new ExclusiveRoomViewHolder.VideoRenderListener() {
                            @Override
                            public void onVideoRenderCompleted() {
                                Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 专属房视频渲染完成，开始恢复闭麦状态");
                                // 视频渲染完成后，恢复闭麦状态
                                restoreExclusiveRoomMuteStatus();
                            }
                        });
                        mExclusiveRoomViewHolder.resumeVideo();
                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 专属房视频渲染已恢复");
                    }
                }
            }, 300); // 延迟300ms
            
            Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomUI: 专属房UI状态已恢复");
        } else {
            // With no holder, nothing is hidden, and neither video nor mute state is restored.
            Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomUI: mExclusiveRoomViewHolder为null，无法恢复UI");
        }
    }

    /**
     * 恢复专属房闭麦状态
     * 在视频渲染完成后调用
     */
    private void restoreExclusiveRoomMuteStatus() {
        try {
            // Both status sources come from the link-mic holder, so without it nothing is
            // restored.
            if (mLiveChatRoomLinkMicViewHolder == null) {
                return;
            }
            
            try {
                String uid = CommonAppConfig.getInstance().getUid();
                // A negative position means the user holds no seat, so the seat lookup is skipped.
                int position = mLiveChatRoomLinkMicViewHolder.getUserPosition(uid);

                // 如果在麦位上，从服务器返回的状态获取静音状态
                Boolean shouldBeMuted = null;
                if (position >= 0) {
                    try {
                        LiveVoiceLinkMicBean bean = mLiveChatRoomLinkMicViewHolder.getUserBean(position);
                        // A status is taken only from an existing, non-empty seat bean. If there
                        // is no such bean, the value stays null and the fallback below runs.
                        if (bean != null && !bean.isEmpty()) {
                            shouldBeMuted = bean.getStatus() == -1; // status == -1 表示静音
                            Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端从服务器状态获取静音状态: " + shouldBeMuted + " (status: " + bean.getStatus() + ", position: " + position + ")");
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 从服务器状态获取失败", e);
                    }
                }
                
                // 如果无法从服务器状态获取，尝试从4人间的本地状态获取（通过反射）
                if (shouldBeMuted == null && mLiveChatRoomLinkMicViewHolder instanceof QuadChatRoomLinkMicTxViewHolder) {
                    try {
                        // 通过反射调用getLocalMicStatus
                        QuadChatRoomLinkMicTxViewHolder quadViewHolder = (QuadChatRoomLinkMicTxViewHolder) mLiveChatRoomLinkMicViewHolder;
                        // getDeclaredMethod sees only methods declared on the runtime class
                        // itself, so a subclass without its own getLocalMicStatus throws
                        // NoSuchMethodException. setAccessible lets a non-public method be
                        // invoked. The int cast unboxes the result, and a null return would throw
                        // NullPointerException. Every one of these is caught below and leaves the
                        // state unknown.
                        Method getLocalMicStatusMethod = quadViewHolder.getClass().getDeclaredMethod("getLocalMicStatus");
                        getLocalMicStatusMethod.setAccessible(true);
                        int localStatus = (int) getLocalMicStatusMethod.invoke(quadViewHolder);
                        // -999 is read as "no local status". Any other value counts as known, and
                        // only -1 means muted.
                        if (localStatus != -999) {
                            shouldBeMuted = (localStatus == -1); // -1表示静音
                            Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端从本地状态获取静音状态: " + shouldBeMuted + " (status: " + localStatus + ")");
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 从本地状态获取失败", e);
                    }
                }
                
                // 如果无法确定状态，不恢复闭麦（保持当前状态）
                if (shouldBeMuted != null) {
                    // Copied into a final primitive so the anonymous Runnable can capture it.
                    final boolean finalMuteState = shouldBeMuted;
                    // 延迟恢复闭麦状态，确保startPushVideoWithMode后的状态同步已经完成
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Muting and unmuting are handled differently. Muting is applied
                                // unconditionally, then checked once 200 ms later with at most one
                                // retry. Unmuting is applied only when the RTC state disagrees.
                                // Measured from render completion, the mute goes out at 200 ms and
                                // the check runs at 400 ms.
                                if (finalMuteState) {
                                    // 如果期望闭麦，强制恢复闭麦状态（确保RTC状态也同步）
                                    Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端强制恢复闭麦状态（startPushVideoWithMode可能已取消静音）");
                                    // 直接调用TRTCManager确保状态同步
                                    TRTCManager.muteMineAudio(true);
                                    // 再次延迟验证，确保状态已正确设置
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                boolean rtcState = TRTCManager.isLocalAudioMuted();
                                                if (!rtcState) {
                                                    Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端闭麦失败，再次尝试 - RTC: " + rtcState);
                                                    // 如果仍然失败，再次尝试
                                                    TRTCManager.muteMineAudio(true);
                                                } else {
                                                    Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端闭麦成功: " + rtcState);
                                                }
                                            } catch (Exception e) {
                                                Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端再次恢复闭麦状态失败", e);
                                            }
                                        }
                                    }, 200); // 再延迟200ms验证
                                } else {
                                    // 如果期望开麦，验证当前RTC状态，如果不一致则恢复
                                    boolean rtcMulted = TRTCManager.isLocalAudioMuted();
                                    // On this branch finalMuteState is false, so this is true only
                                    // when RTC reports the local audio as muted.
                                    if (rtcMulted != finalMuteState) {
                                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端RTC状态不一致，恢复开麦状态 - 期望: " + finalMuteState + ", RTC: " + rtcMulted);
                                        TRTCManager.muteMineAudio(false);
                                    } else {
                                        Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端开麦状态已正确: " + finalMuteState);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端恢复闭麦状态失败", e);
                            }
                        }
                    }, 200); // 延迟200ms
                } else {
                    Log.d("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端无法获取闭麦状态（服务器和本地都失败），不恢复");
                }
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端获取状态失败", e);
            }
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "restoreExclusiveRoomMuteStatus: 观众端恢复闭麦状态失败", e);
        }
    }

    /**
     * 隐藏4人间视频UI和语音麦UI
     */
    private void hideChatRoomVideoUI() {
        // Each step is independent and is skipped when its view or holder is missing. Failures are
        // only logged.
        Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: 开始隐藏4人间视频UI和语音麦UI");
        
        // 1. 隐藏播放器容器（player_group）
        try {
            View playerGroup = findViewById(R.id.player_group);
            if (playerGroup != null) {
                playerGroup.setVisibility(View.GONE);
                Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: player_group已隐藏");
            } else {
                // 如果player_group是ViewStub，尝试查找已inflate的视图
                try {
                    int playerGroupId = getResources().getIdentifier("player_group", "id", getPackageName());
                    if (playerGroupId != 0) {
                        View stub = findViewById(playerGroupId);
                        if (stub != null) {
                            stub.setVisibility(View.GONE);
                            Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: player_group ViewStub已隐藏");
                        }
                    }
                } catch (Exception e) {
                    Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: player_group不存在");
                }
            }
        } catch (Exception e) {
            Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: 隐藏player_group失败", e);
        }
        
        // 2. 隐藏4人间麦位UI
        if (isChatRoom() && mLiveChatRoomLinkMicViewHolder != null) {
            try {
                View contentView = mLiveChatRoomLinkMicViewHolder.getContentView();
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                    Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: mLiveChatRoomLinkMicViewHolder contentView已隐藏");
                }
                // 也隐藏整个playerGroup容器（如果存在）
                try {
                    ViewGroup playerGroup = mLiveChatRoomLinkMicViewHolder.getPlayerGroup();
                    if (playerGroup != null) {
                        playerGroup.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: playerGroup已隐藏");
                    }
                } catch (Throwable ignore) {
                }
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "hideChatRoomVideoUI: 隐藏mLiveChatRoomLinkMicViewHolder失败", e);
            }
        }
        
        // 3. 隐藏语音麦底部按钮UI（观众端）
        try {
            if (mLiveVoiceAudienceViewHolder != null) {
                View contentView = mLiveVoiceAudienceViewHolder.getContentView();
                if (contentView != null) {
                    // Only btn_join is hidden; the rest of the voice holder's content view keeps
                    // its visibility.
                    View btnJoin = contentView.findViewById(R.id.btn_join);
                    if (btnJoin != null) {
                        btnJoin.setVisibility(View.GONE);
                        Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: btn_join已隐藏");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "hideChatRoomVideoUI: 隐藏观众端底部按钮失败", e);
        }
        
        // 4. 将聊天容器紧贴在底部并靠左对齐（带最大高度限制）
        try {
            // live_chat_group is resolved only by name. When the id is 0, nothing is changed and
            // nothing is logged.
            int liveChatGroupId = getResources().getIdentifier("live_chat_group", "id", getPackageName());
            if (liveChatGroupId != 0) {
                View liveChatGroup = findViewById(liveChatGroupId);
                if (liveChatGroup != null && liveChatGroup.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) liveChatGroup.getLayoutParams();
                    
                    // 断开顶部约束关系，改为贴底
                    constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    constraintLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    
                    // 设置底部贴底
                    constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    
                    // 设置左侧贴左（靠左对齐）
                    constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    // With endToEnd unset, only the start edge anchors the view horizontally.
                    constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    
                    // 设置水平偏移为0，靠左对齐
                    constraintLayoutParams.horizontalBias = 0f;
                    
                    // 设置垂直偏向底部（让view尽量靠底部）
                    constraintLayoutParams.verticalBias = 1f;
                    
                    // 设置高度为包裹内容，但限制最大高度为200dp
                    constraintLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    // dp2px turns the 200 dp limit into the pixel value that
                    // matchConstraintMaxHeight expects.
                    int maxHeightPx = DpUtil.dp2px(200);
                    constraintLayoutParams.matchConstraintMaxHeight = maxHeightPx;
                    
                    liveChatGroup.setLayoutParams(constraintLayoutParams);
                    liveChatGroup.requestLayout();
                    
                    Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: 聊天容器已贴底并靠左对齐，最大高度=" + maxHeightPx + "dp(200dp)");
                } else {
                    // Reached when the params are not ConstraintLayout.LayoutParams or the view is
                    // missing. The chat group is then left exactly as it was.
                    Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: 父容器不是ConstraintLayout，不影响正常模式");
                }
            }
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "hideChatRoomVideoUI: 聊天容器贴底失败", e);
        }
        
        Log.d("LiveAudienceActivityV2", "hideChatRoomVideoUI: 4人间视频UI和语音麦UI隐藏完成");
    }

    /**
     * 停止原有房间视频渲染并隐藏播放容器
     */
    private void hideRoomUI() {
        Log.d("LiveAudienceActivityV2", "hideRoomUI: 停止原有房间视频渲染并隐藏UI");

        // 1. 停止普通直播间的视频播放
        if (mLivePlayViewHolder != null) {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 停止原有视频播放");
            mLivePlayViewHolder.stopPlay();
        }

        // 2. 停止聊天室的视频推流和播放
        if (isChatRoom() && mLiveChatRoomLinkMicViewHolder != null) {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 停止聊天室推流和播放");
            // stopPush and the seat loop share one try, so an exception stops the remaining seats.
            // The presenter cleanup and container hiding below still run.
            try {
                // 停止推流
                mLiveChatRoomLinkMicViewHolder.stopPush();
                // 停止所有座位的播放
                for (int i = 0; i < 4; i++) {
                    mLiveChatRoomLinkMicViewHolder.stopPlay(i);
                }
            } catch (Exception e) {
                Log.e("LiveAudienceActivityV2", "hideRoomUI: 停止聊天室视频失败", e);
            }
        }

        // 3. 清理连麦相关资源
        if (mLiveLinkMicPresenter != null) {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 清理连麦Presenter");
            mLiveLinkMicPresenter.clearData();
        }
        if (mLiveLinkMicAnchorPresenter != null) {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 清理连麦主播Presenter");
            mLiveLinkMicAnchorPresenter.clearData();
        }
        if (mLiveLinkMicPkPresenter != null) {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 清理连麦PK Presenter");
            mLiveLinkMicPkPresenter.clearData();
        }

        // 4. 关闭TRTC连接
        try {
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 关闭连麦音视频连接");
            closeTrtcLinkMicAnchor();
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "hideRoomUI: 关闭连麦连接失败", e);
        }

        // 5. 隐藏播放器容器
        View playContainer = findViewById(R.id.play_container);
        if (playContainer != null) {
            playContainer.setVisibility(View.GONE);
            Log.d("LiveAudienceActivityV2", "hideRoomUI: 播放器容器已隐藏");
        }

        // 6. 隐藏预览容器（聊天室）
        if (isChatRoom()) {
            View previewContainer = findViewById(R.id.preview_container);
            if (previewContainer != null) {
                previewContainer.setVisibility(View.GONE);
                Log.d("LiveAudienceActivityV2", "hideRoomUI: 预览容器已隐藏");
            }
        }

        // Only the video containers are hidden; the rest of the room UI stays on screen.
        Log.d("LiveAudienceActivityV2", "hideRoomUI: 原有房间视频渲染已停止，UI元素保留");
    }

    public void onExclusiveRoomBalanceInsufficient(String liveUid, String toUid, long currentBalance, long requiredBalance, int secondsRemaining) {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomBalanceInsufficient: 收到余额不足消息, liveUid="
                + liveUid + ", toUid=" + toUid + ", currentBalance=" + currentBalance
                + ", requiredBalance=" + requiredBalance + ", secondsRemaining=" + secondsRemaining);

        // A new dialog is built and shown for every balance message.
        ExclusiveRoomBalanceInsufficientDialogFragment dialog = ExclusiveRoomBalanceInsufficientDialogFragment.newInstance(liveUid, toUid, currentBalance, requiredBalance, secondsRemaining);
        dialog.setActionListener(new ExclusiveRoomBalanceInsufficientDialogFragment.ActionListener() {
            @Override
            public void onCancel() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomBalanceInsufficient: 用户点击取消");
            }

            @Override
            public void onRecharge() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomBalanceInsufficient: 用户点击去充值");
                openChargeWindow();
            }
        });
        dialog.show(getSupportFragmentManager(), "ExclusiveRoomBalanceInsufficientDialog");
    }

    /**
     * 退出专属房（包括挂断）
     */
    private void exitExclusiveRoom() {

        if (mExclusiveRoomExitInProgress) {
            Log.w("LiveAudienceActivityV2", "exitExclusiveRoom: 已在退出流程中，忽略重复调用");
            return;
        }
        // Set before any request goes out, so a second hangup while the leave request is pending
        // returns at once. Only this method resets the completion flag, once per exit.
        mExclusiveRoomExitInProgress = true;
        mExclusiveRoomExitCompletionDispatched = false;

        Log.d("LiveAudienceActivityV2", "exitExclusiveRoom: 退出专属房，等待离开接口响应后再清理UI");



        // Stopped before the leave request so no heartbeat goes out for a session that is being
        // closed.
        stopExclusiveRoomHeartbeat();

        // 调用离开专属房接口
        if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
            Log.d("LiveAudienceActivityV2", "exitExclusiveRoom: 调用离开专属房接口, sessionId=" + mExclusiveRoomSessionId);

            // Room type 99 ends the session through a different endpoint. The return keeps the
            // ordinary leave request from also being sent.
            if(mRoomType == 99) {
                LiveHttpUtil.exclusiveEndSession(mExclusiveRoomSessionId, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.d("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用成功, code=" + code);
                        // Completion runs on both success and error, with any code, so the local
                        // exit never waits on the server's answer.
                        onExclusiveRoomLeaveCompleted(true, code);
                    }

                    @Override
                    public void onError() {
                        Log.e("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用失败");
                        onExclusiveRoomLeaveCompleted(false, -1);
                    }
                });
                return;
            }

            LiveHttpUtil.exclusiveRoomLeaveRoom(mExclusiveRoomSessionId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    Log.d("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用成功, code=" + code);
                    onExclusiveRoomLeaveCompleted(true, code);
                }

                @Override
                public void onError() {
                    Log.e("LiveAudienceActivityV2", "exitExclusiveRoom: 离开专属房接口调用失败");
                    onExclusiveRoomLeaveCompleted(false, -1);
                }
            });
        } else {
            // sessionId为空，直接执行UI清理
            Log.w("LiveAudienceActivityV2", "exitExclusiveRoom: sessionId为空，无法调用离开专属房接口，直接执行本地退出流程");
            // With no session id there is nothing to tell the server, so the local exit runs with
            // success false and code -1.
            onExclusiveRoomLeaveCompleted(false, -1);
        }
    }

    private void onExclusiveRoomLeaveCompleted(boolean success, int code) {
        // Every leave path reports here, so this flag lets only the first report through. The UI
        // work is then posted to the main thread because HTTP callbacks may arrive on another
        // thread.
        if (mExclusiveRoomExitCompletionDispatched) {
            Log.w("LiveAudienceActivityV2", "onExclusiveRoomLeaveCompleted: 已处理过退出回调，忽略本次 success=" + success + ", code=" + code);
            return;
        }
        mExclusiveRoomExitCompletionDispatched = true;
        runOnUiThread(() -> completeExclusiveRoomExit(success, code));
    }

    private void completeExclusiveRoomExit(boolean success, int code) {
        Log.d("LiveAudienceActivityV2", "completeExclusiveRoomExit: 接口结果 success=" + success + ", code=" + code);

        // 重置专属房标志
        mExclusiveRoomInvitationId = null;
        mExclusiveRoomSessionId = null;

        // 退出专属房模式
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.setChatExclusiveRoomMode(false);
        }

        //  清除FLAG_SECURE，恢复允许截屏和录屏
        try {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            Log.d("LiveAudienceActivityV2", "completeExclusiveRoomExit: 已清除FLAG_SECURE，恢复允许截屏和录屏");
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "completeExclusiveRoomExit: 清除FLAG_SECURE失败", e);
        }

        // One try covers both calls, so an exception in closeRoom skips quitRoom, but the activity
        // still finishes.
        try {
            SocketVoiceRoomUtil.closeRoom(groupMsgHelper,getSocketClient(),mStream, false);
            LiveHttpUtil.quitRoom(mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {

                }
            });
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2", "completeExclusiveRoomExit: 调用房间退出相关接口异常", e);
        }
        try {
            // While the user holds a mic seat, cleanup waits for the down-mic result. Both
            // outcomes still finish, and the return stops a second cleanup. If this check throws,
            // cleanup runs directly below.
            if (isSelfChatRoomUpMic()) {
                // 用户在麦上，先下麦再清理
                userDownMic(
                        () -> {
                            // 下麦成功，继续清理
                            runOnUiThread(this::cleanupExclusiveRoomUIAndFinishInternal);
                            return null;
                        },
                        () -> {
                            // 下麦失败，仍然继续清理
                            runOnUiThread(this::cleanupExclusiveRoomUIAndFinishInternal);
                            return null;
                        }
                );
                return;
            }
        } catch (Exception e) {
            Log.e("LiveAudienceActivityV2","completeExclusiveRoomExit: 下麦处理异常", e);
        }

        cleanupExclusiveRoomUIAndFinishInternal();
    }

    private void cleanupExclusiveRoomUIAndFinishInternal() {
        // 检查Activity是否已经finish
        if (isFinishing()) {
            Log.w("LiveAudienceActivityV2", "cleanupExclusiveRoomUIAndFinishInternal: 活动已处于finish状态");
        }



        // 停止并清理专属房视频
        if (mExclusiveRoomViewHolder != null) {
            mExclusiveRoomViewHolder.stopVideo();
            mExclusiveRoomViewHolder.removeFromParent();
            // Nulled so a repeated cleanup skips the video teardown.
            mExclusiveRoomViewHolder = null;
        }



        // fl_local 可见时设为 GONE
        try {
            View flLocal = findViewById(R.id.fl_local);
            if (flLocal != null && flLocal.getVisibility() == View.VISIBLE) {
                flLocal.setVisibility(View.GONE);
                Log.d("LiveAudienceActivityV2", "cleanupExclusiveRoomUIAndFinishInternal: fl_local已恢复为GONE");
            }
        } catch (Exception e) {

        }

        Log.d("LiveAudienceActivityV2", "cleanupExclusiveRoomUIAndFinishInternal: 直接finish退出房间");

        // 直接退出房间
        finish();
    }

    private void startExclusiveRoomHeartbeat() {
        Log.d("LiveAudienceActivityV2", "startExclusiveRoomHeartbeat: 启动专属房心跳定时器");
        // Cancels any earlier timer first, so calling start twice never leaves two heartbeats
        // running.
        stopExclusiveRoomHeartbeat();

        if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
            mExclusiveRoomHeartbeatTimer = new Timer();
            mExclusiveRoomHeartbeatTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread and rechecks the session id on every
                    // tick. Once the exit path clears the id, the next tick cancels the timer from
                    // inside its own task.
                    if (mExclusiveRoomSessionId != null && !mExclusiveRoomSessionId.isEmpty()) {
                        LiveHttpUtil.exclusiveRoomHeartbeat(mExclusiveRoomSessionId, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } else {
                        Log.e("LiveAudienceActivityV2", "startExclusiveRoomHeartbeat: sessionId为空，停止心跳");
                        stopExclusiveRoomHeartbeat();
                    }
                }
            };

            // 立即执行一次心跳，然后每5秒执行一次
            mExclusiveRoomHeartbeatTimer.schedule(mExclusiveRoomHeartbeatTimerTask, 0, 5000);

            Log.d("LiveAudienceActivityV2", "startExclusiveRoomHeartbeat: 专属房心跳定时器已启动，间隔5秒");
        } else {
            Log.e("LiveAudienceActivityV2", "startExclusiveRoomHeartbeat: sessionId为空，无法启动心跳");
        }
    }

    private void stopExclusiveRoomHeartbeat() {
        Log.d("LiveAudienceActivityV2", "stopExclusiveRoomHeartbeat: 停止专属房心跳定时器");

        if (mExclusiveRoomHeartbeatTimer != null) {
            // A cancelled Timer cannot be reused, which is why start always builds a new one. Both
            // references are nulled so repeated stops do nothing.
            mExclusiveRoomHeartbeatTimer.cancel();
            mExclusiveRoomHeartbeatTimer = null;
        }
        if (mExclusiveRoomHeartbeatTimerTask != null) {
            mExclusiveRoomHeartbeatTimerTask.cancel();
            mExclusiveRoomHeartbeatTimerTask = null;
        }
    }

    /**
     * 挂断专属房（退出视频通话）
     */
    private void hangupExclusiveRoom() {
        Log.d("LiveAudienceActivityV2", "hangupExclusiveRoom: 挂断专属房");
        exitExclusiveRoom();
    }

    private void handleExclusiveRoomInviteAccept(String userId, String inviteUid) {
        Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 处理同意专属房邀请");

        // The invitation id must already be stored; a null or empty id makes no request.
        if (mExclusiveRoomInvitationId == null || mExclusiveRoomInvitationId.isEmpty()) {
            Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: invitationId为空，无法调用接口");
            ToastUtil.show("邀请信息错误，请重试");
            return;
        }

        // The 1 is the action value this accept path sends for the stored invitation id.
        LiveHttpUtil.handleExclusiveRoomInvitation(mExclusiveRoomInvitationId, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 同意邀请成功");
                    ToastUtil.show("已接受邀请，等待进入专属房...");
                    // The dialog is dismissed only while visible; otherwise the reference is kept.
                    if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
                        mExclusiveRoomInviteDialog.dismiss();
                        mExclusiveRoomInviteDialog = null;
                    }
                } else if (code == 1002) {
                    Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 余额不足");
                    String errorMsg = "余额不足，请先充值";
                    if (info != null && info.length > 0) {
                        try {
                            JSONObject data = JSONUtil.parseObject(info[0]);
                            String balance = JSONUtil.getStringOrNull(data, "balance");
                            String required = JSONUtil.getStringOrNull(data, "required");
                            if (balance != null && required != null) {
                                errorMsg = "余额不足（余额：" + balance + "，需要：" + required + "），请先充值";
                            }
                        } catch (Exception e) {
                            Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 解析余额信息失败", e);
                        }
                    }
                    ToastUtil.show(errorMsg);
                } else {
                    Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 同意邀请失败 - " + msg);
                    ToastUtil.show("同意邀请失败: " + msg);
                }
            }

            @Override
            public void onError() {
                Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteAccept: 网络错误");
                ToastUtil.show("网络错误，操作失败");
            }
        });
    }

    /**
     * 处理拒绝专属房邀请
     */
    private void handleExclusiveRoomInviteRefuse(String action, String anchorInfo) {
        Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 处理拒绝专属房邀请");

        // 检查邀请ID是否存在
        if (mExclusiveRoomInvitationId == null || mExclusiveRoomInvitationId.isEmpty()) {
            Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: invitationId为空，无法调用接口");
            ToastUtil.show("邀请信息错误，请重试");
            return;
        }

        // 调用处理专属房邀请接口
        LiveHttpUtil.handleExclusiveRoomInvitation(mExclusiveRoomInvitationId, 2, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 counts as a refusal. Any other code shows the server message and
                // leaves the dialog and the id unchanged, so the user can try again.
                if (code == 0) {
                    // 拒绝邀请成功
                    Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 拒绝邀请成功");
                    ToastUtil.show("已拒绝专属房邀请");

                    // 关闭对话框
                    if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
                        // The dialog is dismissed only while it is visible. A hidden dialog keeps
                        // its reference.
                        mExclusiveRoomInviteDialog.dismiss();
                        mExclusiveRoomInviteDialog = null;
                    }
                } else {
                    // 拒绝邀请失败
                    Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 拒绝邀请失败 - " + msg);
                    ToastUtil.show("拒绝邀请失败: " + msg);
                }
            }

            @Override
            public void onError() {
                // A network failure changes no local state, so the invitation can be refused
                // again.
                Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 网络错误");
                ToastUtil.show("网络错误，操作失败");
            }
        });
    }

    @Override
    public void onExclusiveAgree(String param1, String param2, String param3, String param4, String param5, String param6, int param7) {

    }

    @Override
    public void onAudResponseToInvitation(LiveInviteAudBean bean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onReconnect() {

    }

    public void light() {

    }

    public void showAuntion() {

    }

    public void setLeftSwipeListener(View view){

    }

    @Override
    public void onExclusiveApply(String data) {

    }
}
