/*
 * Builds and runs a full-screen one-to-one video call layer that sits at the bottom of a given
 * parent ViewGroup, with a header, call timer, earnings rows, hang-up button and two video
 * windows. addToParent must run first: it inflates the layer and looks up every child view, and
 * the setup, timer and header methods do nothing useful while those views are null.
 * setupRemoteVideo and setupLocalVideo record the two uids, and rebindVideos only binds once both
 * are positive and the layer has a size. rebindVideosInternal then creates fresh TextureViews,
 * places them by mSwapped, and starts remote playback and a delayed local push through
 * TRTCManager. Each finished stream is counted, and the VideoRenderListener is called on the main
 * thread once the count reaches the expected total.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.utils.MicEchoAudioHelper;
import com.torlera.trtc.TRTCManager;

/**
 * 专属房专用视图持有者
 * 负责专属房相关视图的创建、添加到父容器、显示/隐藏和销毁
 */
public class ExclusiveRoomViewHolder {
    private static final String TAG = "ExclusiveRoomViewHolder";

    private Context mContext;
    private ViewGroup mParent;

    // 视图引用
    private View mExclusiveRoomView;
    private TextView mHangupBtn;
    private FrameLayout mRemoteVideoContainer;
    private FrameLayout mLocalVideoContainer;

