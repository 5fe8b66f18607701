package com.torlera.live.activityv2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.adapter.FlowTagAdapter;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.AuctionContentBean;
import com.torlera.common.event.AppLifecycleEvent;
import com.torlera.common.event.LoginInvalidEvent;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LogUtil;
import com.torlera.live.R;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveEnterRoomBean;
import com.torlera.live.bean.LiveUserGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.dialogV2.LiveVoiceApplyUpFragmentV2;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.trtc.TRTCManager;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.List;
import java.util.Optional;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众直播间 - V2 版本 (TRTC)
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    private LiveRoomPlayViewHolder mLivePlayViewHolder;

    protected ViewGroup mSecondPage;
    private String mTrtcToken;

    public void openAuction() {
        LiveHttpUtil.getAuctionList(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The dialog is built only when the code is 0 and info holds at least one element.
                // Otherwise nothing is shown.
                if (code == 0 && info.length > 0) {
                    List<AuctionContentBean> dataList = AuctionContentBean.getListByJSON(
                            JSONUtil.parseObject(info[0]).getJSONArray("list"));

                    FlowTagAdapter flowTagAdapter = new FlowTagAdapter(LiveAudienceActivityV2.this, dataList);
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

    private boolean mPkRemoteVideoArrived;
    private Handler mPkRemoteHandler;
    private Runnable mPkRemoteCheckTask;
    private int mPkRemoteRetryCount;
    private boolean mPkRemoteRequestInFlight;
    private long mPkRemoteStartTs;
    private String mCurrentPkUidForMonitor;
    private String mCurrentPkStreamForMonitor;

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

}
