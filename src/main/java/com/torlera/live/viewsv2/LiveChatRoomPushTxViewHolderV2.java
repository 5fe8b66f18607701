/*
 * Keeps the local user's microphone mute state in a voice chat room in step with the TRTC audio
 * engine, and drives TRTC for preview, audio push, channel join, background music and release. The
 * wanted state lives in mPushMute and is rebuilt from three sources in order of preference: the
 * user's link-mic bean on the hosting LiveActivityV2, an int saved through SpUtil under a key
 * built from uid, stream and room type, and the engine's own mute flag. init and onResume rebuild
 * it at once. startMicrophone, startPreview and onResume also post delayed checks on a Handler, so
 * the engine is corrected again after it has started. setPushMute is the user-driven path that
 * changes the flag and saves it.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.SpUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.bean.LiveVoiceMixUserBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder;
import com.torlera.live.views.AbsLiveChatRoomPushViewHolder;
import com.torlera.trtc.TRTCManager;

import java.util.List;

/**
 * Camera, flash, mirror, small-window layout, BGM pause/resume and the two mix callbacks are empty
 * overrides here, so calling them changes nothing.
 */
public class LiveChatRoomPushTxViewHolderV2 extends AbsLiveChatRoomPushViewHolder {

    /**
     * Set in init and returned by getContainer, so getContainer returns null until init has run.
     */
    private ViewGroup mContainer;
    private String mPushUrl;
    /**
     * The wanted mute state (true means muted). restoreMuteStatus, the delayed preview check and
     * setPushMute write it, and the delayed checks push it into the engine when the engine
     * disagrees.
     */
    private boolean mPushMute;//自己是否已经关闭了麦克风
    /**
     * Reset to false whenever the microphone or the preview is started.
     */
    private boolean mPushSucceed;
    /**
     * Set true by startBgm and false by stopBgm; pauseBgm and resumeBgm leave it unchanged.
     */
    private boolean mPlayBgm;//是否正在播放bgm
    /**
     * Stored from startPreview together with the texture view.
     */
    private LiveConfigBean mLiveConfigBean;
    private TextureView mTextureView;

    public LiveChatRoomPushTxViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public LiveChatRoomPushTxViewHolderV2(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_tx_voice;
    }

    @Override
    public void init() {
        // Must run before getContainer is used, because the container is only looked up here.
        mContainer = (ViewGroup) findViewById(R.id.container);

        // 恢复麦克风状态
        restoreMuteStatus();

        //FaceU 美颜 特效初始化
        FUUtil.init();
        FUUtil.onCreate();
    }

