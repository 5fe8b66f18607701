/*
 * Hosts the anchor's push view: it starts a TRTCManager camera preview on the TextureView once it
 * is laid out, joins a channel and pushes video or audio only, and passes mirror, camera, flash,
 * background music and mute toggles to TRTCManager while tracking local flags. A voice-mic
 * container that may not be in the layout yet is shown through a retry loop posted every 100 ms on
 * the preview or content view. Switching between a half-width left layout and full screen reports
 * the preview area to an optional UIListener. On release it logs an end message and tears the
 * pusher down after 500 ms, unless LiveMiniWindowHelper asks to keep the session.
 */
package com.torlera.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ScreenDimenUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.bean.LiveLinkMicUserBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.TxLinkMicPusher;
import com.torlera.live.interfaces.UIListener;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.trtc.TRTCManager;

import java.util.List;
import java.util.Optional;

/**
 * 直播界面推流/语聊麦位容器。
 */
public class LivePushTxViewHolder extends AbsLivePushViewHolder implements TxLinkMicPusher {
    /**
     * Caps the retries: at 100 ms apart, showing the container is given up after about 1.5
     * seconds.
     */
    private static final int MAX_VOICE_MIC_SHOW_RETRY = 15;

    /**
     * A single Runnable instance is reused so that removeCallbacks can match and cancel a pending
     * retry; a new lambda each time would never match.
     */
    private final Runnable mShowVoiceMicRetryRunnable = this::retryShowVoiceMicIfNeeded;
    private UIListener playerContainerListener;
    private SingleVoiceMicManager mVoiceMicManager;
    /**
     * Holds the last requested state. A pending retry reads it, so a hide request made in the
     * meantime stops the retry.
     */
    private boolean mVoiceMicVisibleRequested;
    /**
     * Counts scheduled retries. It is reset on hide and each time the container is actually shown.
     */
    private int mVoiceMicShowRetryCount;
    private LiveConfigBean mLiveConfigBean;
    private boolean mMirror;                        // 是否镜像
    private boolean mPlayBgm;                       // 是否正在播放背景音乐
    private boolean mPushSucceed;
    private boolean mMhBeautyEnable;
    private boolean hasChangedToLeft;

    public LivePushTxViewHolder(Context context, ViewGroup parentView, LiveConfigBean configBean) {
        super(context, parentView,configBean);
    }
    

    /**
     * The first argument must be a LiveConfigBean or the cast throws. With no arguments the field
     * stays unchanged.
     */
    @Override
    protected void processArguments(Object... args) {
        if (args.length > 0) {
            mLiveConfigBean = (LiveConfigBean) args[0];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_tx;
    }

    @Override
    public void init() {
        super.init();
        mPreView= findViewById(R.id.camera_preview);
        // Posting defers the preview until the view is attached. Preview starts only when the
        // layout gives a TextureView.
        mPreView.post(() -> {
            if(mPreView instanceof TextureView) {
                TRTCManager.startPreview((TextureView) mPreView,CommonAppConfig.getInstance().getIntUid(),1);
            }
        });
        mVoiceMicManager = new SingleVoiceMicManager(mContext, true);
    }

    /**
     * Looks first in the hosting Activity's layout, then in this holder's own layout. Returns null
     * when neither contains the container.
     */
    private View findVoiceMicContainer() {
        if (mContext instanceof Activity) {
            View activityVoiceMicContainer = ((Activity) mContext).findViewById(R.id.voice_mic_container);
            if (activityVoiceMicContainer != null) {
                return activityVoiceMicContainer;
            }
        }
        return findViewById(R.id.voice_mic_container);
    }

    /**
     * Hiding always succeeds immediately and drops any pending retry. Showing tries at once and
     * schedules a retry only when the container could not be found.
     */
    public void setVoiceMicVisible(boolean visible) {
        mVoiceMicVisibleRequested = visible;
        if (!visible) {
            mVoiceMicShowRetryCount = 0;
            cancelVoiceMicVisibleRetry();
            applyVoiceMicVisibility(false);
            return;
        }
        if (!applyVoiceMicVisibility(true)) {
            scheduleVoiceMicVisibleRetry();
        }
    }

    /**
     * Returns false only when the container is missing. A successful show resets the retry counter
     * and notifies the mic manager.
     */
    private boolean applyVoiceMicVisibility(boolean visible) {
        View voiceMicContainer = findVoiceMicContainer();
        if (voiceMicContainer == null) {
            return false;
        }
        voiceMicContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && mVoiceMicManager != null) {
            mVoiceMicShowRetryCount = 0;
            mVoiceMicManager.onContainerShown();
        }
        return true;
    }

