package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.getAppConfig
import com.torlera.common.glide.ImgLoader
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.trtc.TRTCManager

open class QuadChatRoomLinkMicTxViewHolder(
    context: Context,
    container: ViewGroup
) : AbsLiveChatRoomLinkMicViewHolder(context, container) {

    companion object

    private var mTextureViewArr: Array<FrameLayout?> = arrayOf()
    private val mUserCount: Int
    private val videoList = mutableListOf<LiveVoiceLinkMicBean>()
    private val voiceList = mutableListOf<LiveVoiceLinkMicBean>()
    private var mAdapter: RefreshAdapter<*>? = null
    private var soundOnlyAdapter: SoundOnlyAdapter? = null
    private var mHandler: Handler? = null
    private var mCoverArr: Array<ImageView?>? = null

    // 视频关闭时的占位头像
    private var mVideoOffAvatarArr: Array<RoundedImageView?>? = null

    /**
     * 视频聊天室时，按视频麦位状态显示或隐藏封面
     */
    private fun setVideoCoversVisible() {
        // Each cover i is read against videoList[i], so mCoverArr must not be longer than
        // videoList. Status -1 or 1 hides the cover, and any other status shows it.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            val covers = mCoverArr ?: return
            for (i in covers.indices) {
                val cover = covers[i] ?: continue
                val item = videoList[i]
                if (item.status != -1 && item.status != 1) {
                    if (cover.visibility != View.VISIBLE) {
                        cover.visibility = View.VISIBLE
                    }
                } else {
                    if (cover.visibility != View.INVISIBLE) {
                        cover.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun getFirstPreview(): TextureView? {
        val container = mTextureViewArr.getOrNull(0)
        // Only a TextureView placed first in container 0 counts as the preview. Anything else is
        // logged and null is returned.
        val child = container?.let { runCatching { it.getChildAt(0) }.getOrNull() }
        if (child is TextureView) {
            return child
        } else if (child != null) {
            Log.w(mTag, "getFirstPreview: child is not TextureView, type=${child.javaClass.simpleName}")
        } else {
            Log.w(mTag, "getFirstPreview: child is null")
        }
        return null
    }

    override fun pausePush() {
        // Failures while pausing are ignored. Resuming below does not catch them.
        runCatching {
            TRTCManager.pausePush()
        }
    }

    override fun resumePush() {
        super.resumePush()
        TRTCManager.resumePush()
        // 本地用户在视频麦位且摄像头为关闭状态时，重新应用关闭状态
        val selfUid = getAppConfig().uid
        val position = getUserPosition(selfUid)
        // Only video seats 0-3 carry a camera state. The saved -1 is applied again only when the
        // local user is seated there.
        if (position in 0..3) {
            val item = videoList.getOrNull(position)
            if (item != null && !item.isEmpty() && item.videoStatus == -1) {
                onControlVideoPosition(position, -1);
            }
        }

        Log.e(mTag, "恢复")
    }

    /**
     * 上麦处理
     */
    override fun onUserUpMic(toUid: String, toName: String, toAvatar: String, garland: String?, position: Int) {
        if (TextUtils.isEmpty(toUid)) {
            return
        }
        // Valid seats run from 0 until mUserCount. Seats 0-3 are video seats in videoList. Seat 4
        // and above map to voiceList at position - 4, so seat 6 is voiceList[2].
        if (position < 0 || position >= mUserCount) {
            LogUtil.print(mTag, "onUserUpMic: position无效，uid=$toUid, position=$position")
            return
        }

        // 先清除该 uid 在其他视频位与语音位的占用
        when {
            // Both removals run before the seat is filled, so a uid moving between seats ends up
            // holding only this one.
            position < 4 -> {
                // 视频位（0-3）
                removeUidFromOtherVideoSeats(toUid, position)
                removeUidFromOtherVoiceSeats(toUid, position)
                val item = videoList[position]
                item.uid = toUid
                item.userName = toName
                item.avatar = toAvatar
                item.status = 1
                item.faceIndex = -1
                item.garlandUrl = garland
                item.userStream = null

                // Drops any pending 5-second face-clear message for this seat, since the seat was
                // just reset with faceIndex -1.
                mHandler?.removeMessages(position)
                mAdapter?.notifyItemChanged(position)

                // 查询麦上列表以刷新钻石数量
                try {
                    val context = mContext as? LiveActivityV2
                    if (context != null) {
                        val anchorUid = context.liveUid
                        val stream = context.stream
                        if (!anchorUid.isNullOrEmpty() && !stream.isNullOrEmpty()) {
                            LogUtil.print(mTag, "用户上麦后查询钻石数量 - uid: $toUid, position: $position")
                            // 通过 HTTP 接口获取麦上列表
                            val myUid = getAppConfig().uid
                            LiveHttpUtil.getUserMicList(myUid, stream, anchorUid, object : HttpCallback() {
                                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                                    // A failed or empty response only skips the refresh. The seat
                                    // is already filled and nothing is retried.
                                    if (code == 0 && info != null && info.isNotEmpty()) {
                                        try {
                                            val data = JSONUtil.parseObject(info[0])
                                            val micInfo = data?.getJSONArray("mic_list")
                                            if (micInfo != null) {
                                                refreshMicListExtraFromServer(micInfo)
                                                LogUtil.print(mTag, "用户上麦后查询钻石数量完成 - uid: $toUid")
                                            }
                                        } catch (e: Exception) {
                                            LogUtil.print(mTag, "用户上麦后查询钻石数量失败: ${e.message}")
                                        }
                                    }
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "用户上麦后查询钻石数量异常: ${e.message}")
                }
            }
            else -> {
                // 语音位（4 及以后）
                removeUidFromOtherVideoSeats(toUid, position)
                removeUidFromOtherVoiceSeats(toUid, position)
                // For example, position 5 maps to voiceList[1].
                val voiceIndex = position - 4
                val item = voiceList[voiceIndex]
                item.uid = toUid
                item.userName = toName
                item.avatar = toAvatar
                item.status = 1
                item.faceIndex = -1
                item.garlandUrl = garland
                item.userStream = null

                // 刷新对应位置
                soundOnlyAdapter?.notifyItemChanged(voiceIndex)

                // 非本人时播放其音频流
                val config = getAppConfig()
                val myUid = config.uid
                // The local user's own audio is not pulled as a remote stream. The stream name is
                // empty because userStream was just cleared.
                if (toUid != myUid) {
                    runCatching {
                        playAccStream(toUid, "")
                    }
                }
                scheduleVoiceMicRippleRegistration()
            }
        }
        setVideoCoversVisible()

        checkFirstTextureViewSmall()
    }

    override fun onUserDownMic(uid: String) {
        // getUserPosition may give a position outside the seat range. The bounds check in the
        // overload below then makes this call do nothing.
        val position = getUserPosition(uid)
        onUserDownMic(position)
    }

    override fun onUserDownMic(position: Int) {
        if (position < 0 || position >= mUserCount) {
            return
        }

        if (position < 4) {
            // 视频位（0-3）
            val item = videoList[position]
            // Playback stops while the seat still holds its uid, before the fields are cleared.
            stopPlay(position)
            hideVideoOffAvatar(position)
            item.uid = null
            item.userName = null
            item.avatar = null
            item.status = 0
            item.videoStatus = 0
            item.faceIndex = -1
            item.userStream = null
            item.coinAmount = "0"  // 清除钻石数量
            item.musicPKAmount = "0"
            mAdapter?.notifyItemChanged(position)
            mHandler?.removeMessages(position)
            setVideoCoversVisible()
            checkFirstTextureViewSmall()
            LogUtil.print(mTag, "onUserDownMic: 视频用户下麦，位置=$position，已清除视频画面")
        } else {
            // 语音位（4 及以后）
            val voiceIndex = position - 4
            val item = voiceList[voiceIndex]
            item.uid = null
            item.userName = null
            item.avatar = null
            item.status = 0
            item.videoStatus = 0
            item.faceIndex = -1
            item.userStream = null
            item.coinAmount = "0"  // 清除钻石数量
            item.musicPKAmount = "0"

            // 刷新对应位置
            soundOnlyAdapter?.notifyItemChanged(voiceIndex)

            LogUtil.print(mTag, "onUserDownMic: 语音用户下麦，位置=$position，已清空钻石数量")
        }
    }

    /**
     * The position must already be within 0 until mUserCount. Nothing here checks it, and a
     * negative value throws on the list access.
     */
    override fun onControlMicPosition(position: Int, status: Int) {
        if (position < 4) {
            val item = videoList[position]
            item.status = status
            // The "payload" argument requests a partial rebind of the row, not a full one.
            mAdapter?.notifyItemChanged(position, "payload")
        } else {
            val voiceIndex = position - 4
            val item = voiceList[voiceIndex]
            item.status = status
            soundOnlyAdapter?.notifyItemChanged(voiceIndex)
            scheduleVoiceMicRippleRegistration()
        }
    }

    /**
     * videoStatus is stored, and the adapter notified, even for an empty seat. Stream and camera
     * work only happen when a user is seated. Status values other than -1 and 1 only update the
     * item.
     */
    override fun onControlVideoPosition(position: Int, status: Int) {
        // 仅处理视频麦位（0-3）
        if (position >= 4) return
        val item = videoList[position]
        item.videoStatus = status
        // The "quad_mic_extra" payload asks for a partial rebind of just the extra seat state.
        mAdapter?.notifyItemChanged(position, "quad_mic_extra")
        if (item.isEmpty()) return
        val myUid = getAppConfig().uid
        if (item.uid == myUid) {
            val container = mTextureViewArr[position]
            when (status) {
                -1 -> {
                    // Removing the views stops local rendering into this seat while the camera is
                    // off. The placeholder avatar takes its place.
                    TRTCManager.muteMineVideo(true, null, 8)
                    // 关闭摄像头时停止渲染本地视频，移除TextureView内容
                    container?.removeAllViews()
                    showVideoOffAvatar(position, item)
                }
                1 -> {
                    hideVideoOffAvatar(position)
                    // 开启摄像头时显示本地视频
                    if (TRTCManager.isLocalCameraCapturing() && container != null && container.childCount > 0) {
                        TRTCManager.muteMineVideo(false, null, 8)
                    } else {
                        val existing = container?.getChildAt(0) as? TextureView
                        val textView = existing ?: container?.let {
                            TextureView(mContext).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }.also { tv ->
                                // 新建 TextureView 并加入容器
                                it.removeAllViews()
                                it.addView(tv)
                            }
                        }
                        TRTCManager.muteMineVideo(false, textView, 8)
                    }
                }
            }
        } else {
            // 远端：视频状态为 1 时播流，为 -1 时停止播放并显示头像
            when (status) {
                -1 -> {
                    stopPlay(position)
                    showVideoOffAvatar(position, item)
                }
                1 -> {
                    hideVideoOffAvatar(position)
                    playAccStream(item.uid, item.userStream ?: "")
                }
            }
        }
    }

    /**
     * 视频麦位关闭摄像头时显示用户头像占位
     */
    private fun showVideoOffAvatar(position: Int, item: LiveVoiceLinkMicBean) {
        val views = mVideoOffAvatarArr ?: return
        val iv = views.getOrNull(position) ?: return
        iv.visibility = View.VISIBLE
        ImgLoader.displayAvatar(mContext, item.avatar, iv)
    }

    private fun hideVideoOffAvatar(position: Int) {
        mVideoOffAvatarArr?.getOrNull(position)?.visibility = View.GONE
    }

    /**
     * 语音室表情（不传随机数）
     */
    override fun onVoiceRoomFace(uid: String, faceIndex: Int) {
        // Without a random value, faceRandom is set to 0.
        onVoiceRoomFace(uid, faceIndex, 0);
    }
    /**
     * 语音室表情，5 秒后自动清除
     */
    override fun onVoiceRoomFace(uid: String, faceIndex: Int, random: Int) {
        // Any failure here, including a bad position, is swallowed by runCatching.
        runCatching {
            val position = getUserPosition(uid)
            // Handler() binds to the calling thread's Looper. The handler is created lazily on the
            // first face, so that call must come from a Looper thread. Each message's what is a
            // seat position.
            if (mHandler == null) {
                mHandler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        val position = msg.what
                        try {
                            // 视频位（0-3）
                            val videoItem = videoList[position]
                            videoItem.faceIndex = -1
                            videoItem.faceRandom = 0
                            getMAdapter()?.notifyItemChanged(position, "voiceRoomFace")
                        } catch (e: IndexOutOfBoundsException) {
                            // 语音位
                            try {
                                val voicePosition = position - 4
                                val voiceItem = voiceList[voicePosition]
                                voiceItem.faceIndex = -1
                                voiceItem.faceRandom = 0
                                soundOnlyAdapter?.notifyItemChanged(voicePosition)
                            } catch (e2: Exception) {
                                // 忽略
                            }
                        }
                    }
                }
            } else {
                // Restarts the 5-second timer, so an earlier face's message cannot clear a newer
                // face early.
                mHandler?.removeMessages(position)
            }

            if (position >= 0 && position < mUserCount) {
                if (position < 4) {
                    // 视频位（0-3）
                    val item = videoList[position]
                    item.faceIndex = faceIndex
                    item.faceRandom = random
                    mAdapter?.notifyItemChanged(position, "voiceRoomFace")
                } else {
                    // 语音位（4 及以后）
                    val voicePosition = position - 4
                    val item = voiceList[voicePosition]
                    item.faceIndex = faceIndex
                    item.faceRandom = random
                    soundOnlyAdapter?.notifyItemChanged(voicePosition)
                }
                // Faces are cleared 5000 ms after the most recent one for this seat.
                mHandler?.sendEmptyMessageDelayed(position, 5000)
            }
        }
    }

}
