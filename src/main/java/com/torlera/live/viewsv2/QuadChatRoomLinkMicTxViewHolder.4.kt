package com.torlera.live.viewsv2

import android.content.Context
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlera.common.CommonAppConfig
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.getAppConfig
import com.torlera.common.utils.LogUtil
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adapter.SoundOnlyAdapter
import com.torlera.live.adaptorV2.LiveVideoLinkMicAdapterV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.trtc.TRTCManager

open class QuadChatRoomLinkMicTxViewHolder : AbsLiveChatRoomLinkMicViewHolder(){

    private var mTextureViewArr = arrayOfNulls<FrameLayout>(0)  //  保存视频位置数组

    private val mUserCount = BaseLiveRoomLinkMicManager.LINK_MIC_MAX_NUM

    private var mLivePushListener: LivePushListener? = null
    private var mPushSucceed = false
    private var mPushUrl: String? = null
    private var mAudPosition: Int? = null

    private val videoList = listOf<LiveVoiceLinkMicBean>()
    private val voiceList = listOf<LiveVoiceLinkMicBean>()

    private var soundOnlyAdapter: SoundOnlyAdapter? = null

    private var mAdapter: RefreshAdapter<*>? = null


    override fun onSendGarland(toUid: String, garlandUrl: String) {
        // If mAdapter is null or is not a LiveVideoLinkMicAdapterV2, the cast throws and
        // runCatching swallows it, so the sound-only list below is not updated either.
        runCatching {
            (mAdapter as LiveVideoLinkMicAdapterV2).run {
                list.find { it.uid == toUid }?.apply {
                    this.garlandUrl = garlandUrl
                    notifyItemChanged(list.indexOf(this))
                }
            }
            soundOnlyAdapter?.dataList?.find { it.uid == toUid }?.apply {
                this.garlandUrl = garlandUrl
                soundOnlyAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setMute(pushMute: Boolean) {
        if (pushMute) {
            TRTCManager.muteMineAudio(true)
        } else {
            TRTCManager.muteMineAudio(false)
        }
        // The status is saved as -1 for muted and 1 for unmuted. getLocalMicStatus reads it back.
        saveMicStatusToLocal(if (pushMute) -1 else 1)
    }

    /*开始推流*/
    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        mLivePushListener = pushListener

        // Video rooms push the camera and all other room types push audio only. stopPush uses the
        // same check to pick the matching stop call.
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            startVideoPush(pushUrl)
        } else {
            startVoicePush(pushUrl)
        }
    }

    override fun startPush(
        pushUrl: String,
        audPosition: Int?,
        pushListener: LivePushListener?
    ) {
        mLivePushListener = pushListener
        mAudPosition = audPosition
        mPushUrl = pushUrl

        Log.d(mTag, "startPush: $pushUrl")
        // Seats below 4 are video seats read from videoList; seats 4 and up are voice seats read
        // from voiceList at audPosition - 4, so seat 5 maps to voiceList[1]. A null position
        // counts as 0 for this comparison.
        if ((audPosition ?: 0) < 4) {
            val targetItem = videoList.getOrNull(audPosition!!)
            // A filled video seat whose videoStatus is -1 pushes audio only, and the seat is
            // reported to onControlVideoPosition with -1 instead of opening the camera.
            if (targetItem != null && !targetItem.isEmpty && targetItem.videoStatus == -1) {
                LogUtil.print(mTag, "startPush: video_status=-1，跳过摄像头推流")
                TRTCManager.startPushAudio()
                onControlVideoPosition(audPosition, -1)
                try {
                    // A seat status of -1 mutes the local mic and any other value unmutes it.
                    // Errors while reading the status are swallowed so the push that has already
                    // started is kept.
                    setMute(targetItem.status == -1)
                } catch (_: Throwable) {
                }
            } else {
                startVideoPush(pushUrl)
                Log.e("QuadChatRoomLinkMicTxViewHolder", "使用服务器状态设置静音: ${videoList[audPosition!!].status}")
                try {
                    val targetMicStatus = videoList[audPosition!!].status
                    setMute(targetMicStatus == -1)
                } catch (_: Throwable) {
                }
            }
        } else {
            startVoicePush(pushUrl)
            Log.e("QuadChatRoomLinkMicTxViewHolder", "使用服务器状态设置静音: ${voiceList[audPosition!! - 4].status}")
            try {
                val targetMicStatus = voiceList[audPosition!! - 4].status
                setMute(targetMicStatus == -1)
            } catch (_: Throwable) {
            }
        }
    }

    private fun getLocalMicStatus(): Int {
        return try {
            // Only room types 2 and 6 read a saved status; other types return -999, the same value
            // as "nothing saved". A null room type is treated as 2.
            val roomType = (mContext as LiveActivityV2).roomType ?: 2
            if (roomType != 2 && roomType != 6) {
                Log.d("QuadChatRoomLinkMicTxViewHolder", "非4人间房间，不读取本地保存的静音状态 - roomType: $roomType")
                -999
            } else {
                // The key is scoped by user, stream and room type, for example uid 100, stream
                // "s1" and type 6 give "mic_status_100_s1_6".
                val key = "mic_status_${getAppConfig().uid}_${(mContext as LiveActivityV2).stream}_$roomType"
                val sp = mContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)
                val value = sp.getInt(key, -999)
                value
            }
        } catch (e: Exception) {
            Log.e("QuadChatRoomLinkMicTxViewHolder", "获取本地静音状态失败: ${e.message}")
            -999
        }
    }

