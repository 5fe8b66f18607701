package com.torlera.live.activityv2;

import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.dialogV2.ExclusiveRoomBalanceInsufficientDialogFragment;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolder;
import java.util.Timer;
import java.util.TimerTask;

public class LiveAudienceActivityV2 extends LiveActivityV2
        implements LiveFunctionClickListener, View.OnClickListener {


    private ExclusiveRoomViewHolder mExclusiveRoomViewHolder;
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog;
    private Timer mExclusiveRoomHeartbeatTimer = null;
    private TimerTask mExclusiveRoomHeartbeatTimerTask;
    private String mExclusiveRoomSessionId;
    private String mExclusiveRoomInvitationId;

    private boolean mExclusiveRoomExitInProgress;
    private boolean mExclusiveRoomExitCompletionDispatched;

    private LiveRoomPlayViewHolder mLivePlayViewHolder;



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

}
