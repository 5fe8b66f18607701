/*
 * Shows a co-host's remote TRTC video inside a parent container, with close and mute buttons that
 * are visible only when the co-host uid matches the signed-in user. play() turns its argument into
 * a numeric remote uid. The uid comes either from the argument itself or from the last path
 * segment of a stream address. It then puts a fresh TextureView at the bottom of the parent and
 * hands it to TRTCManager. In the numeric path, the parent's size and then the TextureView's size
 * are each polled every 100 ms for up to 20 tries before binding, and a surface listener reports
 * the first frame to the registered FirstFrameListener. release() stops the stream for the stored
 * uid, empties the parent and drops the listener, so mPkUid must hold a numeric string for the
 * stop call to go through.
 */
package com.torlera.live.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.trtc.TRTCManager;

public class LiveLinkMicPlayTrtcViewHolder extends AbsLiveLinkMicPlayViewHolder {

    /**
     * Read when the first frame arrives, not when the surface listener is attached, so it can be
     * set after play(); release() clears it.
     */
    private FirstFrameListener mFirstFrameListener;
    /**
     * Counts delayed re-entries of play() while the parent is unmeasured, capped at 20 tries of
     * 100 ms each; nothing in this class resets it.
     */
    private int mParentMeasureRetry = 0;
    /**
     * Counts 100 ms re-checks of the new TextureView's size; set back to 0 each time a TextureView
     * is added, so each binding gets its own 20 tries.
     */
    private int mTextureMeasureRetry = 0;
    /**
     * Overwritten by play() with the parsed uid string and parsed back to int in release(); a
     * non-numeric value makes that parse throw, which release() catches.
     */
    private String mPkUid;// 连麦用户uid  注意：这里是字符串，按 String 使用即可
    private String mChannelName; // 房间名
    private String mTrtcToken; // TRTC token

    public LiveLinkMicPlayTrtcViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Only when pkUid equals the logged-in uid are close and mute shown, so the co-host gets
     * controls on its own tile while other viewers see none.
     */
    public LiveLinkMicPlayTrtcViewHolder(Context context, ViewGroup parentView, String pkUid) {
        super(context, parentView);
        this.mPkUid = pkUid;

        if (!CommonAppConfig.getInstance().getUid().equals(mPkUid)) {
            mBtnClose.setVisibility(View.GONE);
            mBtnMute.setVisibility(View.GONE);
        } else {
            mBtnClose.setVisibility(View.VISIBLE);
            mBtnMute.setVisibility(View.VISIBLE);
        }
    }

    public void setOnRemoteFirstFrameListener(FirstFrameListener firstFrameListener) {
        this.mFirstFrameListener = firstFrameListener;
    }

    /**
     * 设置TRTC Token
     */
    public void setTrtcToken(String token) {
        this.mTrtcToken = token;
        // Logs only whether a token is present, never its value.
        L.e("LiveLinkMicPlayTrtcViewHolder", "setTrtcToken被调用 - Token: " + (token != null ? "已设置" : "为空"));
    }

    /**
     * Receives the numeric remote uid and the channel name given to play(); called at most once
     * per surface until that surface is destroyed.
     */
    public interface FirstFrameListener {
        void onRemoteFirstFrame(int uid, String channelName);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_play_trtc;
    }

    @Override
    public void init() {
        // Binds the two buttons from view_link_mic_play_trtc; the pkUid constructor reads them
        // right after super().
        mBtnClose = findViewById(R.id.btn_close_link_mic);
        mBtnMute = (ImageView) findViewById(R.id.btn_mic_control);
    }