    private fun startVideoPush(pushUrl: String) {
        // An explicit seat passed to startPush wins when it lies in 0 until mUserCount; otherwise
        // the seat is looked up from the local uid.
        var pos = if (mAudPosition != null && mAudPosition!! >= 0 && mAudPosition!! < mUserCount) {
            mAudPosition!!
        } else {
            getUserPosition(CommonAppConfig.getInstance().uid)
        }

        // Only seats 0..3 have video containers, so any other seat starts no video push and does
        // not notify the listener.
        if (pos in 0..3) {
            // 已经在本地采集/推流，直接切换分辨率并更新状态，避免重复创建TextureView
            if (TRTCManager.isLocalCameraCapturing()) {
                TRTCManager.switchMicVideoResolution(8)
                mPushUrl = pushUrl
                mPushSucceed = true
                mLivePushListener?.onPushStart()
                return
            }

            //找到显示位置
            val textureView = mTextureViewArr[pos]
            // With no container at this seat nothing happens: the listener is not called and
            // mPushSucceed stays false.
            textureView?.let { container ->
                // 确保contentView可见，保证推流能正常进行
                try {
                    val contentView = getContentView()
                    if (contentView != null) {
                        if (contentView.visibility != View.VISIBLE) {
                            contentView.visibility = View.VISIBLE
                            LogUtil.print(mTag, "startVideoPush: 恢复显示contentView，确保推流正常")
                        }
                    }

                    // 确保playerGroup可见
                    val playerGroup = getPlayerGroup()
                    if (playerGroup != null) {
                        if (playerGroup.visibility != View.VISIBLE) {
                            playerGroup.visibility = View.VISIBLE
                            LogUtil.print(
                                mTag,
                                "startVideoPush: 恢复显示playerGroup，确保推流正常"
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.print(mTag, "startVideoPush: 恢复显示父容器失败: ${e.message}")
                }

                // 确保容器可见
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                }

                val targetContainer = container
                // The container keeps exactly one TextureView, which stopPlay reads back as child
                // 0.
                targetContainer.removeAllViews()
                // 创建TextureView
                val surfaceView = TextureView(mContext)
                surfaceView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                targetContainer.addView(surfaceView)
                // 绑定为当前推流容器
                targetContainer.tag = CommonAppConfig.getInstance().uid

                // 启动推流
                Log.e("devlog", "观众上牌直播设置4人分辨率")
                TRTCManager.startPushVideo(
                    surfaceView,
                    CommonAppConfig.getInstance().intUid,
                    8
                )
                TRTCManager.enableAudioVolumeIndication(300, 3, true)

                mLivePushListener?.onPushStart()
                mPushSucceed = true
            }
        }
    }
    private fun startVoicePush(pushUrl: String) {
        TRTCManager.startPushAudio()
        TRTCManager.enableAudioVolumeIndication(300, 3, true)
        mPushSucceed = true
        mLivePushListener?.onPushStart()
    }

    /*主播停止推流*/
    override fun stopPush() {
        if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            TRTCManager.stopPushVideo(CommonAppConfig.getInstance().intUid)
        } else {
            TRTCManager.stopPushAudio()
        }
    }

    /*停止播放*/
    override fun  stopPlay(uid: String) {
        // 同步停止 TRTC 播放（若使用 TRTC 播放接口）
        TRTCManager.stopPlayRTC(uid.toInt())

        stopPlay(getUserPosition(uid))
    }

    /*停止播放*/
    override fun stopPlay(position: Int) {
        // Out-of-range positions are ignored. Only positions below 4 have a container to clear.
        if (position < 0 || position >= mUserCount) {
            return
        }
        // 只有当位置有效且容器存在时才执行释放操作
        LogUtil.print(mTag, "停止position$position" + "的播放")
        if (position < 4 && mTextureViewArr[position] != null) {
            LogUtil.print(mTag, "停止position$position" + "的播放")
            // 获取容器和当前tag，打印关键信息便于排查
            val container = mTextureViewArr[position]
            val currentUid = videoList[position].uid
            Log.e(
                "LeaveVideoTrace",
                "stopPlay pos=$position uid=$currentUid childCount=${container?.childCount} tag=${container?.tag} vis=${container?.visibility}"
            )

            // 先停止远端 TRTC 实例的播放
            // 拉流停止
            if (!currentUid.isNullOrEmpty()) {
                try {
                    // The parse and stop are wrapped so that a bad uid still lets the view cleanup
                    // run.
                    TRTCManager.stopPlayRTC(videoList[position].uid.toInt())
                    LogUtil.print(mTag, "停止播放RTC，uid=${videoList[position].uid}")
                } catch (e: Exception) {
                    LogUtil.print(mTag, "停止播放RTC失败: ${e.message}")
                }
            }
            // 确保释放SurfaceTexture
            val view = container?.getChildAt(0) as? TextureView
            if (view != null) {
                try {
                    view.surfaceTexture?.release()
                } catch (e: Exception) {
                    LogUtil.print(mTag, "释放SurfaceTexture失败: ${e.message}")
                }
            }

            // 清理容器
            container?.removeAllViews()
            container?.tag = null
            container?.invalidate()
            // INVISIBLE, not GONE, keeps the slot's layout space. stopAllPlay treats INVISIBLE
            // containers as already cleared.
            container?.visibility = View.INVISIBLE

            LogUtil.print(mTag, "已停止position$position" + "的播放并隐藏容器")
        }
    }

    /*清理所有播放*/
    override fun stopAllPlay() {
        // 停止所有位置的播放
        videoList.forEach { uid->
            uid.uid?.let {
                TRTCManager.stopPlayRTC(
                    it.toInt()
                )
            }
        }


        // 清理所有容器
        for (i in 1 until mTextureViewArr.size) {
            val container = mTextureViewArr[i]
            // Containers that stopPlay has already hidden are skipped, so their textures are not
            // released twice.
            if (container != null && container.visibility != View.INVISIBLE) { // 跳过INVISIBLE的容器
                val view = container.getChildAt(0) as? TextureView
                if (view != null) {
                    try {
                        view.surfaceTexture?.release()
                    } catch (e: Exception) {
                        LogUtil.print(mTag, "释放SurfaceTexture失败: ${e.message}")
                    }
                }
                container.removeAllViews()
                container.tag = null
                container.visibility = View.GONE
            }
        }
    }

}
