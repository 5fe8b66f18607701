package com.torlera.live.activityv2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolder;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;

/**
 * Audience-side live activity. Entering an exclusive room builds its video overlay once and reuses
 * it, and onResume restores the overlay while a session ID is held.
 */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    // 专属房相关
    private String mExclusiveRoomSessionId; // 专属房会话ID
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog; // 专属房邀请弹框
    private ExclusiveRoomViewHolder mExclusiveRoomViewHolder; // 专属房视图管理器
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    protected FrameLayout mContainerWrap;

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

}