    // 顶部信息栏
    private View mHeaderContainer;
    private AvatarView mHeaderAvatar;
    private TextView mHeaderName;
    private TextView mDurationView;
    /**
     * Wall-clock time at which the call timer started; 0 means the timer is stopped, and the
     * ticker stops rescheduling itself when it sees that.
     */
    private long mDurationStartMs = 0L;
    /**
     * Self-rescheduling tick that runs on mDurationView's queue about once a second and shows
     * elapsed time as mm:ss, or hh:mm:ss once an hour has passed. For 3725 s, h=1, m=2, s=5 gives
     * "01:02:05". For 125 s, h=0, so it shows "02:05".
     */
    private final Runnable mDurationTicker = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the layer has been removed or the duration view was never found.
            if (mExclusiveRoomView == null || mDurationView == null) return;
            if (mDurationStartMs <= 0L) return;
            // Clamps to zero, so a wall clock set backwards shows 00:00 rather than a negative
            // time.
            long elapsedMs = Math.max(0L, System.currentTimeMillis() - mDurationStartMs);
            long totalSec = elapsedMs / 1000L;
            long h = totalSec / 3600L;
            long m = (totalSec % 3600L) / 60L;
            long s = totalSec % 60L;
            String text = h > 0L ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
            mDurationView.setText("视频时长:" + text);
            // Dropping any pending copy before reposting keeps exactly one tick queued, even if
            // startDurationTimer posted another.
            mDurationView.removeCallbacks(this);
            mDurationView.postDelayed(this, 1000L);
        }
    };

    private View mPrivateEarningsContainer;
    private TextView mPrivateEarningsView;
    private View mGiftEarningsContainer;
    private TextView mGiftEarningsView;

    // TextureView 引用（用于渲染）
    private TextureView mRemoteTextureView;
    private TextureView mLocalTextureView;

    // 状态
    private boolean mIsVisible = false;
    /**
     * Zero means not set; rebindVideos and resumeVideo refuse to bind unless both uids are
     * positive.
     */
    private int mRemoteUid = 0;
    private int mLocalUid = 0;
    /**
     * When true, the local stream is drawn in the big (remote) container and the remote stream in
     * the small (local) one. Each click on the small window flips it.
     */
    private boolean mSwapped = false;
    /**
     * Set by setAnchorHeader; header clicks are ignored while it is null.
     */
    private String mCurrentAnchorUid;

    // 视频渲染完成回调
    private int mPendingRenderCount = 0;
    private int mCompletedRenderCount = 0;

    // 回调接口
    private ActionListener mActionListener;
    private VideoRenderListener mVideoRenderListener;

    /**
     * Callbacks for user actions: the hang-up button calls onHangupClick, and the header calls
     * onAnchorHeaderClick with the uid last passed to setAnchorHeader.
     */
    public interface ActionListener {
        void onHangupClick();
        void onAnchorHeaderClick(String anchorUid);
    }

    /**
     * 视频渲染完成监听器
     */
    public interface VideoRenderListener {
        /**
         * 视频渲染完成回调
         */
        void onVideoRenderCompleted();
    }

    /**
     * Only stores the context and parent; no views exist until addToParent is called.
     */
    public ExclusiveRoomViewHolder(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    /**
     * 将专属房视图添加到父容器
     */
    public void addToParent() {
        Log.d(TAG, "addToParent: 开始添加专属房视图");
        Log.d(TAG, "addToParent: mExclusiveRoomView=" + (mExclusiveRoomView != null ? "已存在" : "为null"));
        Log.d(TAG, "addToParent: mParent=" + (mParent != null ? "存在" : "为null"));
        
        // Returns early when the layer is already added, so repeated calls never add a second
        // copy, or when there is no parent to add it to.
        if (mExclusiveRoomView != null || mParent == null) {
            if (mExclusiveRoomView != null) {
                Log.d(TAG, "addToParent: 视图已存在，跳过添加");
            }
            if (mParent == null) {
                Log.e(TAG, "addToParent: 父容器为null，无法添加视图");
            }
            return;
        }

        try {
            Log.d(TAG, "addToParent: 开始inflate布局");
            // 使用 inflate 创建视图
            mExclusiveRoomView = View.inflate(mContext, R.layout.view_exclusive_room, null);
            Log.d(TAG, "addToParent: 布局inflate完成, mExclusiveRoomView=" + (mExclusiveRoomView != null ? "成功" : "失败"));
            
            if (mExclusiveRoomView != null) {
                // 根视图本身不消费点击事件
                mExclusiveRoomView.setClickable(false);
                mExclusiveRoomView.setFocusable(false);
                
                // 添加到父容器的最底层（index 0），确保在XML Z-order的底层
                mParent.addView(mExclusiveRoomView, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Log.d(TAG, "addToParent: 视图已添加到容器最底层（index 0），确保在XML Z-order底层");
                
                // 初始化子视图
                initViews();
                
                // 默认设置为可见
                mIsVisible = true;
                mExclusiveRoomView.setVisibility(View.VISIBLE);
                Log.d(TAG, "addToParent: 专属房视图已设置为可见");
            } else {
                Log.e(TAG, "addToParent: inflate布局失败");
            }
        } catch (Exception e) {
            Log.e(TAG, "addToParent: 添加视图时发生异常", e);
        }
    }

    /**
     * 初始化子视图
     */
    private void initViews() {
        // Each findViewById may return null if the layout lacks that id; every later use checks
        // its field for null first.
        if (mExclusiveRoomView == null) return;

        mRemoteVideoContainer = mExclusiveRoomView.findViewById(R.id.exclusive_room_remote_video);
        mLocalVideoContainer = mExclusiveRoomView.findViewById(R.id.exclusive_room_local_video);
        mHangupBtn = mExclusiveRoomView.findViewById(R.id.exclusive_room_hangup_btn);

        // 顶部信息栏
        mHeaderContainer = mExclusiveRoomView.findViewById(R.id.exclusive_anchor_header);
        mHeaderAvatar = mExclusiveRoomView.findViewById(R.id.exclusive_anchor_avatar);
        mHeaderName = mExclusiveRoomView.findViewById(R.id.exclusive_anchor_name);
        mDurationView = mExclusiveRoomView.findViewById(R.id.exclusive_chat_duration);
        mPrivateEarningsContainer = mExclusiveRoomView.findViewById(R.id.exclusive_private_earnings_container);
        mPrivateEarningsView = mExclusiveRoomView.findViewById(R.id.exclusive_private_earnings);
        mGiftEarningsContainer = mExclusiveRoomView.findViewById(R.id.exclusive_gift_earnings_container);
        mGiftEarningsView = mExclusiveRoomView.findViewById(R.id.exclusive_gift_earnings);

        // 设置点击监听
        if (mRemoteVideoContainer != null) {
            // 远程视频容器不消费点击事件
            mRemoteVideoContainer.setClickable(false);
            mRemoteVideoContainer.setFocusable(false);
        }

        if (mLocalVideoContainer != null) {
            // 本地视频容器接收点击事件，用于切换大小窗
            mLocalVideoContainer.setClickable(true);
            mLocalVideoContainer.setFocusable(false);
            mLocalVideoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSwap();
                }
            });
        }

        if (mHangupBtn != null) {
            // 挂断按钮保持接收点击事件
            mHangupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onHangupClick();
                    }
                }
            });
        }

        if (mHeaderContainer != null) {
            mHeaderContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is forwarded only when both a listener and an anchor uid have been
                    // set.
                    if (mActionListener != null && mCurrentAnchorUid != null) {
                        mActionListener.onAnchorHeaderClick(mCurrentAnchorUid);
                    }
                }
            });
        }
    }

    /**
     * Stores the anchor uid for header clicks, shows the name (null becomes an empty string),
     * loads the avatar and makes the header visible. Before addToParent only the uid is stored.
     */
    public void setAnchorHeader(String anchorUid, String name, String avatarUrl) {
        mCurrentAnchorUid = anchorUid;
        if (mHeaderName != null) {
            mHeaderName.setText(name == null ? "" : name);
        }
        if (mHeaderAvatar != null) {
            try {
                // Any Throwable from AvatarView.setData is swallowed, so a bad avatar value cannot
                // stop the header from showing.
                mHeaderAvatar.setData(avatarUrl, null);
            } catch (Throwable ignore) {
            }
        }
        if (mHeaderContainer != null) {
            mHeaderContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts the timer from now. Any pending tick is cleared and one is posted right away, so
     * "00:00" shows without waiting a second. If the layer is not added yet, only the start time
     * is recorded and nothing ticks.
     */
    public void startDurationTimer() {
        mDurationStartMs = System.currentTimeMillis();
        if (mDurationView != null) {
            mDurationView.removeCallbacks(mDurationTicker);
            mDurationView.post(mDurationTicker);
        }
    }

    /**
     * Removes the queued tick and zeroes the start time. The zero also makes a tick that is
     * already running return without reposting.
     */
    public void stopDurationTimer() {
        if (mDurationView != null) {
            mDurationView.removeCallbacks(mDurationTicker);
        }
        mDurationStartMs = 0L;
    }

    /**
     * 从父容器移除视图
     */
    public void removeFromParent() {
        // Stops the timer first, because its ticks are posted on a view inside this layer. The
        // layer and main view fields are then cleared, so a later addToParent inflates a new
        // layer.
        if (mExclusiveRoomView != null && mParent != null) {
            stopDurationTimer();
            mParent.removeView(mExclusiveRoomView);
            mExclusiveRoomView = null;
            mRemoteVideoContainer = null;
            mLocalVideoContainer = null;
            mHangupBtn = null;
            mIsVisible = false;
        }
    }

    /**
     * 显示专属房视图
     */
    public void show() {
        // Makes both the parent and the layer visible; the rest only logs the child views'
        // visibility, sizes and child counts. It does nothing before addToParent.
        Log.d(TAG, "show: 准备显示专属房视图");
        Log.d(TAG, "show: mExclusiveRoomView=" + (mExclusiveRoomView != null ? "存在" : "为null"));
        Log.d(TAG, "show: mParent=" + (mParent != null ? "存在" : "为null"));
        
        if (mExclusiveRoomView != null) {
            // 确保父容器也是可见的
            if (mParent != null) {
                mParent.setVisibility(View.VISIBLE);
                Log.d(TAG, "show: 父容器已设置为VISIBLE, 父容器类型=" + mParent.getClass().getSimpleName());
            }
            
            mExclusiveRoomView.setVisibility(View.VISIBLE);
            mIsVisible = true;
            
            // 检查子视图状态
            if (mHangupBtn != null) {
                Log.d(TAG, "show: 挂断按钮可见性=" + (mHangupBtn.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE") + 
                    ", 尺寸=" + mHangupBtn.getWidth() + "x" + mHangupBtn.getHeight());
            } else {
                Log.e(TAG, "show: 挂断按钮为null");
            }
            
            if (mRemoteVideoContainer != null) {
                Log.d(TAG, "show: 远程视频容器可见性=" + (mRemoteVideoContainer.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE") + 
                    ", 尺寸=" + mRemoteVideoContainer.getWidth() + "x" + mRemoteVideoContainer.getHeight() +
                    ", 子视图数量=" + mRemoteVideoContainer.getChildCount());
            } else {
                Log.e(TAG, "show: 远程视频容器为null");
            }
            
            if (mLocalVideoContainer != null) {
                Log.d(TAG, "show: 本地视频容器可见性=" + (mLocalVideoContainer.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE") + 
                    ", 尺寸=" + mLocalVideoContainer.getWidth() + "x" + mLocalVideoContainer.getHeight() +
                    ", 子视图数量=" + mLocalVideoContainer.getChildCount());
            } else {
                Log.e(TAG, "show: 本地视频容器为null");
            }
            Log.d(TAG, "show: 专属房视图已设置为VISIBLE, 尺寸=" + 
                mExclusiveRoomView.getWidth() + "x" + mExclusiveRoomView.getHeight());
        } else {
            Log.e(TAG, "show: mExclusiveRoomView为null，无法显示");
        }
    }

    /**
     * 隐藏专属房视图
     */
    public void hide() {
        // Sets the layer to GONE but leaves it in the parent, so show can bring it back with its
        // video views intact.
        if (mExclusiveRoomView != null) {
            mExclusiveRoomView.setVisibility(View.GONE);
            mIsVisible = false;
        }
    }

    /**
     * 获取远程视频容器
     */
    public FrameLayout getRemoteVideoContainer() {
        // Null before addToParent and after removeFromParent.
        return mRemoteVideoContainer;
    }

    /**
     * 获取本地视频容器
     */
    public FrameLayout getLocalVideoContainer() {
        return mLocalVideoContainer;
    }

    /**
     * 获取远程UID
     */
    public int getRemoteUid() {
        // Zero before setupRemoteVideo and after stopVideo.
        return mRemoteUid;
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        return mExclusiveRoomView;
    }

    /**
     * Shows both earnings rows only in anchor mode and hides them otherwise; it has no effect
     * before the views exist.
     */
    public void setAnchorMode(boolean isAnchor) {
        if (mPrivateEarningsContainer != null) {
            mPrivateEarningsContainer.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        }
        if (mGiftEarningsContainer != null) {
            mGiftEarningsContainer.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The amount is inserted as a plain decimal, so 1200 gives "视频收益:1200钻石".
     */
    public void setPrivateEarnings(long amount) {
        if (mPrivateEarningsView != null) {
            mPrivateEarningsView.setText("视频收益:" + amount + "钻石");
        }
    }

    public void setGiftEarnings(long amount) {
        if (mGiftEarningsView != null) {
            mGiftEarningsView.setText("礼物收益:" + amount + "钻石");
        }
    }

    /**
     * 设置事件监听器
     */
    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * 设置视频渲染完成监听器
     */
    public void setVideoRenderListener(VideoRenderListener listener) {
        mVideoRenderListener = listener;
    }

    /**
     * 是否可见
     */
    public boolean isVisible() {
        // True only when the flag is set, the layer exists and the layer's own visibility is
        // VISIBLE. The parent's visibility is not checked.
        return mIsVisible && mExclusiveRoomView != null && mExclusiveRoomView.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置远程视频
     * @param remoteUid 远程用户UID
     */
    public void setupRemoteVideo(int remoteUid) {
        // Skips rebinding only when the same uid already has a TextureView and the layer has a
        // size. Otherwise it rebinds, which rebuilds both video views, the local one included.
        // Changing from uid 1001 to 1002 first calls stopPlayRTC(1001), then stores 1002.
        Log.d(TAG, "setupRemoteVideo: 设置远程视频, remoteUid=" + remoteUid);
        
        if (mRemoteVideoContainer == null) {
            Log.e(TAG, "setupRemoteVideo: mRemoteVideoContainer为null");
            return;
        }
        
        // 如果已经设置过相同的remoteUid，且TextureView已存在，直接返回
        if (mRemoteTextureView != null && mRemoteUid == remoteUid) {
            // 再次确认视图布局已完成
            if (mExclusiveRoomView != null && mExclusiveRoomView.getWidth() > 0 && mExclusiveRoomView.getHeight() > 0) {
                Log.d(TAG, "setupRemoteVideo: 远程视频TextureView已存在且布局完成，跳过");
                return;
            } else {
                Log.d(TAG, "setupRemoteVideo: 远程视频TextureView已存在但布局未完成，重新绑定");
            }
        }
        
        // 如果之前有不同的UID，先停止播放
        if (mRemoteUid > 0 && mRemoteUid != remoteUid) {
            Log.d(TAG, "setupRemoteVideo: 停止之前的远程视频播放, oldUid=" + mRemoteUid);
            TRTCManager.stopPlayRTC(mRemoteUid);
        }
        
        mRemoteUid = remoteUid;
        rebindVideos();
    }

    /**
     * 设置本地视频预览
     * @param localUid 本地用户UID
     */
    public void setupLocalVideo(int localUid) {
        // Unlike the remote case, the early return does not check layout size. When both uids are
        // set, this also rebuilds the remote view.
        Log.d(TAG, "setupLocalVideo: 设置本地视频预览, localUid=" + localUid);
        
        if (mLocalVideoContainer == null) {
            Log.e(TAG, "setupLocalVideo: mLocalVideoContainer为null");
            return;
        }
        
        // 如果已经设置过相同的localUid，且TextureView已存在，直接返回
        if (mLocalTextureView != null && mLocalUid == localUid) {
            Log.d(TAG, "setupLocalVideo: 本地视频TextureView已存在，跳过");
            return;
        }
        
        mLocalUid = localUid;
        rebindVideos();
    }

    /**
     * 重新绑定视频流
     */
    private void rebindVideos() {
        Log.d(TAG, "rebindVideos: 开始重新绑定视频流，mRemoteUid=" + mRemoteUid + ", mLocalUid=" + mLocalUid + ", mSwapped=" + mSwapped);
        
        if (mRemoteVideoContainer == null || mLocalVideoContainer == null) {
            Log.e(TAG, "rebindVideos: 视频容器为null，无法绑定");
            return;
        }

        // 检查UID是否有效
        if (mRemoteUid <= 0 || mLocalUid <= 0) {
            Log.e(TAG, "rebindVideos: UID无效，无法绑定，mRemoteUid=" + mRemoteUid + ", mLocalUid=" + mLocalUid);
            return;
        }

        // 确保视图已经布局完成（至少有宽高）
        if (mExclusiveRoomView != null) {
            if (mExclusiveRoomView.getWidth() == 0 || mExclusiveRoomView.getHeight() == 0) {
                Log.d(TAG, "rebindVideos: 专属房视图尺寸为0，等待布局完成后再绑定");
                // 使用post延迟执行，等待布局完成
                mExclusiveRoomView.post(() -> {
                    if (mExclusiveRoomView == null) return;
                    if (mExclusiveRoomView.getWidth() > 0 && mExclusiveRoomView.getHeight() > 0) {
                        Log.d(TAG, "rebindVideos: 布局完成，开始绑定视频流，尺寸=" + 
                            mExclusiveRoomView.getWidth() + "x" + mExclusiveRoomView.getHeight());
                        rebindVideosInternal();
                    } else {
                        Log.w(TAG, "rebindVideos: 布局仍未完成，延迟100ms后重试");
                        mExclusiveRoomView.postDelayed(() -> {
                            if (mExclusiveRoomView == null) return;
                            rebindVideosInternal();
                        }, 100);
                    }
                });
                return;
            }
        }

        // 如果布局已完成，直接执行绑定
        rebindVideosInternal();
    }

    /**
     * 内部方法：执行视频流绑定
     */
    private void rebindVideosInternal() {
        Log.d(TAG, "rebindVideosInternal: 开始绑定视频流");
        
        // 重置渲染完成计数
        mPendingRenderCount = 0;
        mCompletedRenderCount = 0;
        
        if (mRemoteVideoContainer != null) {
            mRemoteVideoContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "rebindVideosInternal: 远程视频容器已设置为VISIBLE");
        }
        if (mLocalVideoContainer != null) {
            mLocalVideoContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "rebindVideosInternal: 本地视频容器已设置为VISIBLE");
        }
        
        // 安全地清空容器，忽略任何异常
        try {
            // Removing the old TextureViews detaches them, so their queued startRenderWhenReady
            // checks find no parent and stop.
            mRemoteVideoContainer.removeAllViews();
            Log.d(TAG, "rebindVideosInternal: 远程视频容器已清空");
        } catch (Throwable ignore) {
        }
        try {
            mLocalVideoContainer.removeAllViews();
            Log.d(TAG, "rebindVideosInternal: 本地视频容器已清空");
        } catch (Throwable ignore) {
        }

        // 创建TextureView
        TextureView remote = new TextureView(mContext);
        remote.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextureView local = new TextureView(mContext);
        local.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Normal layout: the remote stream goes in the big container and the local stream in the
        // small one; the isBigWindow flags follow this placement.
        if (!mSwapped) {
            // 正常模式：远程大，本地小
            mRemoteTextureView = remote;
            mLocalTextureView = local;
            
            // 先添加到容器，等待布局完成后再设置TRTC
            mRemoteVideoContainer.addView(mRemoteTextureView);
            mLocalVideoContainer.addView(mLocalTextureView);
            Log.d(TAG, "rebindVideosInternal: TextureView已添加到容器, 远程容器子视图数量=" + 
                mRemoteVideoContainer.getChildCount() + ", 本地容器子视图数量=" + mLocalVideoContainer.getChildCount());
            
            // 设置待完成的渲染数量（远程和本地各一个）
            mPendingRenderCount = 2;
            
            // 远程视频在大窗
            startRenderWhenReady(mRemoteTextureView, true, mRemoteUid, true);
            // 本地视频在小窗
            startRenderWhenReady(mLocalTextureView, false, mLocalUid, false);
        } else {
            // 交换模式：本地大，远程小
            mLocalTextureView = local;
            mRemoteTextureView = remote;
            
            // 先添加到容器，等待布局完成后再设置TRTC
            mRemoteVideoContainer.addView(mLocalTextureView);
            mLocalVideoContainer.addView(mRemoteTextureView);
            Log.d(TAG, "rebindVideosInternal: TextureView已添加到容器（已交换）, 远程容器子视图数量=" + 
                mRemoteVideoContainer.getChildCount() + ", 本地容器子视图数量=" + mLocalVideoContainer.getChildCount());
            
            // 设置待完成的渲染数量（远程和本地各一个）
            mPendingRenderCount = 2;
            
            // 本地视频在大窗
            startRenderWhenReady(mLocalTextureView, false, mLocalUid, true);
            // 远程视频在小窗
            startRenderWhenReady(mRemoteTextureView, true, mRemoteUid, false);
        }
    }

    /**
     * 等待TextureView布局完成后启动渲染
     * @param textureView TextureView实例
     * @param isRemote 是否为远程视频
     * @param uid 用户UID
     * @param isBigWindow 是否为大窗
     */
    private void startRenderWhenReady(TextureView textureView, boolean isRemote, int uid, boolean isBigWindow) {
        if (textureView == null) {
            Log.e(TAG, "startRenderWhenReady: textureView为null");
            return;
        }
        
        // 使用post确保TextureView已添加到容器并完成布局
        textureView.post(() -> {
            // 检查TextureView是否已添加到容器
            if (textureView.getParent() == null) {
                Log.e(TAG, "startRenderWhenReady: TextureView未添加到容器, isRemote=" + isRemote + 
                    ", uid=" + uid + ", isBigWindow=" + isBigWindow);
                return;
            }
            
            // 检查TextureView尺寸是否有效
            if (textureView.getWidth() <= 0 || textureView.getHeight() <= 0) {
                Log.w(TAG, "startRenderWhenReady: TextureView尺寸为0, 延迟后重试, isRemote=" + isRemote + 
                    ", uid=" + uid + ", isBigWindow=" + isBigWindow);
                // 延迟一小段时间后重试
                retryStartRender(textureView, isRemote, uid, isBigWindow, 0);
                return;
            }
            
            // 尺寸有效，立即启动渲染
            startRenderInternal(textureView, isRemote, uid, isBigWindow);
        });
    }

    /**
     * 重试启动渲染
     * @param textureView TextureView实例
     * @param isRemote 是否为远程视频
     * @param uid 用户UID
     * @param isBigWindow 是否为大窗
     * @param retryCount 当前重试次数
     */
    private void retryStartRender(TextureView textureView, boolean isRemote, int uid, boolean isBigWindow, int retryCount) {
        final int MAX_RETRY = 3; // 最大重试次数
        final long RETRY_DELAY = 200; // 每次重试延迟200ms
        
        if (retryCount >= MAX_RETRY) {
            Log.e(TAG, "retryStartRender: 重试次数已达上限，无法渲染, isRemote=" + isRemote + 
                ", uid=" + uid + ", isBigWindow=" + isBigWindow);
            return;
        }
        
        textureView.postDelayed(() -> {
            // 再次检查TextureView尺寸
            if (textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                Log.d(TAG, "retryStartRender: TextureView尺寸已就绪，开始渲染, isRemote=" + isRemote + 
                    ", uid=" + uid + ", retryCount=" + retryCount);
                startRenderInternal(textureView, isRemote, uid, isBigWindow);
            } else {
                Log.w(TAG, "retryStartRender: TextureView尺寸仍为0，继续重试, isRemote=" + isRemote + 
                    ", uid=" + uid + ", retryCount=" + retryCount);
                retryStartRender(textureView, isRemote, uid, isBigWindow, retryCount + 1);
            }
        }, RETRY_DELAY);
    }

    /**
     * 内部方法：实际启动视频渲染
     * @param textureView TextureView实例
     * @param isRemote 是否为远程视频
     * @param uid 用户UID
     * @param isBigWindow 是否为大窗
     */
    private void startRenderInternal(TextureView textureView, boolean isRemote, int uid, boolean isBigWindow) {
        try {
            // 大窗和小窗使用相同的渲染模式
            int renderMode = 1;
            
            if (isRemote) {
                Log.d(TAG, "startRenderInternal: 准备启动远程视频播放, uid=" + uid + 
                    ", size=" + textureView.getWidth() + "x" + textureView.getHeight() +
                    ", isBigWindow=" + isBigWindow + ", renderMode=" + renderMode);
                if (TRTCManager.isMicPublisherActive()) {
                    TRTCManager.muteRemoteAudio(uid, true);
                }
                TRTCManager.startPlayRTCWithMode(uid, textureView, renderMode);
                if (TRTCManager.isMicPublisherActive()) {
                    MicEchoAudioHelper.unmuteRemoteUidWhenMicPublisher(uid, true, "ExclusiveRoomViewHolder");
                }
                Log.d(TAG, "startRenderInternal: 已调用startPlayRTCWithMode, uid=" + uid + ", renderMode=" + renderMode);
                // 远程视频渲染完成
                onRenderCompleted();
            } else {
                // 延迟启动本地视频推流预览
                textureView.postDelayed(() -> {
                    // A swap, rebind or resumeVideo within the wait replaces or clears
                    // mLocalTextureView, so this stale view returns without pushing or counting.
                    if (textureView != mLocalTextureView) return;
                    try {
                        Log.d(TAG, "startRenderInternal: 准备启动本地视频推流预览, uid=" + uid + 
                            ", size=" + textureView.getWidth() + "x" + textureView.getHeight() +
                            ", isBigWindow=" + isBigWindow + ", renderMode=" + renderMode);
                        TRTCManager.startPushVideoWithMode(textureView, uid, 5, renderMode);
                        Log.d(TAG, "startRenderInternal: 已启动本地视频推流预览, uid=" + uid + ", renderMode=" + renderMode);
                        // 本地视频渲染完成. The push swapped textureView out of the window for the
                        // SDK's view, so the delay runs on the main looper, not on that view.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            // The same stale check again, so a view replaced during the second
                            // wait adds no count to the newer bind.
                            if (textureView == mLocalTextureView) {
                                onRenderCompleted();
                            }
                        }, 1000); // 本地视频延迟1秒后认为渲染完成
                    } catch (Exception e) {
                        Log.e(TAG, "startRenderInternal: 启动本地视频推流失败, uid=" + uid, e);
                        // 渲染失败也要触发回调
                        onRenderCompleted();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            Log.e(TAG, "startRenderInternal: 启动视频渲染失败, isRemote=" + isRemote + ", uid=" + uid + ", isBigWindow=" + isBigWindow, e);
            // 渲染失败也要触发回调
            onRenderCompleted();
        }
    }

    /**
     * 视频渲染完成回调
     */
    private void onRenderCompleted() {
        synchronized (this) {
            mCompletedRenderCount++;
            Log.d(TAG, "onRenderCompleted: 渲染完成计数 - " + mCompletedRenderCount + "/" + mPendingRenderCount);
            
            // 检查是否所有视频都渲染完成
            if (mCompletedRenderCount >= mPendingRenderCount && mVideoRenderListener != null) {
                Log.d(TAG, "onRenderCompleted: 所有视频渲染完成，触发回调");
                // 确保在主线程回调
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mVideoRenderListener != null) {
                        mVideoRenderListener.onVideoRenderCompleted();
                    }
                });
            }
        }
    }

    /**
     * 切换大小窗
     */
    private void toggleSwap() {
        mSwapped = !mSwapped;
        rebindVideos();
    }

    /**
     * 恢复专属房视频渲染
     * 清空视频容器后重新绑定视频流
     */
    public void resumeVideo() {
        Log.d(TAG, "resumeVideo: 恢复专属房视频渲染, mRemoteUid=" + mRemoteUid + ", mLocalUid=" + mLocalUid);
        
        // 检查UID是否有效
        if (mRemoteUid <= 0 || mLocalUid <= 0) {
            Log.e(TAG, "resumeVideo: UID无效，无法恢复视频渲染, mRemoteUid=" + mRemoteUid + ", mLocalUid=" + mLocalUid);
            return;
        }
        
        // 停止之前的播放（如果有）
        if (mRemoteUid > 0) {
            try {
                TRTCManager.stopPlayRTC(mRemoteUid);
                Log.d(TAG, "resumeVideo: 已停止之前的远程视频播放, uid=" + mRemoteUid);
            } catch (Exception e) {
                Log.e(TAG, "resumeVideo: 停止远程视频播放失败", e);
            }
        }
        
        // 清空视频容器（保留容器，只移除TextureView）
        if (mRemoteVideoContainer != null) {
            try {
                mRemoteVideoContainer.removeAllViews();
                mRemoteTextureView = null;
                Log.d(TAG, "resumeVideo: 已清空远程视频容器");
            } catch (Exception e) {
                Log.e(TAG, "resumeVideo: 清空远程视频容器失败", e);
            }
        }
        if (mLocalVideoContainer != null) {
            try {
                mLocalVideoContainer.removeAllViews();
                mLocalTextureView = null;
                Log.d(TAG, "resumeVideo: 已清空本地视频容器");
            } catch (Exception e) {
                Log.e(TAG, "resumeVideo: 清空本地视频容器失败", e);
            }
        }
        
        // 延迟重新绑定视频流
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 重新绑定视频流（不重新设置UID，直接使用已有的mRemoteUid和mLocalUid）
                rebindVideos();
            }
        }, 1000); // 延迟1秒后重新绑定
    }

    /**
     * 停止视频渲染
     */
    public void stopVideo() {
        Log.d(TAG, "stopVideo: 停止视频播放");
        if (mRemoteUid > 0) {
            TRTCManager.stopPlayRTC(mRemoteUid);
            mRemoteUid = 0;
        }
        if (mRemoteTextureView != null) {
            mRemoteVideoContainer.removeAllViews();
            mRemoteTextureView = null;
        }
        if (mLocalTextureView != null) {
            mLocalVideoContainer.removeAllViews();
            mLocalTextureView = null;
        }
    }

    /**
     * 销毁视图
     */
    public void release() {
        stopVideo();
        removeFromParent();
        mActionListener = null;
    }
}
