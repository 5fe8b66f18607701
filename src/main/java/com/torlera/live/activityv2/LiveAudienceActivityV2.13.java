package com.torlera.live.activityv2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.bean.VoiceRoomAccPullBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.interfaces.LivePushListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;
import java.util.Arrays;
import java.util.List;

public class LiveAudienceActivityV2 extends LiveActivityV2 implements
        LiveFunctionClickListener,
        View.OnClickListener {
    // 公共字段
    protected String mUserStream;
    protected ViewGroup mSecondPage;
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;

    // 语音房相关字段
    private LiveRoomPlayViewHolder mLivePlayViewHolder;

    // 是否通过邀请进入
    private boolean mFromInvite = false;

    // 接口成功标志，只有当 joinMic 接口成功之后，才可以触发推流
    private boolean mInviteUpMicSuccess = false;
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

}
