/*
 * Sets up a two-anchor PK link-mic view inside a single room: the other anchor's stream plays
 * through a TRTC view holder in the right container, and the room's own player moves to the left.
 * Data enters through onLinkMicAnchorPlayUrl, which stores the PK uid, stream, token and pull URL
 * as presenter state and then calls playTwoStream. playTwoStream sets up the remote side first and
 * then the local side, guarding each one separately. The remote holder stays in the inherited
 * mLiveLinkMicPlayViewHolder field, so refreshRemoteStreamOnly can reuse it to apply a token given
 * to setPkToken without rebuilding it. First-frame events from the remote player are passed on to
 * an optional external RemoteFirstFrameListener.
 */
package com.torlera.live.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.interfaces.ILiveLinkMicViewHolder
import com.torlera.live.views.LiveLinkMicPlayTrtcViewHolder
import com.torlera.live.views.LiveLinkMicPlayTxViewHolder

/**
 * Only PK-specific state is declared here; mRightContainer, mLiveRoomPlayViewHolder, mSelfStream,
 * mContext and the PK uid and stream come from the parent presenter, which receives isAnchor
 * before liveSDK.
 */
class SingleRoomLinkMicPresenter(
    private val context: Context,
    private val linkMicViewHolder: ILiveLinkMicViewHolder,
    private val liveSDK: Int,
    private val isAnchor: Boolean,
    private val root: View
) : LiveLinkMicAnchorPresenter(context, linkMicViewHolder, isAnchor, liveSDK, root) {
    /**
     * Read each time a remote first frame arrives, not when the TRTC holder is created, so it can
     * be set or replaced after playback has started; while it is null, events are dropped.
     */
    private var remoteFirstFrameListener: RemoteFirstFrameListener? = null
    /**
     * Set by onLinkMicAnchorPlayUrl or setPkToken and handed to the TRTC holder only when it is
     * created or refreshed.
     */
    private var pkToken: String? = null
    override fun onLinkMicAnchorClose() {
        super.onLinkMicAnchorClose()
    }

    override fun onLinkMicAnchorPlayUrl(
        pkUid: String?,
        pkStream: String?,
        theirUrl: String?,
        pkToken: String?,
    ) {
        // uid and stream must be stored before playTwoStream, because playTheirsWithTrtc reads
        // them back through getPkUid and getPKStream.
        setPkStream(pkStream)
        setPkUid(pkUid);
        this.pkToken = pkToken
        theirPullUrl=theirUrl
        playTwoStream()
    }

    private var theirPullUrl:String?=null

    /**
     * 设置TRTC token
     */
    fun setPkToken(token: String?) {
        // Only stores the token; it reaches the player on the next refreshRemoteStreamOnly or on a
        // fresh playTheirsWithTrtc.
        pkToken = token
    }

    /**
     * 设置远端第一帧监听器
     */
    fun setRemoteFirstFrameListener(listener: RemoteFirstFrameListener?) {
        this.remoteFirstFrameListener = listener
    }

    private fun playTheirs(theirUrl: String?) {
        Log.e("SingleRoomLinkMicPresenter", "=== playTheirs开始 ===")
        Log.e("SingleRoomLinkMicPresenter", "theirUrl: $theirUrl")
        Log.e("SingleRoomLinkMicPresenter", "mRightContainer类型: ${mRightContainer.javaClass.simpleName}")
        mLiveLinkMicPlayViewHolder = LiveLinkMicPlayTxViewHolder(mContext, mRightContainer)
        Log.e("SingleRoomLinkMicPresenter", "LiveLinkMicPlayTxViewHolder创建完成")
        
        // 调用addToParent将holder添加到父容器
        Log.e("SingleRoomLinkMicPresenter", "=== 调用addToParent ===")
        mLiveLinkMicPlayViewHolder.addToParent()
        Log.e("SingleRoomLinkMicPresenter", "addToParent调用完成")
        
        Log.e("SingleRoomLinkMicPresenter", "=== 调用play ===")
        (mLiveLinkMicPlayViewHolder as LiveLinkMicPlayTxViewHolder).setParams(pkUid, pkToken ,  mApplyStream,theirPullUrl)
        mLiveLinkMicPlayViewHolder.play(theirUrl)
        Log.e("SingleRoomLinkMicPresenter", "play调用完成")
        mLiveLinkMicPlayViewHolder.setRatioWH(-1, 2, 3)
        mLiveLinkMicPlayViewHolder.muteBtnGroup?.visibility = View.VISIBLE
        Log.e("SingleRoomLinkMicPresenter", "=== playTheirs完成 ===")
    }

    private fun playOurs(ourUrl: String?) {
        mLiveRoomPlayViewHolder.changeToLeft()
    }



    /**
     * 使用TRTC播放器播放对方主播流
     * 由LiveLinkMicPlayTrtcViewHolder负责加入频道和拉取远端视频流
     */
    private fun playTheirsWithTrtc() {
        Log.e("SingleRoomLinkMicPresenter", "=== playTheirsWithTrtc开始 ===")
        Log.e("SingleRoomLinkMicPresenter", "getPkUid(): ${getPkUid()}")
        Log.e("SingleRoomLinkMicPresenter", "getPKStream(): ${getPKStream()}")
        Log.e("SingleRoomLinkMicPresenter", "mRightContainer类型: ${mRightContainer.javaClass.simpleName}")
        
        // 创建LiveLinkMicPlayTrtcViewHolder
        mLiveLinkMicPlayViewHolder = LiveLinkMicPlayTrtcViewHolder(mContext, mRightContainer, pkUid)
        Log.e("SingleRoomLinkMicPresenter", "LiveLinkMicPlayTrtcViewHolder创建完成")
        
        // 设置远端视频第一帧监听，转发给外部监听器
        if (mLiveLinkMicPlayViewHolder is LiveLinkMicPlayTrtcViewHolder) {
            (mLiveLinkMicPlayViewHolder as LiveLinkMicPlayTrtcViewHolder).setOnRemoteFirstFrameListener(object : LiveLinkMicPlayTrtcViewHolder.FirstFrameListener {
                // Forwards the uid and channel unchanged; the null-safe call lets the holder
                // report frames even when no external listener is set.
                override fun onRemoteFirstFrame(uid: Int, channel: String?) {
                    // 转发给外部监听器处理
                    remoteFirstFrameListener?.onRemoteFirstFrame(uid, channel)
                }
            })
        }
        
        // 设置右侧连麦容器的位置和尺寸
        Log.e("SingleRoomLinkMicPresenter", "=== 设置右侧连麦容器位置和尺寸 ===")
        val layoutParams = mRightContainer.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            // The right container gets half the screen width and a 3:2 height, e.g. a
            // 1080-pixel-wide screen gives 540 by 810.
            val width = ScreenDimenUtil.getInstance().screenWidth / 2
            (layoutParams as FrameLayout.LayoutParams).width = width
            // Integer arithmetic truncates, so an odd width such as 541 gives 811 rather than
            // 811.5.
            layoutParams!!.height = width * 3 / 2
            mRightContainer.layoutParams = layoutParams
            Log.e("SingleRoomLinkMicPresenter", "右侧容器位置设置完成 - width: ${layoutParams!!.width}, height: ${layoutParams!!.height}")
        } else {
            // With other layout params the container keeps its current size, and setup continues
            // anyway.
            Log.e("SingleRoomLinkMicPresenter", "右侧容器布局参数类型不正确: ${layoutParams?.javaClass?.simpleName}")
        }
        
        // 调用addToParent将holder添加到父容器
        Log.e("SingleRoomLinkMicPresenter", "=== 调用addToParent ===")
        // The holder is attached to its parent before the token is set and before play is called.
        mLiveLinkMicPlayViewHolder.addToParent()
        Log.e("SingleRoomLinkMicPresenter", "addToParent调用完成")
        
        Log.e("SingleRoomLinkMicPresenter", "=== 设置TRTCToken和频道名称 ===")
        // 设置TRTCToken
        if (mLiveLinkMicPlayViewHolder is LiveLinkMicPlayTrtcViewHolder) {
            (mLiveLinkMicPlayViewHolder as LiveLinkMicPlayTrtcViewHolder).setTrtcToken(pkToken)
            // Only whether a token is present is logged, as "***" or an empty string, never the
            // token itself.
            Log.e("SingleRoomLinkMicPresenter", "setTrtcToken调用完成，pkToken: ${if (TextUtils.isEmpty(pkToken)) "" else "***"}")
        }
        
        Log.e("SingleRoomLinkMicPresenter", "=== 观众端PK连麦：由LiveLinkMicPlayTrtcViewHolder负责频道加入和视频渲染 ===")
        Log.e("SingleRoomLinkMicPresenter", "对方频道: ${getPKStream()}")
        Log.e("SingleRoomLinkMicPresenter", "对方Token: ${if (TextUtils.isEmpty(pkToken)) "" else "***"}")
        Log.e("SingleRoomLinkMicPresenter", "对方UID: $pkUid")
        
        // 立即播放
        Log.e("SingleRoomLinkMicPresenter", "=== 立即调用play开始 ===")
        // The two-argument play passes the PK uid and also names the channel explicitly from
        // getPKStream.
        if (mLiveLinkMicPlayViewHolder is LiveLinkMicPlayTrtcViewHolder) {
            // 使用两参数版本，明确播放指定的频道
            (mLiveLinkMicPlayViewHolder as LiveLinkMicPlayTrtcViewHolder).play(pkUid, getPKStream())
        } else {
            mLiveLinkMicPlayViewHolder.play(pkUid)
        }
        Log.e("SingleRoomLinkMicPresenter", "play调用完成")
        mLiveLinkMicPlayViewHolder.setRatioWH(-1, 2, 3)
        // The mute buttons are shown only if the holder provides a muteBtnGroup; otherwise nothing
        // happens.
        mLiveLinkMicPlayViewHolder.muteBtnGroup?.visibility = View.VISIBLE
        Log.e("SingleRoomLinkMicPresenter", "=== 立即调用play完成 ===")
        
        Log.e("SingleRoomLinkMicPresenter", "=== playTheirsWithTrtc完成 ===")
    }

    /**
     * Runs remote setup and then local setup; each sits in its own try block, so an exception
     * while building the remote player is logged and the own stream is still moved left.
     */
    fun playTwoStream() {
        Log.e("SingleRoomLinkMicPresenter", "=== playTwoStream开始 ===")
        Log.e("SingleRoomLinkMicPresenter", "getPKStream(): ${getPKStream()}")
        Log.e("SingleRoomLinkMicPresenter", "mSelfStream: $mSelfStream")
        Log.e("SingleRoomLinkMicPresenter", "getPkUid(): ${getPkUid()}")
        
        // 使用TRTC播放器播放对方主播流
        Log.e("SingleRoomLinkMicPresenter", "=== 使用TRTC播放器播放对方主播流 ===")
        Log.e("SingleRoomLinkMicPresenter", "getPkUid(): ${getPkUid()}")
        Log.e("SingleRoomLinkMicPresenter", "准备调用playTheirsWithTrtc")
        
        try {
            playTheirsWithTrtc()
            Log.e("SingleRoomLinkMicPresenter", "playTheirsWithTrtc调用完成")
        } catch (e: Exception) {
            Log.e("SingleRoomLinkMicPresenter", "playTheirsWithTrtc调用异常: ${e.message ?: "未知异常"}")
            e.printStackTrace()
        }
        
        // 播放自己的流
        Log.e("SingleRoomLinkMicPresenter", "=== 播放自己的流（使用TRTC播放器） ===")
        Log.e("SingleRoomLinkMicPresenter", "mSelfStream: $mSelfStream")
        
        try {
            // Runs after the remote side, so the room's player moves left once the right container
            // has been sized.
            playOursWithTrtc()
            Log.e("SingleRoomLinkMicPresenter", "playOursWithTrtc调用完成")
        } catch (e: Exception) {
            Log.e("SingleRoomLinkMicPresenter", "playOursWithTrtc调用异常: ${e.message ?: "未知异常"}")
            e.printStackTrace()
        }
        
        Log.e("SingleRoomLinkMicPresenter", "=== playTwoStream完成 ===")
    }

    /**
     * 将自己的流切换到左侧，不启动TRTC
     */
    private fun playOursWithTrtc() {
        Log.e("SingleRoomLinkMicPresenter", "=== playOursWithTrtc开始 ===")
        Log.e("SingleRoomLinkMicPresenter", "mSelfStream: $mSelfStream")
        Log.e("SingleRoomLinkMicPresenter", "mLiveRoomPlayViewHolder类型: ${mLiveRoomPlayViewHolder?.javaClass?.simpleName}")
        
        // The null check means a missing room player only logs and leaves the layout as it is.
        if (mLiveRoomPlayViewHolder != null) {
            // 调用changeToLeft将自己的流移至左侧
            Log.e("SingleRoomLinkMicPresenter", "=== 调用changeToLeft切换到左侧 ===")
            mLiveRoomPlayViewHolder.changeToLeft()
            Log.e("SingleRoomLinkMicPresenter", "changeToLeft调用完成")
        } else {
            Log.e("SingleRoomLinkMicPresenter", "mLiveRoomPlayViewHolder为null，无法切换到左侧")
        }
        
        Log.e("SingleRoomLinkMicPresenter", "=== playOursWithTrtc完成 ===")
    }

    private fun stopOurs() {
    }

    /**
     * 刷新远端流播放器，不调整右侧容器尺寸和位置
     * 播放器已存在时仅更新Token并重新播放远端流，否则重新创建
     */
    fun refreshRemoteStreamOnly() {
        Log.e("SingleRoomLinkMicPresenter", "=== refreshRemoteStreamOnly开始（仅刷新远端流，不调整布局） ===")
        
        // The type check also rules out null, so this branch runs only for an existing TRTC
        // holder.
        if (mLiveLinkMicPlayViewHolder != null && mLiveLinkMicPlayViewHolder is LiveLinkMicPlayTrtcViewHolder) {
            // 远端播放器已存在，仅更新Token并重新播放
            Log.e("SingleRoomLinkMicPresenter", "远端播放器已存在，仅更新Token并重新播放")
            val trtcViewHolder = mLiveLinkMicPlayViewHolder as LiveLinkMicPlayTrtcViewHolder
            
            // 设置新的Token
            trtcViewHolder.setTrtcToken(pkToken)
            
            // 重新播放
            if (!TextUtils.isEmpty(getPkUid()) && !TextUtils.isEmpty(getPKStream())) {
                trtcViewHolder.play(getPkUid(), getPKStream())
                Log.e("SingleRoomLinkMicPresenter", "已使用新Token重新播放远端流")
            } else {
                Log.e("SingleRoomLinkMicPresenter", "PK UID或Stream为空，无法重新播放")
            }
        } else {
            // 远端播放器不存在，需要重新创建
            Log.e("SingleRoomLinkMicPresenter", "远端播放器不存在，需要重新创建")
            // Without a reusable TRTC holder this falls back to full setup, which creates a new
            // holder, registers the first-frame forwarding and resizes the right container again.
            playTheirsWithTrtc()
        }
        
        Log.e("SingleRoomLinkMicPresenter", "=== refreshRemoteStreamOnly完成 ===")
    }

    /**
     * Implemented by callers that need to react once the remote anchor's video starts rendering;
     * the uid and channel are the values reported by the TRTC holder.
     */
    interface RemoteFirstFrameListener {
        fun onRemoteFirstFrame(uid: Int, channel: String?)
    }
}
