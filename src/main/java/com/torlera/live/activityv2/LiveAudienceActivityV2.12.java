package com.torlera.live.activityv2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.interfaces.LivePushListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.live.viewsv2.QuadChatRoomLinkMicTxViewHolder;
import com.torlera.trtc.TRTCManager;

/**
 * 观众端
 * */
public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;

    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;

    /** TRTC token */
    private String mTrtcToken;

    /**
     * Stream name sent with action=5 by the multi-room push paths, which skip the message while it
     * is empty. startSingleRoomVideoPush stores it before pushing.
     */
    protected String mUserStream;

    /**
     * 是否来自邀请
     */
    private boolean mFromInvite = false;
    /**
     * 第二页根View
     */
    protected ViewGroup mSecondPage;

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
        final String trtcToken = token;
        final int myUid = CommonAppConfig.getInstance().getIntUid();

        // 1. 加入视频麦上通道
        joinVideoMicChannel(trtcToken, channelName, myUid);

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
        final int finalMyUid = myUid;
        Runnable startPush = () -> {
            // 开始推流
            if (finalPlayerView != null) {
                TRTCManager.startPushVideo(finalPlayerView, finalMyUid, 1);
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
        final String finalUserStream = userStream;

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
                L.e(mTag, "startSingleRoomVideoPush: 发送 action=5，userStream=" + finalUserStream);
                // No empty check is needed here, because userStream was checked at the top of the
                // method.
                SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", finalUserStream);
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
        final String trtcToken = token;
        final int myUid = CommonAppConfig.getInstance().getIntUid();
        final boolean isVoiceMic = isQuadRoomVoiceMicPosition(position);
        // This is read before the join below, so it reflects whether the user was already in the
        // channel. A voice seat that had to join waits 400 ms before pushing.
        boolean inSameChannel = TRTCManager.isInSameChannel(channelName, myUid);

        // 四人间位置≥4 为语音麦，否则为视频麦
        if (isVoiceMic) {
            joinQuadVoiceMicChannel(trtcToken, channelName, myUid);
        } else {
            joinVideoMicChannel(trtcToken, channelName, myUid);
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
}