    @Override
    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        // A null listener is ignored, so any earlier click handler stays in place. Both buttons
        // share one listener, so the handler has to tell them apart by the clicked view.
        if (onCloseListener != null) {
            mBtnClose.setOnClickListener(onCloseListener);
            mBtnMute.setOnClickListener(onCloseListener);
        }
    }

    @Override
    public void play(String playUrl) {
        // The channel name defaults to empty and is passed unchanged to TRTCManager and to
        // first-frame callbacks.
        play(playUrl, "");
    }

    /**
     * Example: "12345" takes the numeric path with uid 12345, while ".../live/678_abc" fails
     * parseInt and falls to the stream-address path, giving uid 678. An empty argument only logs
     * an error.
     */
    public void play(String playUrl, String channelName) {
        L.e("LiveLinkMicPlayTrtcViewHolder", "开始播放连麦流 - 用户ID: " + playUrl + ", 频道: " + channelName);
        this.mChannelName = channelName;

        // 解析用户ID（兼容传入为纯数字的情况）
        if (!TextUtils.isEmpty(playUrl)) {
            // A NumberFormatException from parseInt is what routes control to the stream-address
            // branch; digit strings beyond int range land there too.
            try {
                // Trtc 版本下，playUrl 可能是用户ID或流地址，尝试解析为数字即可作为remoteUid
                int uid = Integer.parseInt(playUrl);
                this.mPkUid = playUrl;

                L.e("LiveLinkMicPlayTrtcViewHolder", "准备创建TextureView - mParentView状态: " + (mParentView != null ? "存在" : "为null"));

                // 添加父容器就绪检查
                if (mParentView != null) {
                    // 检查父容器尺寸是否就绪
                    if (mParentView.getWidth() <= 0 || mParentView.getHeight() < 200) {
                        // The parent counts as not ready when its width is 0 or its height is
                        // under 200 px. Each retry re-enters play() from the start after 100 ms,
                        // so 20 retries wait about 2 s; after that, rendering goes ahead at
                        // whatever size the parent has.
                        if (mParentMeasureRetry < 20) { // 最多重试20次（约2秒）
                            mParentMeasureRetry++;
                            L.e("LiveLinkMicPlayTrtcViewHolder", "父容器尚未就绪，尺寸: " + mParentView.getWidth() + "x" + mParentView.getHeight() + ", 第" + mParentMeasureRetry + "次重试");
                            // 父容器未就绪，稍后重试
                            mParentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    play(playUrl, channelName);
                                }
                            }, 100);
                            return;
                        }
                        L.e("LiveLinkMicPlayTrtcViewHolder", "父容器长期未就绪，继续尝试渲染");
                    }
                    L.e("LiveLinkMicPlayTrtcViewHolder", "进入mParentView != null分支，开始创建TextureView");
                    L.e("LiveLinkMicPlayTrtcViewHolder", "mContext状态: " + (mContext != null ? "存在" : "为null"));

                    // 先创建TextureView，确保在setupRemoteVideoEx调用前完成
                    try {
                        final TextureView textureView = new TextureView(mContext);
                        L.e("LiveLinkMicPlayTrtcViewHolder", "TextureView创建成功");

                        // 设置TextureView尺寸和位置
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        layoutParams.gravity = Gravity.CENTER;
                        textureView.setLayoutParams(layoutParams);

                        // 清理父容器中的其他View
                        L.e("LiveLinkMicPlayTrtcViewHolder", "添加TextureView前，清理父容器中的其他View");
                        // Walks backwards so that removing a child doesn't shift indices still to
                        // be visited. Only earlier TextureViews or views whose class is named
                        // TXCloudVideoView are removed, so the content view holding the buttons
                        // stays.
                        for (int i = mParentView.getChildCount() - 1; i >= 0; i--) {
                            View child = mParentView.getChildAt(i);
                            if (child instanceof TextureView || "TXCloudVideoView".equals(child.getClass().getSimpleName())) {
                                L.e("LiveLinkMicPlayTrtcViewHolder", "移除旧的渲染View: " + child.getClass().getSimpleName());
                                mParentView.removeView(child);
                            }
                        }

                        // 先将TextureView添加到父容器
                        try {
                            // Index 0 puts the video beneath the other children, so the buttons in
                            // the content view stay on top. A failure here is only logged, and the
                            // size check below is still posted.
                            mParentView.addView(textureView, 0);
                            L.e("LiveLinkMicPlayTrtcViewHolder", "TextureView添加成功");
                        } catch (Exception e) {
                            L.e("LiveLinkMicPlayTrtcViewHolder", "TextureView添加失败: " + e.getMessage());
                            e.printStackTrace();
                        }

                        // The new TextureView has no size until the next layout pass, which is why
                        // binding waits for the posted check below.
                        L.e("LiveLinkMicPlayTrtcViewHolder", "TextureView已添加到父容器，父容器尺寸: " + mParentView.getWidth() + "x" + mParentView.getHeight());

                        // 重置重试计数
                        mTextureMeasureRetry = 0;

                        // 等待TextureView完成布局后再调用setupRemoteVideoEx
                        textureView.post(new Runnable() {
                            // Binding waits for this Runnable so that TRTCManager receives a
                            // TextureView with a nonzero size. The frame listener is attached
                            // first so it is in place when frames begin. On zero size, the same
                            // Runnable re-posts itself every 100 ms up to 20 times (about 2 s),
                            // then gives up without binding.
                            @Override
                            public void run() {
                                // 仅当尺寸有效时才开始拉流，避免0尺寸导致的渲染异常
                                if (textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                                    // 设置远端首帧监听
                                    attachSurfaceTextureListener(textureView, uid, channelName);
                                    L.e("LiveLinkMicPlayTrtcViewHolder", "开始设置远程视频渲染 - 用户ID: " + uid + ", 纹理尺寸: " + textureView.getWidth() + "x" + textureView.getHeight());

                                    try {
                                        // Exceptions are only logged, and the TextureView stays in
                                        // the parent even if binding fails.
                                        TRTCManager.setupRemoteVideoEx(textureView, uid, channelName);
                                        L.e("LiveLinkMicPlayTrtcViewHolder", "setupRemoteVideoEx调用完成");
                                    } catch (Exception e) {
                                        L.e("LiveLinkMicPlayTrtcViewHolder", "setupRemoteVideoEx调用异常: " + e.getMessage());
                                    }
                                } else {
                                    if (mTextureMeasureRetry < 20) { // 最多重试20次（约2秒）
                                        mTextureMeasureRetry++;
                                        L.e("LiveLinkMicPlayTrtcViewHolder", "TextureView尺寸为0，重试渲染，第" + mTextureMeasureRetry + "次");
                                        textureView.postDelayed(this, 100);
                                    } else {
                                        L.e("LiveLinkMicPlayTrtcViewHolder", "错误: TextureView长期为0，放弃渲染");
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        L.e("LiveLinkMicPlayTrtcViewHolder", "创建TextureView时发生异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    L.e("LiveLinkMicPlayTrtcViewHolder", "错误: mParentView为null，无法创建TextureView");
                }
            } catch (NumberFormatException e) {
                // 兼容处理：如果 URL 不是数字，尝试从播放地址中解析 uid
                L.e("LiveLinkMicPlayTrtcViewHolder", "URL不是数字，尝试解析流地址: " + e.getMessage());
                // Reached only when playUrl is not a plain integer.
                try {
                    // 从流地址最后一段解析数字ID，格式：.../<uid>_...
                    String[] parts = playUrl.split("/");
                    if (parts.length > 0) {
                        String lastPart = parts[parts.length - 1];
                        if (lastPart.contains("_")) {
                            // Only the piece before the first underscore is used; for "678_abc"
                            // that is "678". A non-numeric prefix throws and is logged by the
                            // outer catch, and a last segment without an underscore does nothing.
                            String[] streamParts = lastPart.split("_");
                            // 第一个部分就是数字ID
                            String numericId = streamParts[0];
                            if (!TextUtils.isEmpty(numericId)) {
                                int uid = Integer.parseInt(numericId);
                                this.mPkUid = numericId;
                                L.e("LiveLinkMicPlayTrtcViewHolder", "从流地址解析用户ID: " + uid);
                                if (this.mParentView != null) {
                                    // Unlike the numeric path, this clears every child of the
                                    // parent except the content view and binds through
                                    // startPlayRTC. It neither waits for layout nor attaches the
                                    // first-frame listener.
                                    for (int i = this.mParentView.getChildCount() - 1; i >= 0; i--) {
                                        View child = this.mParentView.getChildAt(i);
                                        if (child != mContentView) {
                                            this.mParentView.removeView(child);
                                        }
                                    }
                                    TextureView tv = new TextureView(this.mContext);
                                    tv.setLayoutParams(new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                                    this.mParentView.addView(tv, 0);
                                    TRTCManager.startPlayRTC(uid, tv);
                                    L.e("LiveLinkMicPlayTrtcViewHolder", "解析流地址播放用户ID: " + uid);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    L.e("LiveLinkMicPlayTrtcViewHolder", "播放连麦流失败: " + ex.getMessage());
                }
            }
        } else {
            L.e("LiveLinkMicPlayTrtcViewHolder", "错误: 播放地址为空");
        }
        L.e("LiveLinkMicPlayTrtcViewHolder", "=== 播放连麦流完成 ===");
    }

    /**
     * 附加远端首帧监听：首次收到帧后通知上层
     */
    private void attachSurfaceTextureListener(final TextureView textureView, final int uid, final String channelName) {
        // Replaces any listener set earlier on this view.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Each new TextureView from play() gets its own listener and flag, so each one reports
            // its own first frame once.
            private boolean notified = false;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Resetting lets frames on a later surface notify again; returning true lets the
                // TextureView release the SurfaceTexture itself.
                notified = false;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Fires on the first updated frame only; later frames are ignored until the
                // surface is destroyed, and nothing fires while no listener is set.
                if (!notified && mFirstFrameListener != null) {
                    notified = true;
                    mFirstFrameListener.onRemoteFirstFrame(uid, channelName);
                }
            }
        });
    }

    @Override
    public void release() {
        L.e("LiveLinkMicPlayTrtcViewHolder", "开始释放连麦资源");

        // Trtc版本：停止远端流播放，并清理父容器子View（避免遗留 TextureView）
        try {
            // mPkUid comes from the constructor or from the last play(). A non-numeric or null
            // value is skipped or logged, and the view cleanup below still runs.
            if (!TextUtils.isEmpty(mPkUid)) {
                TRTCManager.stopPlayRTC(Integer.parseInt(mPkUid));
            }
        } catch (Exception e) {
            L.e("LiveLinkMicPlayTrtcViewHolder", "停止远程视频流时发生异常: " + e.getMessage());
        }

        if (mParentView != null) {
            L.e("LiveLinkMicPlayTrtcViewHolder", "清理父容器中的子View，当前子View数量: " + mParentView.getChildCount());
            // Removes every child, including the content view and any rendering views, not only
            // those this class added.
            mParentView.removeAllViews();
            L.e("LiveLinkMicPlayTrtcViewHolder", "清理完成，剩余子View数量: " + mParentView.getChildCount());
        }

        removeFromParent();

        L.e("LiveLinkMicPlayTrtcViewHolder", "连麦资源释放完成");
        // Cleared so that callbacks from a surface outliving release() find null and stay silent.
        this.mFirstFrameListener = null;
    }

    /**
     * pause, resume and setVolume do nothing here; stream state changes only through play() and
     * release().
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setVolume(int per) {

    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
    }

    /**
     * 统一将内容视图添加到父容器，保证 LayoutParams 合法
     */
    @Override
    public void addToParent() {
        // Does nothing unless both the parent and the content view exist.
        if (mParentView != null && mContentView != null) {
            ViewParent vp = mContentView.getParent();
            // If the content view is attached elsewhere, it is moved to mParentView with its
            // existing LayoutParams; if it is already in mParentView, nothing changes.
            if (vp != null) {
                // 已经有父容器，避免重复添加，确保挂载到正确父容器
                if (vp != mParentView) {
                    ((ViewGroup) vp).removeView(mContentView);
                    mParentView.addView(mContentView);
                }
            } else {
                ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                // When there are no LayoutParams, it builds ones of the parent's own type, so
                // ConstraintLayout and FrameLayout parents get their specific params class.
                // Existing params are kept but forced to fill the parent.
                if (lp == null) {
                    if (mParentView instanceof ConstraintLayout) {
                        lp = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                        );
                    } else if (mParentView instanceof FrameLayout) {
                        lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        );
                    } else {
                        lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                    }
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                mContentView.setLayoutParams(lp);
                
                // Appended at the end of the child list, so it sits above the TextureView that
                // play() inserts at index 0.
                mParentView.addView(mContentView);
                
                // 记录父容器与内容视图尺寸
                L.e("LiveLinkMicPlayTrtcViewHolder", "addToParent完成 - 父容器尺寸: " + mParentView.getWidth() + "x" + mParentView.getHeight() + 
                    ", 内容视图尺寸: " + mContentView.getWidth() + "x" + mContentView.getHeight());
            }
        }
    }
}
