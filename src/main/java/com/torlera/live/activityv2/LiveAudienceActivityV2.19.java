package com.torlera.live.activityv2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.DpUtil;
import com.torlera.live.R;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolder;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.trtc.TRTCManager;
import java.lang.reflect.Method;

/**
 * Audience side of the live room. The methods shown move the room into exclusive-room mode. Every
 * delayed step is posted to the main looper, so views and the RTC are only touched on the UI
 * thread.
 */
public class LiveAudienceActivityV2 extends LiveActivityV2
        implements LiveFunctionClickListener, View.OnClickListener {

    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;

    private ExclusiveRoomViewHolder mExclusiveRoomViewHolder;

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
}