    // 麦位容器可能尚未加载，每 100ms 重试一次，最多重试 MAX_VOICE_MIC_SHOW_RETRY 次
    private void scheduleVoiceMicVisibleRetry() {
        // For example, once the counter reaches 15 this returns without posting, so the show
        // request silently lapses.
        if (!mVoiceMicVisibleRequested || mVoiceMicShowRetryCount >= MAX_VOICE_MIC_SHOW_RETRY) {
            return;
        }
        mVoiceMicShowRetryCount++;
        // Cancel picks the host the same way, so removeCallbacks runs on the same view that
        // received the post.
        View retryHost = mPreView != null ? mPreView : mContentView;
        if (retryHost != null) {
            // Removing before posting keeps at most one retry queued.
            retryHost.removeCallbacks(mShowVoiceMicRetryRunnable);
            retryHost.postDelayed(mShowVoiceMicRetryRunnable, 100);
        }
    }

    private void cancelVoiceMicVisibleRetry() {
        View retryHost = mPreView != null ? mPreView : mContentView;
        if (retryHost != null) {
            retryHost.removeCallbacks(mShowVoiceMicRetryRunnable);
        }
    }

    /**
     * Re-checks the flag because setVoiceMicVisible(false) may have run since the post.
     */
    private void retryShowVoiceMicIfNeeded() {
        if (!mVoiceMicVisibleRequested) {
            return;
        }
        if (!applyVoiceMicVisibility(true)) {
            scheduleVoiceMicVisibleRetry();
        }
    }

    @Override
    public ViewGroup getSmallLeftContainer() {
        return (ViewGroup) findViewById(R.id.small_left_container);
    }
    
    @Override
    public void changeToLeft() {
        if (mPreView != null) {
            // Assumes the preview's parent is a FrameLayout, since the cast needs FrameLayout
            // params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPreView.getLayoutParams();
            // Example: a 1080 px wide screen gives a 540 x 810 px preview, 140 dp from the top and
            // pinned top-start.
            layoutParams.width = ScreenDimenUtil.getInstance().getScreenWidth() / 2;
            layoutParams.height = layoutParams.width * 3 / 2;
            layoutParams.topMargin = DpUtil.dp2px(140);
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            mPreView.setLayoutParams(layoutParams);
            if(mPreView instanceof TextureView) {
                // Keeps TRTC's renderer in step with the new view size.
                TRTCManager.syncVideoViewLayout((TextureView) mPreView);
            }
            
            // 检查回调是否存在
            Optional.ofNullable(playerContainerListener).ifPresent(listener -> {
                // In the left layout the listener always gets an empty Rect.
                listener.onRender(new Rect());
            });
        }
    }
    
    @Override
    public void changeToBig() {
        if (mPreView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPreView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            mPreView.setLayoutParams(layoutParams);
            if(mPreView instanceof TextureView) {
                TRTCManager.syncVideoViewLayout((TextureView) mPreView);
            }

            // Read once here and captured by the delayed task below.
            int screenHeight = ScreenDimenUtil.getInstance().getScreenHeight();
            // 检查回调是否存在
            Optional.ofNullable(playerContainerListener).ifPresent(listener -> {
                // 确保View存在且上下文有效
                if (mPreView != null && mPreView.getContext() != null) {
                    // Waits one second so that the full-screen layout has settled before the
                    // visible rect is measured.
                    mPreView.postDelayed(() -> {
                        // 在Runnable中再次检查Context是否有效
                        if (mPreView != null && mPreView.getContext() != null && listener != null) {
                            try {
                                Rect rect = new Rect();
                                mPreView.getGlobalVisibleRect(rect);
                                // Bottom is forced to three quarters of the screen height, e.g.
                                // 2400 - 600 = 1800 px.
                                rect.bottom= screenHeight - (screenHeight / 4);
                                listener.onRender(rect);
                            } catch (Exception e) {
                                L.e("LivePushTxViewHolder", "changeToBig回调执行异常: " + e.getMessage());
                            }
                        }
                    }, 1000);
                }
            });
        }
    }
    
    @Override
    public void togglePushMirror() {
        // Flips the flag and applies it. The toast then reports the new state, using live_mirror_1
        // for off and live_mirror_0 for on.
        mMirror = !mMirror;
        TRTCManager.setPushMirror(mMirror);
        if (!mMirror) {
            ToastUtil.show(R.string.live_mirror_1);
        } else {
            ToastUtil.show(R.string.live_mirror_0);
        }
    }
    
    @Override
    public void toggleCamera() {
        mCameraFront = !mCameraFront;
        TRTCManager.switchCamera();
        // Switching to the rear camera forces mirroring off in both the flag and TRTC. Switching
        // back to the front camera does not restore it.
        if (!mCameraFront) {//切换到后置
            mMirror = false;
            TRTCManager.setPushMirror(false);
        }
    }
    
    @Override
    public void toggleFlash() {
        // The flash is only driven on the rear camera; on the front camera a hint toast is shown
        // instead.
        if (mCameraFront) {
            ToastUtil.show(R.string.live_open_flash);
            return;
        }
        boolean flashOpen = !mFlashOpen;
        // The flag changes only when switchTorch reports success, so it stays in line with the
        // torch.
        if(TRTCManager.switchTorch(flashOpen)) {
            mFlashOpen = flashOpen;
        }
    }
    