    /**
     * 恢复麦克风状态到房间开始状态
     */
    private void restoreMuteStatus() {
        // Chooses the target state from the server bean first, then the saved value, then the
        // engine flag. It writes it to mPushMute and calls muteMineAudio only when the engine's
        // value read at the start differs. Every exception is caught, so callers never see one.
        try {
            // 获取TRTC引擎的当前状态
            boolean trtcMuted = TRTCManager.isLocalAudioMuted();

            // 当前状态与内存中的状态一致时仅记录日志，仍按服务器或本地记录恢复
            if (mPushMute == trtcMuted) {
                // This only logs; there is no early return, so a server or saved value can still
                // override an engine state that matches memory.
                android.util.Log.d(TAG, "静音状态已一致 - mPushMute=" + mPushMute + ", RTC状态=" + trtcMuted);
            }

            // 尝试从服务器获取用户在当前房间的状态
            boolean targetMuteState = false;
            // Stays false unless a non-empty bean for this user is found, and that flag alone
            // decides whether the saved-value fallback runs.
            boolean hasServerStatus = false;

            // The server path needs the hosting activity. With any other Context it goes straight
            // to the saved value.
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = (LiveActivityV2) mContext;

                try {
                    // 尝试从LinkMicViewHolder获取用户状态
                    com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder linkMicViewHolder = liveActivity.getLiveChatRoomLinkMicViewHolder();
                    if (linkMicViewHolder != null) {
                        String currentUserId = com.torlera.common.CommonAppConfig.getInstance().getUid();
                        LiveVoiceLinkMicBean userBean = linkMicViewHolder.getUserBean(currentUserId);
                        if (userBean != null && !userBean.isEmpty()) {
                            // 根据服务器状态确定静音状态
                            int status = userBean.getStatus();
                            // A status of -1 maps to muted and any other value to unmuted; for
                            // example status 1 gives false.
                            targetMuteState = (status == -1);  // -1表示静音
                            hasServerStatus = true; // 标记已从服务器获取到状态
                            mPushMute = targetMuteState; // 统一更新内存状态
                            android.util.Log.e(TAG, "从服务器状态获取静音状态: " + targetMuteState + " (status: " + status + ")");

                            // 保存到本地存储以备后用
                            saveMuteStatusToLocal(targetMuteState);
                        }
                    }
                } catch (Exception e) {
                    android.util.Log.e(TAG, "从服务器状态获取静音状态失败: " + e.getMessage());
                }
            }

            // 如果无法从服务器获取状态，使用本地存储的状态作为兜底
            if (!hasServerStatus) {
                int roomType = getRoomType();
                // Must match the key built in saveMuteStatusToLocal. For example uid 100, stream
                // s1 and room type 2 give mic_status_100_s1_2. When the activity is missing, the
                // parts fall back to unknown and 2.
                String micStatusKey = "mic_status_" + com.torlera.common.CommonAppConfig.getInstance().getUid() + "_" + getStreamKey() + "_" + roomType;
                // -999 is the default returned when the key is absent, so it marks that nothing
                // was ever saved.
                int localStatus = com.torlera.common.utils.SpUtil.getInstance().getIntValue(micStatusKey, -999); // -999表示无记录

                if (localStatus != -999) {
                    // 根据本地存储状态确定静音状态
                    targetMuteState = (localStatus == -1);  // -1表示静音
                    mPushMute = targetMuteState; // 统一更新内存状态
                    android.util.Log.d(TAG, "服务器状态获取失败，使用本地状态作为兜底: " + targetMuteState + " (status: " + localStatus + ")");
                } else {
                    // 没有任何状态记录，使用RTC当前状态
                    if (mPushMute != trtcMuted) {
                        android.util.Log.d(TAG, "没有本地保存状态，同步RTC状态到内存: " + trtcMuted);
                        // With neither a bean nor a saved value, memory adopts the engine flag, so
                        // the final comparison finds no change and no mute call is made.
                        mPushMute = trtcMuted;
                    }
                    targetMuteState = trtcMuted;
                }
            }

            // 最终统一应用到RTC
            if (trtcMuted != targetMuteState) {
                // Only a real difference reaches the engine, so matching states cause no mute
                // call.
                com.torlera.trtc.TRTCManager.muteMineAudio(targetMuteState);
                android.util.Log.e(TAG, "同步RTC静音状态: " + targetMuteState);
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "恢复静音状态失败: " + e.getMessage());
            // 异常兜底：优先尝试同步RTC状态到内存，保持一致性
            try {
                // On any earlier failure, the engine flag is copied into memory. If even that read
                // throws, memory is set to unmuted.
                boolean trtcMuted = com.torlera.trtc.TRTCManager.isLocalAudioMuted();
                if (mPushMute != trtcMuted) {
                    mPushMute = trtcMuted;
                    android.util.Log.e(TAG, "异常恢复：同步RTC状态到内存: " + trtcMuted);
                }
            } catch (Exception ex) {
                // 如果连RTC状态都无法获取，给默认值
                mPushMute = false;
                android.util.Log.e(TAG, "异常恢复失败，默认开麦");
            }
        }
    }

    /**
     * 获取流标识符
     */
    private String getStreamKey() {
        // Returns the activity's stream. It returns unknown when the context is not a
        // LiveActivityV2 or the lookup throws.
        try {
            // 从LiveActivityV2获取流信息
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                return liveActivity.getStream();
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "获取流标识符失败: " + e.getMessage());
        }
        return "unknown";
    }

    /**
     * 获取房间类型
     */
    private int getRoomType() {
        // Falls back to 2 when the context is not a LiveActivityV2, when the activity returns
        // null, or when the lookup throws.
        try {
            // 从LiveActivityV2获取房间类型
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                Integer roomType = liveActivity.getRoomType();
                if (roomType != null) {
                    return roomType;
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "获取房间类型失败: " + e.getMessage());
        }
        // 默认返回2
        return 2;
    }

    /**
     * 保存静音状态到本地
     */
    private void saveMuteStatusToLocal(boolean mute) {
        try {
            // 只在房间类型2和6保存状态
            int roomType = getRoomType();
            // Only room types 2 and 6 are saved. Any other type returns early, so for those rooms
            // restoreMuteStatus finds no saved value.
            boolean shouldSaveStatus = (roomType == 2 || roomType == 6);

            if (!shouldSaveStatus) {
                android.util.Log.d(TAG, "非4人间房间，不保存静音状态到本地 - roomType: " + roomType);
                return;
            }

            String micStatusKey = "mic_status_" + com.torlera.common.CommonAppConfig.getInstance().getUid() + "_" + getStreamKey() + "_" + roomType;
            // Saves 1 for unmuted and -1 for muted, the values restoreMuteStatus reads back. -1 is
            // then read as muted.
            int status = mute ? -1 : 1;  // 开麦=1，静音=-1
            com.torlera.common.utils.SpUtil.getInstance().setIntValue(micStatusKey, status);
            android.util.Log.e(TAG, "静音状态已保存到本地: " + mute + " (status: " + status + ", roomType: " + roomType + ")");
        } catch (Exception e) {
            android.util.Log.e(TAG, "保存静音状态失败: " + e.getMessage());
        }
    }

    @Override
    public void startMicrophone() {
        // Audio push starts first. The follow-up check runs later, so the engine has started
        // before its mute flag is compared.
        mPushSucceed = false;
        TRTCManager.startPushAudio();
        // 再次检查并同步静音状态
        initMuteStatusAfterAudio();
    }

    /**
     * 音频推流启动后，再次检查静音状态
     */
    private void initMuteStatusAfterAudio() {
        // The lambda reads mPushMute when it runs, one second later, not when it is posted, so any
        // setPushMute call in between wins. The Handler uses the calling thread's Looper, so this
        // must be called on a thread that has one.
        new android.os.Handler().postDelayed(() -> {
            try {
                boolean currentTRTCMute = com.torlera.trtc.TRTCManager.isLocalAudioMuted();

                // 如果当前状态与期望不一致，进行调整
                if (currentTRTCMute != mPushMute) {
                    android.util.Log.d(TAG, "音频推流后检查静音状态 - 当前RTC状态: " + currentTRTCMute + ", 内存状态: " + mPushMute);
                    com.torlera.trtc.TRTCManager.muteMineAudio(mPushMute);
                }

                android.util.Log.d(TAG, "音频推流后静音状态检查完成 - 静音状态: " + mPushMute);
            } catch (Exception e) {
                android.util.Log.e(TAG, "音频推流后初始化静音状态失败: " + e.getMessage());
            }
        }, 1000); // 延迟1秒执行
    }

    @Override
    public void startPreview(LiveConfigBean liveConfigBean, TextureView textureView, int cameraId) {
        mLiveConfigBean = liveConfigBean;
        mTextureView = textureView;
        mPushSucceed = false;
        // The preview is bound to the user's numeric uid from CommonAppConfig.
        TRTCManager.startPreview(textureView, CommonAppConfig.getInstance().getIntUid(), cameraId);

        // 在预览启动后初始化静音状态，根据房间类型和麦位状态确定开麦状态
        initMuteStatusAfterPreview();
    }

    /**
     * 预览启动后初始化静音状态
     * 根据房间类型和麦位状态确定开麦状态
     */
    private void initMuteStatusAfterPreview() {
        // 延迟执行，确保预览完全启动
        new android.os.Handler().postDelayed(() -> {
            // Runs 500 ms after the preview starts. The default of true is overwritten in every
            // branch.
            try {
                int roomType = getRoomType();
                boolean targetMuteState = true;

                // 根据房间类型和麦位状态确定开麦状态
                if (roomType == 33 || roomType == 80 || roomType == 74 || roomType == 75 || roomType == 4
                        || roomType == 5 || roomType == 3 || roomType == 81) {
                    // 9人间等房间：服务器状态为静音时关麦，否则默认开麦
                    if (mContext instanceof LiveActivityV2) {
                        LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                        try {
                            AbsLiveChatRoomLinkMicViewHolder linkMicViewHolder = liveActivity.getLiveChatRoomLinkMicViewHolder();
                            if (linkMicViewHolder != null) {
                                String currentUserId = CommonAppConfig.getInstance().getUid();
                                LiveVoiceLinkMicBean userBean = linkMicViewHolder.getUserBean(currentUserId);
                                if (userBean != null && !userBean.isEmpty() && userBean.getStatus() == -1) {
                                    targetMuteState = true;  // -1表示静音
                                    android.util.Log.e(TAG, "预览后：9人间从服务器状态获取静音状态 - 闭麦");
                                } else {
                                    targetMuteState = false;
                                    android.util.Log.e(TAG, "预览后：9人间默认开麦（刚开播时肯定开麦）");
                                }
                            } else {
                                targetMuteState = false; // LinkMicViewHolder为空，默认开麦
                                android.util.Log.e(TAG, "预览后：9人间LinkMicViewHolder为空，默认开麦");
                            }
                        } catch (Exception e) {
                            targetMuteState = false; // 异常时默认开麦
                            android.util.Log.e(TAG, "预览后：9人间获取服务器状态失败，默认开麦: " + e.getMessage());
                        }
                    } else {
                        targetMuteState = false; // 不是LiveActivityV2，默认开麦
                        android.util.Log.e(TAG, "预览后：9人间不是LiveActivityV2，默认开麦");
                    }
                } else {
                    // 其他房间：优先使用服务器状态，否则使用内存状态
                    if (mContext instanceof LiveActivityV2) {
                        LiveActivityV2 liveActivity = (LiveActivityV2) mContext;
                        try {
                            AbsLiveChatRoomLinkMicViewHolder linkMicViewHolder = liveActivity.getLiveChatRoomLinkMicViewHolder();
                            if (linkMicViewHolder != null) {
                                String currentUserId = CommonAppConfig.getInstance().getUid();
                                LiveVoiceLinkMicBean userBean = linkMicViewHolder.getUserBean(currentUserId);
                                if (userBean != null && !userBean.isEmpty()) {
                                    int status = userBean.getStatus();
                                    targetMuteState = (status == -1);  // -1表示静音
                                    android.util.Log.d(TAG, "预览后：4人间等从服务器状态获取静音状态: " + targetMuteState + " (status: " + status + ")");
                                } else {
                                    // 服务器状态不可用，使用当前内存状态
                                    targetMuteState = mPushMute;
                                    android.util.Log.d(TAG, "预览后：4人间等服务器状态不可用，使用内存状态 - 静音状态: " + targetMuteState);
                                }
                            } else {
                                targetMuteState = mPushMute;
                                android.util.Log.d(TAG, "预览后：4人间等LinkMicViewHolder为空，使用内存状态 - 静音状态: " + targetMuteState);
                            }
                        } catch (Exception e) {
                            targetMuteState = mPushMute;
                            android.util.Log.d(TAG, "预览后：4人间等获取服务器状态失败，使用内存状态 - 静音状态: " + targetMuteState);
                        }
                    } else {
                        targetMuteState = mPushMute;
                        android.util.Log.d(TAG, "预览后：4人间等不是LiveActivityV2，使用内存状态 - 静音状态: " + targetMuteState);
                    }
                }

                // 获取当前TRTC状态并同步
                boolean currentTRTCMute = com.torlera.trtc.TRTCManager.isLocalAudioMuted();
                // Both branches store the target in memory, but only a difference between target
                // and engine leads to a mute call.
                if (currentTRTCMute != targetMuteState) {
                    android.util.Log.e(TAG, "预览后检查静音状态 - 当前RTC状态: " + currentTRTCMute +
                            ", 期望状态: " + targetMuteState + " (开麦=" + (!targetMuteState) + ")");
                    com.torlera.trtc.TRTCManager.muteMineAudio(targetMuteState);
                    mPushMute = targetMuteState; // 同步内存状态
                } else {
                    android.util.Log.d(TAG, "预览后静音状态检查完成 - 静音状态: " + targetMuteState +
                            " (开麦=" + (!targetMuteState) + ")");
                    mPushMute = targetMuteState; // 同步内存状态
                }
            } catch (Exception e) {
                android.util.Log.e(TAG, "预览后初始化静音状态失败: " + e.getMessage());
                // 异常时若处于静音则强制开麦
                try {
                    boolean currentTRTCMute = com.torlera.trtc.TRTCManager.isLocalAudioMuted();
                    // On failure only a muted engine is changed: it is unmuted and memory follows.
                    // An unmuted engine is left alone.
                    if (currentTRTCMute) {
                        android.util.Log.e(TAG, "预览后异常恢复：强制开麦");
                        com.torlera.trtc.TRTCManager.muteMineAudio(false);
                        mPushMute = false;
                    }
                } catch (Exception ex) {
                    android.util.Log.e(TAG, "预览后异常恢复失败: " + ex.getMessage());
                }
            }
        }, 500); // 延迟500ms执行，确保预览完全启动
    }


    @Override
    public void onPause() {
        try {
            // Any exception from pausing is swallowed, so onPause never throws.
            TRTCManager.pausePush();
        } catch (Exception e) {
            // 忽略
        }
    }

    @Override
    public void onResume() {
        // Push resumes before the restore, so restoreMuteStatus reads the engine flag after
        // resume. The 500 ms check then reapplies mPushMute in case the engine changed it again.
        TRTCManager.resumePush();

        // 在继续推流后，重新恢复静音状态
        restoreMuteStatus();

        // 延迟再次确保静音状态正确
        new android.os.Handler().postDelayed(() -> {
            try {
                boolean currentTRTCMute = com.torlera.trtc.TRTCManager.isLocalAudioMuted();
                if (currentTRTCMute != mPushMute) {
                    android.util.Log.e(TAG, "onResume: 同步静音状态 - 当前RTC状态: " + currentTRTCMute +
                            ", 期望状态: " + mPushMute);
                    com.torlera.trtc.TRTCManager.muteMineAudio(mPushMute);
                }
                android.util.Log.e(TAG, "onResume: 静音状态已恢复 - " + mPushMute);
            } catch (Exception e) {
                android.util.Log.e(TAG, "onResume: 恢复静音状态失败: " + e.getMessage());
            }
        }, 500);
    }

    /**
     * 切换摄像头
     */
    @Override
    public void toggleCamera() {
    }

    /**
     * 开启关闭闪光灯
     */
    @Override
    public void toggleFlash() {
    }

    /**
     * 切换镜像
     */
    @Override
    public void togglePushMirror() {
    }

    @Override
    public ViewGroup getContainer() {
        return mContainer;
    }

    @Override
    public void startPush(String pushUrl) {
        // The URL is only stored. The countdown started next comes from the base class.
        mPushUrl = pushUrl;
        startCountDown();
    }

    @Override
    public void startPushTrtc(String trtcAppID, String trtcChannelName, boolean obs) {
        // The base call runs first. Push is resumed before joining. When obs is true joinChannel
        // is used, otherwise joinVoiceChannel, both with the numeric uid.
        super.startPushTrtc(trtcAppID, trtcChannelName, obs);
        TRTCManager.resumePush();
        if (obs) {
            TRTCManager.joinChannel(trtcAppID, trtcChannelName, CommonAppConfig.getInstance().getIntUid());
        } else {
            TRTCManager.joinVoiceChannel(trtcAppID, trtcChannelName, CommonAppConfig.getInstance().getIntUid());
        }
    }

    @Override
    protected void onCameraRestart() {
    }


    @Override
    public ViewGroup getSmallLeftContainer() {
        return null;
    }

    @Override
    public void changeToLeft() {

    }

    @Override
    public void changeToBig() {

    }

    @Override
    public void startBgm(String path) {
        // The flag is set after the engine call, so an exception from startBgm leaves it false.
        TRTCManager.startBgm(path);
        mPlayBgm=true;
    }

    @Override
    public void pauseBgm() {
    }

    @Override
    public void resumeBgm() {
    }

    @Override
    public void stopBgm() {
        TRTCManager.stopBgm();
        mPlayBgm=false;
    }

    @Override
    public void release() {
        // The base release and the cancel of requests tagged linkMicTxMixStream always run, even
        // when the session is kept.
        super.release();
        LiveHttpUtil.cancel("linkMicTxMixStream");

        // 检查是否应该保持直播会话（最小化时）
        if (LiveMiniWindowHelper.shouldKeepLiveSession()) {
            // When the mini window keeps the live session, returning here skips releasePusher so
            // audio keeps flowing.
            return; // 不释放资源
        }

        TRTCManager.releasePusher();
    }

    @Override
    public void setPushMute(boolean mute) {
        // 只允许在状态发生变化时才更新状态
        if (mPushMute != mute) {
            mPushMute = mute;
            TRTCManager.muteMineAudio(mute);
            // 保存静音状态到本地（用于恢复）
            saveMuteStatusToLocal(mute);
        }
    }

    @Override
    public void voiceRoomAnchorMix(List<LiveVoiceMixUserBean> list) {
    }

    @Override
    public void voiceRoomAnchorMixVideo(List<LiveVoiceMixUserBean> list) {
    }

    /**
     * Returns the wanted state held in memory, which can differ from the engine until a pending
     * delayed check has run.
     */
    public boolean isPushMute() {
        return mPushMute;
    }
}
