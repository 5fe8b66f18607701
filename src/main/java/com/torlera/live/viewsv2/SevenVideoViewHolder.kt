/*
 * Lays out nine video seats in three columns, with seat 0 alone in the centre of the top row, and
 * drives both remote playback and the local camera or audio push for the seat the user occupies.
 * Seat data lives in videoList and the seat views in playerList, and the two are matched by index:
 * each view's tag is its seat number. setChatRoomType fills videoList and then calls
 * initPlayerView, which creates the views and ends by laying them out through restoreViews.
 * startPush records the seat and the push URL, then hands off to startVideoPush, which uses those
 * fields and mLastPushUserNum to skip restarts when nothing has changed. zoom switches between the
 * grid and a layout with one large view, and it returns to the grid before enlarging a different
 * seat.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.getAppConfig
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.LogUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.bean.LiveVoiceMixUserBean
import com.torlera.live.bean.QueueListResponseBean
import com.torlera.live.databinding.ViewIxVideoChatroomBinding
import com.torlera.live.dialogV2.OrderSongDialog
import com.torlera.live.dialogV2.PersonalGiftRankDialog
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.widget.ChatRoomPlayerView
import com.torlera.live.widget.ChatRoomViewHolder
import com.torlera.trtc.TRTCManager

class SevenVideoViewHolder(context: Context, parentView: ViewGroup) : ChatRoom(context, parentView) {
    /**
     * Null means the plain grid is showing. applyLayoutZoom sets it and restoreViews clears it.
     * zoom and the double-click handler compare against it to choose between enlarging a seat and
     * going back to the grid.
     */
    private var currentBigView: ChatRoomViewHolder? = null
    /**
     * startPush sets it and stopPush clears it. startVideoPush uses it instead of a uid lookup
     * only while it lies in 0 until mUserCount.
     */
    private var mAudPosition: Int? = null // 存储观众席位
    private var mPushUrl: String? = null // 存储推流URL，用于判断是否需要重新启动推流
    /**
     * Starts at 9 and stopPush resets it to 9. startVideoPush compares it with the current
     * getMicPushUserNum value for the seat, so a different value forces the camera push to
     * restart.
     */
    private var mLastPushUserNum: Int = 9 // 上次推流时的userNum

    override fun getPlayerGroup(): ViewGroup? {
        return binding.playerGroup
    }

    override fun getLayoutId(): Int {
        return R.layout.view_ix_video_chatroom
    }

    /**
     * lateinit and assigned only in init, so getPlayerGroup and the layout methods must not run
     * before init has bound it.
     */
    lateinit var binding: ViewIxVideoChatroomBinding


    override fun init() {
        super.init()
        // Nine seats in three columns: restoreViews puts seat 0 alone in the top row and seats 1
        // to 8 in the three rows below it.
        mUserCount = 9
        columnCount = 3
        FUUtil.init()
        FUUtil.onCreate()
        mRootContainer = findViewById<View>(R.id.iv_video_container) as View
        // Only the audience screen reacts to taps on the container; the anchor screen gets no
        // listener here.
        if (mContext is LiveAudienceActivityV2) {
            mRootContainer?.setOnClickListener {
                (mContext as LiveAudienceActivityV2).light()
            }
        }
        binding = ViewIxVideoChatroomBinding.bind(mContentView)
        initPkBar()
    }

    override fun initPlayerView() {
        // One view per seat, each given this holder's roomType before any seat data is bound.
        playerList.addAll((0 until mUserCount).map { ChatRoomPlayerView(mContext, binding.playerGroup).apply { roomType = this@SevenVideoViewHolder.roomType } })

        playerList.forEachIndexed { index, viewHolder ->
            // 麦位数据不足时忽略越界异常
            runCatching {
                // The tag is set before the list lookup, so a view keeps its seat index even when
                // that lookup throws. stopPlay, playAccStream and startVideoPush find views by
                // this tag.
                viewHolder.tag = index
                viewHolder.userData = videoList[index]
            }
            if (viewHolder is ChatRoomPlayerView) {
                viewHolder.onCoinAmountClick = {
                    PersonalGiftRankDialog().apply {
                        toUid = it
                        mStream = stream
                    }.show(((mContext as AppCompatActivity)).supportFragmentManager, "rank_gift")
                }
                // canOrderSong is false when the seat's uid matches the logged-in uid, so the
                // dialog opened on your own seat does not let you order for yourself.
                viewHolder.onClickOrderSong = {
                    val isSelf = it.userData?.uid == getAppConfig().uid
                    OrderSongDialog().apply {
                        stream = this@SevenVideoViewHolder.stream
                        canOrderSong = isSelf.not()
                        mIsAnchor = isAnchor()
                        micPosition = index
                        micUser = it.userData
                    }.show(((mContext as AppCompatActivity)).supportFragmentManager, "song")
                }
            }
            // The first matching case wins. An occupied seat opens the user dialog. On the anchor
            // screen, an empty seat other than 0 opens the invite window. On the audience screen,
            // an empty seat other than 0 asks to go up to that seat.
            viewHolder.onClickItem = {
                runCatching {
                    // The !! throws for an index outside 0 until mUserCount, and the surrounding
                    // runCatching turns that into a log line.
                    val bean = getUserBean(it)!!
                    if (bean.isEmpty().not()) {
                        (mContext as LiveActivityV2).showUserDialog(bean.uid)
                    } else if (mContext is LiveAnchorActivityV2 && bean.isEmpty() && it > 0) {
                        (mContext as LiveActivityV2).openInviteWindow()
                    } else if (mContext is LiveAudienceActivityV2) {
                        // Only runs when the viewer is not already on a seat and checkLogin
                        // passes; seat 0 is never requested.
                        if ((mContext as LiveAudienceActivityV2).isSelfChatRoomUpMic.not() && it > 0) if ((mContext as LiveAudienceActivityV2).checkLogin()) (mContext as LiveAudienceActivityV2).clickVoiceUpMicNoClose(it)
                    }
                }.onFailure {
                    LogUtil.print(mTag, it.message ?: "")
                }
            }
            // Only the anchor can zoom. The server call comes first, and the local layout changes
            // only after it reports success.
            viewHolder.onDoubleClickItem = { it ->
                if (isAnchor()) {
                    val activity = mContext as LiveAnchorActivityV2
                    val holder = playerList[it]
                    kotlin.runCatching {
                        // Seats with no data, as well as occupied seats, can be zoomed; a seat
                        // whose bean exists but is empty is skipped.
                        if (holder.userData == null || holder.userData?.isEmpty()!!.not()
                        ) {
                            LiveHttpUtil.zoomChatPlayer(
                                activity.stream,
                                it
                            ) { code: Int, msg: String, isSuccess: Boolean ->
                                if (isSuccess) {
                                    // A double-click on the view that is already enlarged sends
                                    // -1, which goes back to the grid; any other seat is sent by
                                    // its index.
                                    if (currentBigView == holder) {
                                        activity.zoomChatPlayer(-1)
                                    } else {
                                        activity.zoomChatPlayer(it)
                                    }
                                }
                            }
                        }
                    }.onFailure {
                        Log.d(mTag, it.message.toString())
                    }
                }

            }
        }
        // Lays the new views out as the grid, which also clears currentBigView.
        restoreViews()
    }

    override fun onDestroy() {
    }

    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        // Appends mUserCount placeholder beans. Seat 0 is then filled from anchorInfo with status
        // 1, not the -1 that startPush treats as muted.
        for (i in 0 until mUserCount) {
            videoList.add(LiveVoiceLinkMicBean())
        }
        val anchor = videoList[0]
        anchor?.let {
            it.uid = anchorInfo.id
            it.avatar = anchorInfo.avatar
            it.userName = anchorInfo.userNiceName
            it.giftIcon = anchorInfo.gifticon
            it.giftId = anchorInfo.giftId
            it.status = 1
        }
        ItemDecoration(mContext, 0, 1.0f, 1.0f).setOnlySetItemOffsetsButNoDraw(true)
        initPlayerView()
        playerList[0].userData = anchor
    }

    /**
     * Seat 0's texture view, which belongs to the anchor, serves as the first preview.
     */
    override fun getFirstPreview(): TextureView? {
            return playerList[0].getPlayerView()
        }


    override fun onUserDownMic(uid: String) {
        // Resolves the uid to a seat; an unknown uid passes -1 to the index overload.
        onUserDownMic(getUserPosition(uid))
    }

    override fun setPushMute(pushMute: Boolean) {
        mPushMute = pushMute
        setMute(pushMute)
    }


    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        super.onCoinChanged(bean)
    }

    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        mLivePushListener = pushListener
        // This overload leaves mAudPosition as it was, so startVideoPush either uses the stored
        // seat or falls back to looking up the user's uid.
        startVideoPush(pushUrl)
    }

    override fun startPush(pushUrl: String, audPosition: Int?, pushListener: LivePushListener?) {
        mLivePushListener = pushListener
        mAudPosition = audPosition // 保存观众席位
        
        // 保存推流URL，用于后续判断是否需要重新启动推流
        mPushUrl = pushUrl
        
        // 在创建推流器之前就应用美颜效果
        if (audPosition != null && audPosition > 0) {
            // Only seats above 0 re-run it here; startVideoPush repeats the same two calls before
            // a fresh camera push.
            FUUtil.init()
            FUUtil.onCreate()
        }
        
        // 根据麦位状态获取静音状态，出错时按未静音处理
        val serverMuteStatus = runCatching {
            if (audPosition == 0) {
                // 如果是房主
                val anchorBean = getUserBean(0)
                anchorBean?.isEmpty() == false && anchorBean.status == -1
            } else {
                // 如果是观众
                val userBean = getUserBean(audPosition!!)
                userBean?.isEmpty() == false && userBean.status == -1
            }
        }.getOrDefault(false)
        
        LogUtil.print(mTag, "startPush: 从服务器状态获取静音状态: $serverMuteStatus (status: ${getUserBean(audPosition!!)?.status}, 开麦=${!serverMuteStatus})")
        
        // 闭视频时跳过摄像头推流，仅推音频
        val userBean = getUserBean(audPosition!!)
        if (userBean != null && !userBean.isEmpty() && userBean.videoStatus == -1) {
            LogUtil.print(mTag, "startPush: video_status=-1，跳过摄像头推流，仅音频+圆形头像")
            TRTCManager.startPushAudio()
            onControlVideoPosition(audPosition, -1)
            // 在主线程恢复静音状态
            Handler(Looper.getMainLooper()).post {
                try {
                    setMute(serverMuteStatus)
                } catch (e: Exception) {
                    LogUtil.print(mTag, "startPush: 闭视频恢复静音失败: ${e.message}")
                }
            }
            return
        }
        
        // Camera path: start or reuse the video push, then re-apply the mute flag in a task posted
        // after the current call finishes.
        startVideoPush(pushUrl)
        // 开麦推流时，立即设置静音状态（恢复房间记录的麦克风状态）
        Handler(Looper.getMainLooper()).post {
            try {
                setMute(serverMuteStatus)
                LogUtil.print(mTag, "startPush: 立即恢复静音状态 - $serverMuteStatus (开麦=${!serverMuteStatus})")
            } catch (e: Exception) {
                LogUtil.print(mTag, "startPush: 恢复静音状态失败: ${e.message}")
            }
        }
        
        // After 500 ms the flag is compared again with the seat's latest bean. An empty seat with
        // the SDK muted is switched to unmuted. Otherwise setMute runs only when the SDK flag
        // differs from status == -1.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            try {
                val anchorBeanAfterDelay = getUserBean(audPosition!!)
                // 麦位没有用户时，若SDK已静音则恢复为开麦状态
                if (anchorBeanAfterDelay == null || anchorBeanAfterDelay.isEmpty()) {
                    if (TRTCManager.isLocalAudioMuted()) {
                        LogUtil.print(mTag, "startPush: 延迟检查时服务器状态未初始化，默认开麦")
                        setMute(false)
                    }
                    return@postDelayed
                }
                
                // 获取最新的实际静音状态
                val actualMuteStatus = anchorBeanAfterDelay.status == -1
                // 先检查当前SDK的静音状态，避免无谓的操作
                val currentMuteStatus = TRTCManager.isLocalAudioMuted()
                if (currentMuteStatus != actualMuteStatus) {
                    LogUtil.print(mTag, "startPush: 延迟再次恢复静音状态（服务器状态） - 期望: $actualMuteStatus (开麦=${!actualMuteStatus}), RTC: $currentMuteStatus (开麦=${!currentMuteStatus})")
                    setMute(actualMuteStatus)
                } else {
                    LogUtil.print(mTag, "startPush: 延迟检查完成，静音状态已正确: $actualMuteStatus (开麦=${!actualMuteStatus})")
                }
            } catch (e: Exception) {
                LogUtil.print(mTag, "startPush: 延迟恢复静音状态失败: ${e.message}")
            }
        }, 500) // 延迟500ms后再次确认静音状态
        // Runs right away, before either of the posted mute tasks.
        restoreSelfVideoAfterPush(audPosition)
    }

    private fun startVideoPush(pushUrl: String) {


        // 使用保存的 mAudPosition，如果为 null 或无效，则使用 getUserPosition 作为备选
        val position = if (mAudPosition != null && mAudPosition!! >= 0 && mAudPosition!! < mUserCount) {
            mAudPosition!!
        } else {
            getUserPosition(getAppConfig().uid)
        }
        
        LogUtil.print(mTag, "startVideoPush: 使用position=$position (mAudPosition=$mAudPosition, getUserPosition=${getUserPosition(getAppConfig().uid)})")
        
        for (holder in playerList) {
            if (holder.tag == null) continue
            if (holder.tag != position) continue
            Log.e("wjy", "观众上牌直播设置9人分辨率")
            // Read before the skip checks so that every exit path records the same value.
            val userNum = getMicPushUserNum(position)
            // When the helper reports that the local capture can be kept, only the bookkeeping is
            // updated and no pusher is touched.
            if (skipRestartLocalPreviewIfCapturing(pushUrl, position)) {
                mLastPushUserNum = userNum
                mPushUrl = pushUrl
                mPushSucceed = true
                return
            }
            /* 已在推流且参数未变化时不再重复启动 */
            if (mPushSucceed && mPushUrl == pushUrl && mAudPosition == position && mLastPushUserNum == userNum) {
                LogUtil.print(mTag, "已经在推流且参数未变化，跳过重复启动，pushUrl=$pushUrl, position=$mAudPosition")
                return
            }
            FUUtil.init()
            FUUtil.onCreate()
            
            // 如果已经在推流，先停止之前的推流
            if (mPushSucceed) {
                TRTCManager.stopPushVideo(CommonAppConfig.getInstance().intUid)
                LogUtil.print(mTag, "停止之前的推流，准备重新启动")
            }
            
            // If no texture view is returned, nothing is pushed, but userNum is still recorded.
            val view = holder.recreatePlayerTextureView()
            if (view != null) {
                TRTCManager.startPushVideo(view, CommonAppConfig.getInstance().intUid, userNum)
            }
            mLastPushUserNum = userNum
            break
        }
        // Runs after the loop ends, whether through break or because no tag matched.
        mPushSucceed = true
        mPushUrl = pushUrl // 保存推流URL
        LogUtil.print(mTag, "开始推流$pushUrl mPushSucceed= $mPushSucceed")
    }



    /**
     * Returns all push bookkeeping to its starting values, so the next startPush cannot be treated
     * as a duplicate.
     */
    override fun stopPush() {
        TRTCManager.stopPushVideo(CommonAppConfig.getInstance().intUid)
        mPushSucceed = false
        mPushUrl = null // 清空推流URL
        mAudPosition = null // 清空席位信息
        mLastPushUserNum = 9 // 重置推流userNum状态
        LogUtil.print(mTag, "停止推流 mPushSucceed= $mPushSucceed")
    }

    override fun notifyLocalVideoResolutionChange(userNum: Int) {
        // Records userNum only when the switch succeeds, so the duplicate check in startVideoPush
        // matches the resolution actually in use.
        if (TRTCManager.switchMicVideoResolution(userNum)) {
            mLastPushUserNum = userNum
            return
        }
        // 切换分辨率失败时交给父类处理
        super.notifyLocalVideoResolutionChange(userNum)
    }


    override fun stopPlay(uid: String) {
        stopPlay(getUserPosition(uid))
    }

    /**
     * Stops only the first view whose tag matches; -1 matches none.
     */
    override fun stopPlay(position: Int) {
        playerList.forEach {
            if (it.tag == position) {
                it.stop()
                return
            }
        }
    }

    override fun stopAllPlay() {
        super.stopAllPlay()
    }

    override fun playAccStream(uid: String, userStream: String) {
        // 增加播放流
        val position = getUserPosition(uid)
        // Users who are not on a seat are ignored.
        if (position < 0) return

        val bean = videoList[position]
        bean.userStream = userStream
        // A seat with its video off keeps the stream address but has its playback stopped before
        // the refresh.
        if (bean.videoStatus == -1) {
            // 关闭对应位置的视频的拉流
            stopPlay(position)
        }

        // 强制刷新对应位置的数据
        playerList.forEach {
            // Rebinds the bean in play mode so the view picks up the new userStream.
            if (it.tag == position) {
                it.setData(bean, ChatRoom.TYPE_PLAY)
                return
            }
        }
    }

    /**
     * Scans only the first mUserCount entries, and runCatching treats an entry beyond videoList's
     * end as no match. For example, a uid on seat 4 gives 4; an empty or unknown uid gives -1.
     */
    override fun getUserPosition(uid: String): Int = when {
        TextUtils.isEmpty(uid) -> -1
        else -> (0 until mUserCount).firstOrNull {
            kotlin.runCatching {
                uid == videoList[it].uid
            }.getOrDefault(false)
        }?:-1
    }

    /**
     * Returns null outside 0 until mUserCount instead of throwing.
     */
    override fun getUserBean(position: Int) = when {
        position < 0 || position >= mUserCount -> null
        else -> videoList[position]
    }

    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        return getUserBean(getUserPosition(toUid))
    }

    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean> = emptyList()

    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
            // On the video room type, seat 0 is left out; each entry's type is its seat index.
            val layoutStartIndex = if ((mContext as LiveActivityV2).isChatRoomTypeVideo) 1 else 0
            return (layoutStartIndex until mUserCount).filter {
                videoList[it].isEmpty().not()
            }.map {
                LiveVoiceGiftBean().apply {
                    uid = videoList[it].uid
                    avatar = videoList[it].avatar
                    type = it
                }
            }.takeIf { it.isNotEmpty() }
                ?: emptyList()
        }

    override fun release() {
        // Playback and the pusher are released before the listener and handler are cleared and the
        // parent's release runs.
        stopAllPlay()
        TRTCManager.releasePusher()
        mLivePushListener = null
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onMusesMode(isOpen: Boolean?, fromUid: String?) {
        // A null isOpen counts as off. Every seat also has its music PK amount reset to "0" and is
        // redrawn.
        isMusesMode = isOpen == true
        playerList.forEach {
            it.userData?.musesMode = isMusesMode
            it.userData?.musicPKAmount = "0"
            it.refresh()
        }
    }

    /**
     * 更新用户演唱状态
     * @param queueList 点歌列表
     */
    fun updateUserSingStatus(queueList: List<QueueListResponseBean.QueueItemBean>) {
        android.util.Log.d("IXVideoViewHolder", "updateUserSingStatus: 开始更新用户演唱状态，queueList大小=${queueList.size}")
        
        // 创建uid到演唱状态的映射，以target_uid字段作为唯一识别标识
        val userSingMap = mutableMapOf<Int, QueueListResponseBean.QueueItemBean>()
        
        // The first entry for a target_uid wins. For example, two entries for uid 101 with
        // sing_status 1 and then 2 leave 101 at 1.
        queueList.forEach { queueItem ->
            val targetUid = queueItem.target_uid
            // 如果已存在，丢弃（只加第一个）
            if (!userSingMap.containsKey(targetUid)) {
                userSingMap[targetUid] = queueItem
                android.util.Log.d("IXVideoViewHolder", "updateUserSingStatus: 添加用户状态 - targetUid=$targetUid, singStatus=${queueItem.sing_status}, ticketDiff=${queueItem.ticket_diff}")
            }
        }
        
        // 更新麦位用户的演唱状态
        for (i in 0 until mUserCount) {
            val userBean = getUserBean(i)
            if (userBean != null && !userBean.isEmpty()) {
                // 将用户的字符串ID转换为整数进行匹配
                val targetUid = userBean.uid.toIntOrNull()
                if (targetUid != null && userSingMap.containsKey(targetUid)) {
                    // 更新用户的演唱状态
                    val queueItem = userSingMap[targetUid]!!
                    userBean.singStatus = queueItem.sing_status
                    userBean.ticketDiff = queueItem.ticket_diff
                    
                    android.util.Log.d("IXVideoViewHolder", "updateUserSingStatus: 更新用户状态 - 位置=$i, uid=$targetUid, singStatus=${queueItem.sing_status}, ticketDiff=${queueItem.ticket_diff}")
                    
                    // 刷新对应位置的播放视图
                    if (i < playerList.size) {
                        val holder = playerList[i]
                        if (holder is ChatRoomPlayerView) {
                            holder.setData(userBean, null) // 重新设置数据触发刷新
                        }
                    }
                } else {
                    // 如果用户不在队列中，清除演唱状态
                    userBean.singStatus = 0
                    userBean.ticketDiff = 0
                    android.util.Log.d("IXVideoViewHolder", "updateUserSingStatus: 清除用户状态 - 位置=$i, uid=${userBean.uid}")
                    
                    // 刷新对应位置的播放视图
                    if (i < playerList.size) {
                        val holder = playerList[i]
                        if (holder is ChatRoomPlayerView) {
                            holder.setData(userBean, null) // 重新设置数据触发刷新
                        }
                    }
                }
            }
        }
        
        android.util.Log.d("IXVideoViewHolder", "updateUserSingStatus: 用户演唱状态更新完成")
    }

    /**
     * Updates the foreground flag of every occupied seat whose uid matches, and refreshes those
     * views.
     */
    fun updateUserLeave(uid: String, type: Boolean) {
        for (i in 0 until mUserCount) {
            val userBean = getUserBean(i)
            if(userBean != null && !userBean.isEmpty()) {
                if(uid == userBean.uid) {
                    userBean.setIs_foreground(type)
                    if(i < playerList.size) {
                        val holder = playerList[i]
                        if(holder is ChatRoomPlayerView) {
                            holder.setData(userBean, null)
                        }
                    }
                }
            }
        }
    }

    private fun applyLayoutZoom(viewPosition: Int) {
        // Does nothing while the container has not been measured, since every size below comes
        // from its width.
        val bigPlayerView = getPlayerAtPosition(viewPosition) ?: return
        val containerWidth = binding.playerGroup.width
        
        if (containerWidth <= 0) {
            return
        }
        
        LogUtil.print(mTag, "parent Width " + containerWidth)

        // For example, in a 1080-pixel container w is 360 and bigX is 720. If dp2px(50) gives 150,
        // rl is 1230 and h is 307. The big view is then 718 by 919, three small views stack at x
        // 720, and three more sit at y 921.
        val w = containerWidth / columnCount
        val rl = playerList.size / columnCount * w + DpUtil.dp2px(50)
        val h = rl / 4
        val bigX = containerWidth - w
        binding.playerGroup.layoutParams = binding.playerGroup.layoutParams.apply { height = rl }
        
        bigPlayerView.layoutParams = FrameLayout.LayoutParams(bigX - 2, h * 3 - 2)
        bigPlayerView.x = 0f
        bigPlayerView.y = 0f

        val smallViewPositions = listOf(
            bigX to 0,
            bigX to h,
            bigX to h * 2,

            0 to h * 3,
            w to h * 3,
            (w * 2) to h * 3
        )

        // The small views are taken in seat order, and only six of the eight non-large views fit.
        val otherPlayerView = playerList.filter { it != bigPlayerView }.sortedBy { it.tag as? Int ?: 0 }.take(smallViewPositions.size)

        // Posted so the new container height is applied before the small views are moved.
        binding.playerGroup.post {
            otherPlayerView.forEachIndexed { index, playerView ->
                if (index < smallViewPositions.size) {
                    val (x, y) = smallViewPositions[index]
                    playerView.layoutParams = FrameLayout.LayoutParams(w - 2, h - 2)
                    playerView.x = x.toFloat()
                    playerView.y = y.toFloat()
                    LogUtil.print(mTag,"放大布局 小窗" + index + " 位置(" + playerView.x + ", " + playerView.y + ") 麦位" + playerView.tag)
                }
            }

            // The seats left over, two of them when there are nine, are hidden; restoreViews makes
            // them visible again.
            playerList.filter { it != bigPlayerView && it !in otherPlayerView }.forEach { it.contentView.visibility = View.GONE }
            binding.playerGroup.requestLayout()
            notifyChatContentLayout()
        }

        // Set right away, before the posted block runs, so a zoom call made meanwhile already sees
        // the new large view.
        currentBigView = bigPlayerView
    }

    private fun notifyChatContentLayout() {
        // Returns early if no listener is set when the call is made.
        val listener = chatContentListener ?: return
        binding.playerGroup.postDelayed({
            val rect = Rect()
            binding.playerGroup.getGlobalVisibleRect(rect)
            // Reports only when part of the container lies on screen, after a 150 ms delay that
            // lets the layout settle.
            if (rect.bottom > 0) {
                listener.onRender(rect)
            }
        }, 150)
    }

    override fun restoreViews(onFinish: (() -> Unit)?) {
        currentBigView = null
        // Posted so the container width has been measured.
        binding.playerGroup.post {
            val containerWidth = binding.playerGroup.width
            LogUtil.print(mTag, "parent width: $containerWidth")
            
            val smallWidth = (containerWidth.toFloat() / columnCount).toInt()
            playerList.forEach { it.contentView.visibility = View.VISIBLE }
            
            playerList.forEachIndexed { index, player ->
                val calculatedLayoutParams = FrameLayout.LayoutParams(
                    smallWidth - 3,
                    smallWidth - 2
                ).apply {
                    // Each cell is 3 and 2 pixels smaller than the slot and has 2-pixel margins,
                    // which leaves visible gaps between seats.
                    setMargins(2, 2, 2, 2)
                }
                player.layoutParams = calculatedLayoutParams
                
                // Seat 0 takes the middle of row 0. Seat n is placed as cell n+2: with 360-pixel
                // cells, seat 1 goes to (0, 360), seat 3 to (720, 360) and seat 8 to (360, 1080).
                if (index == 0) {
                    player.x = smallWidth.toFloat()
                    player.y = (index / columnCount * smallWidth).toFloat()
                } else {
                    player.x = ((index + 2) % columnCount * smallWidth).toFloat()
                    player.y = ((index + 2) / columnCount * smallWidth).toFloat()
                }
                
                player.addToParent()
                player.contentView.post {
                    LogUtil.print(mTag, "player(${player.x}, ${player.y}) width=${player.width} height=${player.height}")
                    // onFinish runs in the last view's posted task, after every view has been
                    // added, which lets zoom apply the large layout only after the grid is in
                    // place.
                    if (index == playerList.size - 1) {
                        onFinish?.invoke()
                    }
                }
            }

            // Example: (10/3+1)*360 = 1440, four rows of square cells.
            binding.playerGroup.layoutParams.height = ((playerList.size + 1) / columnCount + 1) * smallWidth
            binding.playerGroup.requestLayout()
            notifyChatContentLayout()
        }
    }

    override fun zoom(viewPosition: Int, uid: String?) {
        // -1 goes back to the grid.
        if (viewPosition == -1) {
            // 恢复视图
            runMicZoomWithLayout(null) { restoreViews() }
        } else {
            val bigPlayerView = playerList[viewPosition]
            // Zooming the seat that is already large does nothing. When a different seat is large,
            // the grid is rebuilt first and the new seat is enlarged from restoreViews' onFinish.
            if (currentBigView != bigPlayerView) {
                if (currentBigView != null) {
                    runMicZoomWithLayout(viewPosition) {
                        restoreViews { applyLayoutZoom(viewPosition) }
                    }
                } else {
                    runMicZoomWithLayout(viewPosition) { applyLayoutZoom(viewPosition) }
                }
            }
        }
    }

    private fun initPkBar() {}

    override fun onSendGarland(touid: String?, garlandUrl: String?) {}
}