    @Override
    public void startPushTrtc(String pushUrl, String txCode, boolean openTrtcVideo) {
        L.e("LivePushTxViewHolder", "=== startPushTrtc 被调用 ===");
        L.e("LivePushTxViewHolder", "channelName: " + txCode);
        L.e("LivePushTxViewHolder", "isVideo: " + openTrtcVideo);
        
        super.startPushTrtc(pushUrl, txCode, openTrtcVideo);
        // After the superclass runs, joins the channel with pushUrl, txCode and the current uid.
        // It then pushes either the preview (cast assumes a TextureView) or audio only, and starts
        // the countdown.
        mStartPush = true;
        
        TRTCManager.joinChannel(pushUrl, txCode, CommonAppConfig.getInstance().getIntUid());
        if (openTrtcVideo){
            TRTCManager.startPushVideo((TextureView) mPreView,CommonAppConfig.getInstance().getIntUid(),1);
        }else {
            TRTCManager.startPushAudio();
        }
        startCountDown();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        L.e("LiveAnchorMini","LivePushTxViewHolder.onPause: startPush="+mStartPush+", preview="+(mPreView!=null));
        // Pauses pushing whether or not a push has started.
        TRTCManager.pausePush();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("LiveAnchorMini","LivePushTxViewHolder.onResume: startPush="+mStartPush+", preview="+(mPreView!=null));
        TRTCManager.resumePush();
    }

    @Override
    public void startBgm(String path) {
        TRTCManager.startBgm(path);
        mPlayBgm = true;
    }
    
    @Override
    public void stopBgm() {
        TRTCManager.stopBgm();
        mPlayBgm = false;
    }
    
    @Override
    public void pauseBgm() {
    }
    
    @Override
    public void resumeBgm() {
    }
    
    @Override
    public void setPushMute(boolean pushAudioMute) {
        TRTCManager.muteMineAudio(pushAudioMute);
    }
    
    @Override
    public void release() {
        super.release();
        // The cancellations run before the keep-session check, so pending requests are dropped
        // even when the session stays alive.
        CommonHttpUtil.cancel("getBeautyValue");
        LiveHttpUtil.cancel("linkMicTxMixStream");
        // When the mini window keeps the session, the end message, the pusher teardown and the mic
        // manager release are all skipped.
        if (LiveMiniWindowHelper.shouldKeepLiveSession()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", "endlive");
        sendSeiMessage(jsonObject.toJSONString());
        // The Handler is bound to the calling thread's Looper. releasePusher checks the
        // keep-session flag again when it fires 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                releasePusher();
            }
        }, 500);
        if (mVoiceMicManager != null) {
            mVoiceMicManager.release();
            mVoiceMicManager = null;
        }
    }

    /**
     * Guarded on its own because it is reached both from the delayed release task and from
     * onDestroy.
     */
    private void releasePusher() {
        if (LiveMiniWindowHelper.shouldKeepLiveSession()) {
            return;
        }
        TRTCManager.releasePusher();
    }

    @Override
    public void onDestroy() {
        // Releases the pusher before the superclass tears down.
        releasePusher();
        super.onDestroy();
    }

    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    @Override
    public void onLinkMicTxMixStreamEvent(int code, String msg,String t) {
        // Only a nonzero code reaches the anchor mix path, while the list overload below acts only
        // on code 0.
        if(code!=0) {
            mixStreamWithAnchor(msg,t);
        }
    }

    private void mixStreamWithAnchor(String msg,String t) {
    }

    @Override
    public void onLinkMicTxMixStreamEvent(int code, List<LiveLinkMicUserBean> msg) {
        if (code == 0) {
            mixStreamWithLinkMicUserList(msg);
        }
    }

    private void mixStreamWithLinkMicUserList(List<LiveLinkMicUserBean> list) {
        mixStreamWithLinkMicUsers(list);
    }

    private void mixStreamWithLinkMicUsers(List<LiveLinkMicUserBean> list) {
    }

    @Override
    protected void onCameraRestart() {
    }

    @Override
    public void sendSeiMessage(String message) {
        // Here the message is only written to the log.
        L.e(TAG, "V2TXLivePusherObserver--sendSeiMessage--发送消息--->msg: " + message);
    }
    
    /**
     * Read by changeToLeft and changeToBig. Null is allowed and just skips the callbacks.
     */
    public void setPlayerContainerListener(UIListener listener) {
        this.playerContainerListener = listener;
    }

    /**
     * Returns null once release has run without the keep-session path.
     */
    public SingleVoiceMicManager getVoiceMicManager() {
        return mVoiceMicManager;
    }
    
    @Override
    public void startPush(String rtmpUrl) {

    }

}
