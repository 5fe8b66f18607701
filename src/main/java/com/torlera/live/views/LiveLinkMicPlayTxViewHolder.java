/*
 * Renders a remote video stream into the holder's parent container through the TRTC wrapper. Each
 * play request is deferred 500 ms on the inherited handler. When the runnable runs, it replaces
 * the container's children with a fresh full-size TextureView, derives a numeric user ID from the
 * play URL, and passes both to TRTCManager.startPlayRTC. release() drops pending play runnables
 * and nulls the handler, so later play calls schedule nothing. pause() and resume() only toggle a
 * flag that setMute reads to pick volume 0 or 100.
 */
package com.torlera.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.trtc.TRTCManager;

/**
 * Depends on the inherited mHandler, mParentView, mEndPlay and mPaused fields; while mHandler is
 * null, both play methods return without scheduling anything.
 */
public class LiveLinkMicPlayTxViewHolder extends AbsLiveLinkMicPlayViewHolder {

    private static final String TAG = "LiveLinkMicPlayTxViewHolder";

    /**
     * These four values are stored together by setParams.
     */
    String uid;
    String token;
    String stream;
    String their;

    public LiveLinkMicPlayTxViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_play_tx;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setOnCloseListener(View.OnClickListener listener) {
        // A null listener leaves both buttons untouched, so it neither hides them nor clears an
        // earlier listener.
        if (listener != null) {
            mBtnClose.setVisibility(View.VISIBLE);
            mBtnClose.setOnClickListener(listener);
            mBtnMuteGroup.setVisibility(View.VISIBLE);
            // The close and mute buttons share one listener; the listener receives the clicked
            // View, which is how the two clicks can be told apart.
            mBtnMute.setOnClickListener(listener);
        }
    }

    /**
     * Only stores the values; no shown method reads these fields.
     */
    public void setParams(String uid, String token, String streamId, String their) {
        this.uid = uid;
        this.token = token;
        this.stream = streamId;
        this.their = their;
    }

