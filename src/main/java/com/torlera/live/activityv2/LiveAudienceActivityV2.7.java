package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.beanv2.OnLiveSendPropMsg;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.live.views.LiveChatRoomPlayUtil;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.LiveEndViewHolderV2;
import com.torlera.trtc.TRTCManager;

/**
 * 观众直播间 - V2版本（继承LiveActivityV2）
 */
public class LiveAudienceActivityV2 extends LiveActivityV2
        implements LiveFunctionClickListener, View.OnClickListener {
    private int mPosition;//直播间位置
    private String mKey;
    private boolean mFromInvite = false;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;


    // ==================== 底部Tab页 ====================

    protected MyViewPager mViewPager;
    protected ViewGroup mSecondPage;

    // ==================== 横竖屏相关 ====================

    private View mBtnLandscape;
    private Handler mLandscapeHandler;

    // ==================== 状态标志 ====================

    private boolean mEnd;
    private boolean mWatchCheckShowing;

    /**
     * 正在进入PK对方主播直播间时为true，此时返回键直接退出。
     */
    private boolean mIsEnteringPkAnchorRoom = false;
    private String mExclusiveRoomSessionId;//专属房会话ID，用于退出时通知后端离开专属房

    // ==================== 进房 ====================

    protected void sendEnterRoomMsg() {
        LiveHttpUtil.sendEnterRoomMsg(mLiveUid, mStream, mRoomType,
                mLiveBean.getTitle(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    // ==================== 释放资源 ====================

    protected boolean mSkipHardReleaseOnDestroy = false; // 为true时跳过硬释放（断开Socket、取消请求、释放群消息）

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
        // While the mini window keeps the live session, the socket and group messages stay alive
        // and the activity is not finished. mSkipHardReleaseOnDestroy additionally keeps the
        // pending requests.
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
        }
        if (!liveSessionKept) {
            finish();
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
}