    @Override
    public void play(String playUrl) {
        L.e(TAG, "腾讯云连麦播放: " + playUrl);
        // Null or empty URLs mark playback as ended and schedule nothing.
        if (TextUtils.isEmpty(playUrl)) {
            L.e(TAG, "播放地址为空，停止播放");
            mEndPlay = true;
            return;
        }
        // 延迟500ms后再创建视图并开始播放
        if (mHandler != null) {
            // Reached only while the handler is set; after release() nulls it, play is a no-op.
            L.e(TAG, "=== 开始延迟执行play逻辑 ===");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.e(TAG, "=== 延迟执行开始 ===");
                    // mEndPlay is cleared when the runnable runs, not when it is posted, so a
                    // release() inside the 500 ms window keeps it true and drops the runnable.
                    mEndPlay = false;
                    if (mParentView != null) {
                        L.e(TAG, "=== 开始创建TextureView ===");
                        L.e(TAG, "mParentView类型: " + mParentView.getClass().getSimpleName());
                        // Clearing first keeps repeated play calls from stacking views; after this
                        // step the container holds only the new TextureView.
                        mParentView.removeAllViews();
                        TextureView textureView = new TextureView(mContext);
                        // 根据ParentView的类型设置正确的LayoutParams
                        ViewGroup.LayoutParams layoutParams;
                        // LayoutParams must match the parent's class; ConstraintLayout and
                        // FrameLayout are checked separately, and any other parent gets plain
                        // MATCH_PARENT params.
                        if (mParentView instanceof ConstraintLayout) {
                            layoutParams = new ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用ConstraintLayout.LayoutParams");
                        } else if (mParentView instanceof FrameLayout) {
                            layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用FrameLayout.LayoutParams");
                        } else {
                            layoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用ViewGroup.LayoutParams");
                        }
                        textureView.setLayoutParams(layoutParams);
                        L.e(TAG, "TextureView布局参数设置完成");
                        L.e(TAG, "=== 准备添加TextureView到父容器 ===");
                        L.e(TAG, "mParentView子View数量: " + mParentView.getChildCount());
                        mParentView.addView(textureView);
                        L.e(TAG, "TextureView添加到父容器完成");
                        L.e(TAG, "添加后mParentView子View数量: " + mParentView.getChildCount());
                        
                        // 根据播放地址类型选择合适的播放方式
                        try {
                            // Stays empty unless an underscore-delimited prefix is found, in which
                            // case nothing is played and only a log line is written.
                            String userId = "";
                            
                            // TRTC链接
                            if (playUrl.contains("trtc://")) {
                                // 从TRTC链接中提取用户ID
                                String[] parts = playUrl.split("/");
                                // Guards indexing the last element, because String.split drops
                                // trailing empty strings and can return an empty array.
                                if (parts.length > 0) {
                                    String lastPart = parts[parts.length - 1];
                                    // 移除可能存在的查询参数
                                    if (lastPart.contains("?")) {
                                        lastPart = lastPart.split("\\?")[0];
                                    }
                                    // 提取用户ID
                                    if (lastPart.contains("_")) {
                                        userId = lastPart.split("_")[0];
                                    }
                                }
                            } else {
                                // 其他类型的播放地址
                                if (playUrl.contains("_")) {
                                    // For other URLs the whole string up to the first underscore
                                    // is taken, e.g. "5678_main" yields "5678".
                                    userId = playUrl.split("_")[0];
                                }
                            }
                            
                            if (!TextUtils.isEmpty(userId)) {
                                int userIdInt = Integer.parseInt(userId);
                                // The view was attached just above, so the SDK renders into a view
                                // that is already in the hierarchy.
                                TRTCManager.startPlayRTC(userIdInt, textureView);
                                L.e(TAG, "使用TRTC播放器播放腾讯云流，用户ID: " + userIdInt);
                            } else {
                                L.e(TAG, "无法从播放地址中提取用户ID: " + playUrl);
                            }
                        } catch (Exception e) {
                            L.e(TAG, "播放腾讯云流失败: " + e.getMessage());
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Runs the same deferred steps as play(), with the same URL parsing and view replacement;
     * streamId and token do not affect the result.
     */
    public void playSingle(String playUrl, String streamId, String token) {
        L.e(TAG, "腾讯云连麦播放: " + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            L.e(TAG, "播放地址为空，停止播放");
            mEndPlay = true;
            return;
        }
        // 延迟500ms后再创建视图并开始播放
        if (mHandler != null) {
            L.e(TAG, "=== 开始延迟执行play逻辑 ===");
            // Removed along with play()'s runnables by release(), since both are posted to the
            // same handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.e(TAG, "=== 延迟执行开始 ===");
                    mEndPlay = false;
                    if (mParentView != null) {
                        L.e(TAG, "=== 开始创建TextureView ===");
                        L.e(TAG, "mParentView类型: " + mParentView.getClass().getSimpleName());
                        mParentView.removeAllViews();
                        TextureView textureView = new TextureView(mContext);
                        // 根据ParentView的类型设置正确的LayoutParams
                        ViewGroup.LayoutParams layoutParams;
                        if (mParentView instanceof ConstraintLayout) {
                            layoutParams = new ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用ConstraintLayout.LayoutParams");
                        } else if (mParentView instanceof FrameLayout) {
                            layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用FrameLayout.LayoutParams");
                        } else {
                            layoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            L.e(TAG, "使用ViewGroup.LayoutParams");
                        }
                        textureView.setLayoutParams(layoutParams);
                        L.e(TAG, "TextureView布局参数设置完成");
                        L.e(TAG, "=== 准备添加TextureView到父容器 ===");
                        L.e(TAG, "mParentView子View数量: " + mParentView.getChildCount());
                        mParentView.addView(textureView);
                        L.e(TAG, "TextureView添加到父容器完成");
                        L.e(TAG, "添加后mParentView子View数量: " + mParentView.getChildCount());
                        
                        // 根据播放地址类型选择合适的播放方式
                        try {
                            String userId = "";
                            
                            // TRTC链接
                            if (playUrl.contains("trtc://")) {
                                // 从TRTC链接中提取用户ID
                                String[] parts = playUrl.split("/");
                                if (parts.length > 0) {
                                    String lastPart = parts[parts.length - 1];
                                    // 移除可能存在的查询参数
                                    if (lastPart.contains("?")) {
                                        lastPart = lastPart.split("\\?")[0];
                                    }
                                    // 提取用户ID
                                    if (lastPart.contains("_")) {
                                        userId = lastPart.split("_")[0];
                                    }
                                }
                            } else {
                                // 其他类型的播放地址
                                if (playUrl.contains("_")) {
                                    userId = playUrl.split("_")[0];
                                }
                            }
                            
                            if (!TextUtils.isEmpty(userId)) {
                                int userIdInt = Integer.parseInt(userId);
                                TRTCManager.startPlayRTC(userIdInt, textureView);
                                L.e(TAG, "使用TRTC播放器播放腾讯云流，用户ID: " + userIdInt);
                            } else {
                                L.e(TAG, "无法从播放地址中提取用户ID: " + playUrl);
                            }
                        } catch (Exception e) {
                            L.e(TAG, "播放腾讯云流失败: " + e.getMessage());
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void release() {
        // Set before the handler is cleared so the ended state holds even if no runnable was
        // pending.
        mEndPlay = true;
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(null);
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, including any deferred play
            // runnable still inside its 500 ms delay.
            mHandler.removeCallbacksAndMessages(null);
        }
        // With the handler nulled, this holder cannot schedule playback again.
        mHandler = null;
        L.e(TAG, "release------->");
    }

    @Override
    public void resume() {
        // Only the flag changes; the current volume is reapplied only on the next setMute call.
        mPaused = false;
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
        // Paused or muted yields 0; only an unpaused, unmuted holder gets 100.
        if (mPaused || mute) {
            setVolume(0);
        } else {
            setVolume(100);
        }
    }

    /**
     * Overrides the inherited behaviour with no action, so the values chosen in setMute have no
     * effect on playback here.
     */
    @Override
    public void setVolume(int volume) {
        // 空实现
    }
}
