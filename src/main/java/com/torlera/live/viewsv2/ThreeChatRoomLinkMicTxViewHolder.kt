/*
 * Runs a four-seat video chat room on top of ChatRoom. Seat 0 holds the anchor and sits centred on
 * the top row, and seats 1 to 3 fill a two-column grid below it. Each seat is a
 * ChatRoomPlayerThreeView whose tag is its index into videoList. setChatRoomType fills videoList,
 * builds the seat views and wires their tap, double-tap, gift-rank and song-order handlers.
 * startPush and startVideoPush publish local video to TRTCManager from the user's own seat and
 * then re-apply the mute state read from that seat's bean. The layout switches between the grid
 * and a zoomed mode, and currentBigView records which seat is enlarged.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.appConfig
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.bean.LiveVoiceMixUserBean
import com.torlera.live.databinding.ViewIxVideoChatroomBinding
import com.torlera.live.dialogV2.OrderSongDialog
import com.torlera.live.dialogV2.PersonalGiftRankDialog
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.widget.ChatRoomPlayerThreeView
import com.torlera.live.widget.ChatRoomViewHolder
import com.torlera.trtc.TRTCManager

class ThreeChatRoomLinkMicTxViewHolder(context: Context, parentView: ViewGroup) : ChatRoom(context, parentView) {
    override fun getLayoutId(): Int {
        return R.layout.view_three_chatroom_link_mic
    }

    /**
     * Bound in init; getPlayerGroup and every layout method read it, so none of them may run
     * before init.
     */
    lateinit var binding: ViewIxVideoChatroomBinding

    override fun getPlayerGroup(): ViewGroup {
        return binding.playerGroup
    }

    override fun init() {
        super.init()
        // Four seats: index 0 is the anchor and 1 to 3 are guests. columnThreeCount is the grid's
        // column count, used by restoreViews.
        mUserCount = 4
        columnThreeCount = 2

        FUUtil.init()
        FUUtil.onCreate()

        mRootContainer = findViewById<View?>(R.id.iv_video_container)
        if (mContext is LiveAudienceActivityV2) mRootContainer?.setOnClickListener { (mContext as LiveAudienceActivityV2).light() }

        binding = ViewIxVideoChatroomBinding.bind(mContentView)
    }

    /**
     * The seat currently enlarged by the private zoom, or null while the grid layout is shown. It
     * is cleared by restoreViews and compared by zoom(Int, String) and by the double-tap handler.
     */
    private var currentBigView: ChatRoomViewHolder? = null

    override fun initPlayerView() {
        val playerList = this.playerList
        val views = ArrayList<ChatRoomPlayerThreeView>()
        for (i in 0 until this.mUserCount) {
            val group = binding.playerGroup
            val view = ChatRoomPlayerThreeView(this.mContext, group)
            view.roomType = this.roomType
            views.add(view)
        }
        playerList.addAll(views)

        // Seat index, tag and list index are the same number for every seat, which lets later code
        // use playerList[i] and the tag interchangeably.
        for (i in playerList.indices) {
            val holder = playerList[i]
            // videoList[i] throws when the list holds fewer than four beans; the catch swallows it
            // and leaves that seat without data.
            try {
                holder.tag = i
                holder.userData = this.videoList[i]
            } catch (t: Throwable) {
            }

            //统一设置监听
            if (holder is ChatRoomPlayerThreeView) {
                holder.onCoinAmountClick = { uid ->
                    val dialog = PersonalGiftRankDialog()
                    dialog.toUid = uid
                    dialog.mStream = stream
                    dialog.show((mContext as AppCompatActivity).supportFragmentManager, "rank_gift")
                }

                // The song dialog gets the seat index i from this loop and blocks ordering when
                // the seat's uid is the current user's own.
                holder.onClickOrderSong = { v ->
                    val userData = v.userData
                    val isSelf = userData?.uid == appConfig.uid
                    val dialog = OrderSongDialog()
                    dialog.stream = stream
                    dialog.canOrderSong = !isSelf
                    dialog.mIsAnchor = isAnchor()
                    dialog.micPosition = i
                    dialog.micUser = v.userData
                    dialog.show((mContext as AppCompatActivity).supportFragmentManager, "song")
                }
            }

            // Order of checks: an occupied seat opens the profile, then the seat restriction
            // applies, then the anchor or audience action.
            holder.onClickItem = onClickItem@{ clickPosition ->
                val i = clickPosition as Int
                try {
                    val userBean = getUserBean(i)

                    // 已有用户的座位：查看用户资料
                    if (!userBean!!.isEmpty()) {
                        (this.mContext as LiveActivityV2).showUserDialog(userBean.uid)
                        return@onClickItem
                    }

                    // For non-anchors, seat 1 rejects users whose sex value is 2. Every other seat
                    // rejects sex value 1, which includes an empty seat 0.
                    if (!isAnchor()) {
                        if (i == 1) {
                            if (CommonAppConfig.getInstance().getUserBean().sex == 2) {
                                ToastUtil.show("这是男嘉宾专属座位噢～")
                                return@onClickItem
                            }
                        } else {
                            if (CommonAppConfig.getInstance().getUserBean().sex == 1) {
                                ToastUtil.show("这是女嘉宾专属座位噢～")
                                return@onClickItem
                            }
                        }
                    }

                    if (this.mContext is LiveAnchorActivityV2) {
                        // The anchor can only invite into empty guest seats; seat 0 is excluded by
                        // i > 0.
                        if (userBean.isEmpty() && i > 0) {
                            (this.mContext as LiveActivityV2).openInviteWindow()
                        }
                    } else if (this.mContext is LiveAudienceActivityV2) {
                        val activity = this.mContext as LiveAudienceActivityV2
                        // An audience member already on a mic, or tapping seat 0, gets no action;
                        // login is checked before requesting seat i.
                        if (!activity.isSelfChatRoomUpMic && i > 0) {
                            if (!activity.checkLogin()) {
                                return@onClickItem
                            }
                            activity.clickVoiceUpMicNoClose(i)
                        }
                    }
                } catch (t: Throwable) {
                    LogUtil.print(this.mTag, t.message ?: "")
                }
            }
            holder.onDoubleClickItem = { clickPosition ->
                val i = clickPosition as Int
                if (this.isAnchor()) {
                    val activity = this.mContext as LiveAnchorActivityV2
                    val anchorView = this.playerList[i]
                    try {
                        // A seat with no data or with a user can be zoomed; only a seat whose bean
                        // is empty is skipped.
                        if (anchorView.userData == null || !anchorView.userData!!.isEmpty()) {
                            // The server is told first, and the activity is asked to change the
                            // zoom only on success. Double-tapping the seat that is already big
                            // sends -1, meaning back to the grid.
                            LiveHttpUtil.zoomChatPlayer(activity.stream, i) { code, msg, success ->
                                if (success) {
                                    if (this.currentBigView == anchorView) {
                                        activity.zoomChatPlayer(-1)
                                    } else {
                                        activity.zoomChatPlayer(i)
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        Log.d(this.mTag, t.message.toString())
                    }
                }
            }
        }
        //初始化坑位
        restoreViews()
    }

    /**
     * Appends four empty beans and fills the first with the anchor's profile, so the seat views
     * created next can read them.
     */
    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        for (i in 0 until this.mUserCount) {
            this.videoList.add(LiveVoiceLinkMicBean())
        }
        val bean = this.videoList[0]
        if (bean != null) {
            bean.uid = anchorInfo.id
            bean.avatar = anchorInfo.avatar
            bean.userName = anchorInfo.userNiceName
            bean.giftIcon = anchorInfo.gifticon
            bean.giftId = anchorInfo.giftId
            // Status 1 marks the anchor seat as active; elsewhere status -1 on a bean is read as
            // muted.
            bean.status = 1
        }
        ItemDecoration(this.mContext, 0, 1f, 1f)
            .setOnlySetItemOffsetsButNoDraw(true)
        this.initPlayerView()
        // Set again after initPlayerView so seat 0 shows the anchor bean even if the loop's
        // assignment failed.
        playerList[0].userData = bean
    }

    /**
     * Playback and the pusher stop before the listener and handler are dropped, and super.release
     * runs last.
     */
    override fun release() {
        stopAllPlay()
        TRTCManager.releasePusher()

        mLivePushListener = null

        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        super.release()
    }

    /**
     * Seat 0's player view, the anchor's preview.
     */
    override fun getFirstPreview(): TextureView? {
        return playerList[0].getPlayerView()
    }

    override fun onUserDownMic(uid: String) {
        // getUserPosition gives -1 for an unseated uid, and that -1 is passed on unchanged.
        onUserDownMic(getUserPosition(uid))
    }

    override fun onPause() {
        mPaused = true
    }

    override fun onResume() {
        mPaused = false
    }

    private var mAudPosition: Int? = null
    /**
     * audPosition is the seat the user pushes from; it is kept in mAudPosition for startVideoPush
     * and for the delayed mute check.
     */
    override fun startPush(pushUrl: String, audPosition: Int?, pushListener: LivePushListener?) {
        mLivePushListener = pushListener
        mAudPosition = audPosition
        mPushUrl = pushUrl
        // The beauty module is set up again only for guest seats, since seat 0 was already set up
        // in init.
        if (audPosition != null && audPosition > 0) {
            FUUtil.init()
            FUUtil.onCreate()
        }
        
        // 检查当前用户是否已经处于静音状态（从服务器状态判断），status == -1 表示静音状态
        val isMuteState = runCatching {
            val userBean = if (audPosition != 0) getUserBean(audPosition!!) else getUserBean(0)
            userBean != null && !userBean.isEmpty() && userBean.status == -1
        }.getOrDefault(false)
        
        LogUtil.print(mTag,"startPush: 从服务器状态获取静音状态: $isMuteState (status: ${audPosition?.let { getUserBean(it) }?.status}, 开麦=${!isMuteState})")

        // 检查当前用户是否关闭摄像头（通过video_status判断）
        val currentUser = audPosition?.let { getUserBean(it) }
        // video_status为-1表示不显示视频（圆形头像）
        if (currentUser != null && !currentUser.isEmpty() && currentUser.videoStatus == -1) {
            LogUtil.print(mTag,"startPush: video_status=-1，跳过摄像头推流，仅音频+圆形头像")
            TRTCManager.startPushAudio()
            onControlVideoPosition(audPosition!!, -1)
            Handler(Looper.getMainLooper()).post {
                try {
                    setMute(isMuteState)
                } catch (e: Exception) {
                    LogUtil.print(mTag,"startPush: 闭视频恢复静音失败: ${e.message}")
                }
            }
            return
        }

        // Example: audPosition 2 with bean status -1 and videoStatus 0 gives isMuteState true.
        // Video starts, setMute(true) is posted, and the check 500 ms later re-reads seat 2.
        startVideoPush(pushUrl)

        // 在推流完成后，立即恢复静音状态
        Handler(Looper.getMainLooper()).post {
            try {
                setMute(isMuteState)
                LogUtil.print(mTag,"startPush: 立即恢复静音状态 - $isMuteState (开麦=${!isMuteState})")
            } catch (e: Exception) {
                LogUtil.print(mTag,"startPush: 恢复静音状态失败: ${e.message}")
            }
        }
        
        // 延迟再次检查和恢复静音状态
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // 每次都从服务器状态重新判断（可能在延迟期间服务器状态已更新）
                val updatedUserBean = getUserBean(audPosition!!)
                if (updatedUserBean != null && !updatedUserBean.isEmpty()) {
                    val updatedIsMute = updatedUserBean.status == -1  // -1为静音
                    val localAudioMuted = TRTCManager.isLocalAudioMuted()
                    if (localAudioMuted != updatedIsMute) {
                        LogUtil.print(mTag,"startPush: 延迟再次恢复静音状态（服务器状态） - 期望: $updatedIsMute (开麦=${!updatedIsMute}), RTC: $localAudioMuted (开麦=${!localAudioMuted})")
                        setMute(updatedIsMute)
                    } else {
                        LogUtil.print(mTag,"startPush: 延迟检查完成，静音状态已正确: $updatedIsMute (开麦=${!updatedIsMute})")
                    }
                } else if (TRTCManager.isLocalAudioMuted()) {
                    // 服务器状态未初始化时默认开麦
                    LogUtil.print(mTag,"startPush: 延迟检查时服务器状态未初始化，默认开麦")
                    setMute(false)
                }
            } catch (e: Exception) {
                LogUtil.print(mTag,"startPush: 延迟恢复静音状态失败: ${e.message}")
            }
        }, 500)
        
        // 再次恢复视频窗口
        if (audPosition != null) restoreSelfVideoAfterPush(audPosition)
    }

    /**
     * Carries no seat, so startVideoPush falls back to mAudPosition from an earlier call, or to
     * the seat holding the current uid.
     */
    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        mLivePushListener = pushListener
        this.startVideoPush(pushUrl)
    }

    private var mPushUrl: String? = null
    /**
     * Starts camera capture on the texture view of the user's own seat. It skips the restart when
     * capture is already running there, or when url and seat match the running push.
     */
    private fun startVideoPush(pushUrl: String) {
        // 优先使用mAudPosition，如果为空则从getUserPosition获取
        val currentPosition = if (mAudPosition != null && mAudPosition!! >= 0 && mAudPosition!! < mUserCount) {
            mAudPosition!!
        } else {
            getUserPosition(appConfig.uid)
        }
        LogUtil.print(mTag,"startVideoPush: 使用position=$currentPosition (mAudPosition=$mAudPosition, getUserPosition=${getUserPosition(appConfig.uid)})")
        
        for (holder in this.playerList) {
            if (holder.tag == null) {
                continue
            }
            // Tags are boxed Ints, so this compares values; seats with no tag are skipped above.
            if (holder.tag != currentPosition) {
                continue
            }
            Log.e("wjy","观众上麦设置3人分辨率")

            // 如果本地已经在采集/推流（同位置），仅更新推流地址
            if (skipRestartLocalPreviewIfCapturing(pushUrl, currentPosition)) {
                mPushUrl = pushUrl
                mPushSucceed = true
                return
            }

            // 如果已经在推流且推流地址未变化，跳过重复启动
            if (mPushSucceed && mPushUrl == pushUrl && mAudPosition == currentPosition) {
                LogUtil.print(mTag,"已经在推流且参数未变化，跳过重复启动，pushUrl=$pushUrl, position=$mAudPosition")
                return
            }

            FUUtil.init()
            FUUtil.onCreate()

            // 停止之前的推流，然后重新开始
            if (mPushSucceed) {
                TRTCManager.stopPushVideo(CommonAppConfig.getInstance().getIntUid())
                LogUtil.print(mTag,"停止之前的推流，准备重新启动")
            }

            // A fresh texture view is created for each start; if none comes back, no push begins
            // but the flags below are still set.
            val playerView = holder.recreatePlayerTextureView()
            if (playerView != null) {
                TRTCManager.startPushVideo(
                    playerView,
                    CommonAppConfig.getInstance().getIntUid(),
                    8
                )
            }
            break
        }

        // Reached after a fresh start and also when no seat's tag matched the position.
        mPushSucceed = true
        mPushUrl = pushUrl
        LogUtil.print(mTag,"开始推流$pushUrl mPushSucceed= $mPushSucceed")
    }

    /**
     * Clearing mPushUrl and mAudPosition makes the next startVideoPush fail its skip checks and
     * restart fully.
     */
    override fun stopPush() {
        //结束主播推流
        TRTCManager.stopPushVideo(CommonAppConfig.getInstance().getIntUid())
        mPushSucceed = false
        mPushUrl = null // 清空推流地址，便于重新推流
        mAudPosition = null // 清空位置，便于重新推流

        LogUtil.print(mTag,"停止推流 mPushSucceed= $mPushSucceed")
    }

    override fun stopPlay(uid: String) {
        stopPlay(getUserPosition(uid))
    }

    override fun stopPlay(position: Int) {
        // Finds the seat by tag; -1 or any other unknown position matches nothing and is ignored.
        val holder = playerList.find { it.tag == position }
        holder?.stop()
    }

    override fun stopAllPlay() {
        super.stopAllPlay()
    }

    /**
     * Stores the user's stream on the seat bean. Playback is stopped first when the user's camera
     * is off (videoStatus -1), then the seat is refreshed in play mode.
     */
    override fun playAccStream(uid: String, userStream: String) {
        val index = getUserPosition(uid)
        if (index < 0) return
        val userBean = videoList[index]
        userBean.userStream = userStream
        if (userBean.videoStatus == -1) {
            stopPlay(index)
        }
        val holder = playerList.find { it.tag == index }
        holder?.setData(userBean, ChatRoom.TYPE_PLAY)
    }

    override fun getUserPosition(uid: String): Int {
        // Linear scan of the four seats; an empty uid or no match returns -1, and a short
        // videoList is tolerated by the catch.
        if (!TextUtils.isEmpty(uid)) {
            for (i in 0 until this.mUserCount) {
                try {
                    if (uid == this.videoList[i].uid) {
                        return i
                    }
                } catch (t: Throwable) {
                }
            }
        }
        return -1
    }

    override fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        // Bounds are checked against mUserCount, so -1 from getUserPosition becomes null here.
        return if (position < 0 || position >= this.mUserCount) {
            null
        } else this.videoList[position]
            } 

    
    override fun getMicPushUserNum(position: Int): Int {
        // Fixed at 8 for every seat.
        return 8
    }

    override fun localVideoControlUserNum(position: Int): Int {
        return 8
    }

    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        return getUserBean(getUserPosition(toUid))
    }

    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean> {
        // This room supplies no users for a mixed stream.
        return emptyList()
    }

    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        // In a video chat room seat 0, the anchor, is left out of gift targets. Example: seats 1
        // and 3 occupied gives two beans with types 1 and 3.
        val startIndex: Int = if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) {
            1
        } else {
            0
        }
        var list: MutableList<LiveVoiceGiftBean>? = null
        for (p in startIndex until this.mUserCount) {
            val userBean = this.videoList[p]
            if (!userBean.isEmpty()) {
                val bean = LiveVoiceGiftBean()
                bean.setUid(userBean.uid)
                bean.setAvatar(userBean.avatar)
                bean.setType(p)
                if (list == null) {
                    list = java.util.ArrayList<LiveVoiceGiftBean>()
                }
                list.add(bean)
            }
        }
        // The list is created only when a seat is occupied; with none, an empty list is returned.
        return list ?: emptyList()
    }

    override fun onDestroy() {
    }

    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        super.onCoinChanged(bean)
    }

    override fun onSendGarland(touid: String?, garlandUrl: String?) {
    }

    /**
     * The flag is stored before applying, so the requested state is kept alongside the RTC call.
     */
    override fun setPushMute(pushMute: Boolean) {
        mPushMute = pushMute
        setMute(pushMute)
    }

    /**
     * Every seat gets the new mode and its music PK amount reset to "0" before redrawing.
     */
    override fun onMusesMode(isOpen: Boolean?, fromUid: String?) {
        this.isMusesMode = isOpen == true
        for (holder in this.playerList) {
            holder.userData?.setMusesMode(this.isMusesMode)
            holder.userData?.setMusicPKAmount("0")
            holder.refresh()
        }
    }

    /**
     * Enlarges one seat to half the group's width and full height at the top-left, and stacks the
     * others in one column to its right.
     */
    private fun zoom(position: Int) {
        val holder = getPlayerAtPosition(position) ?: return
        val parent = binding.playerGroup
        val parentWidth = parent.width
        LogUtil.print(mTag,"parent Width " + parentWidth)
        // Example: a 1080 wide group gives a 540 × full-height big seat, with the others 537 × 537
        // at x 540 and y 0, 540 and 1080.
        val zoomHeight = parentWidth / 2

        val zoomPlayerParam = FrameLayout.LayoutParams(
            zoomHeight,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.START or Gravity.TOP
        )
            
        holder.layoutParams = zoomPlayerParam
        holder.contentView.setX(0f)
        holder.contentView.setY(0f)

        holder.contentView.requestLayout()
        // Posted so the others are placed after the big seat's new layout pass.
        holder.contentView.post(Runnable {
            val width = zoomHeight / 1
            val others = playerList.filter { it != holder }.toList()

            LogUtil.print(mTag,"zoomPlayer.width " + zoomHeight)
            for (i in others.indices) {
                val view = others[i]
                val params = FrameLayout.LayoutParams(width - 3, width - 3)
                view.layoutParams = params
                // With one column, i % 1 is always 0, so every other seat shares x = zoomHeight
                // and only y steps by width.
                val offsetX = (i % 1 * width).toFloat() + zoomHeight.toFloat()
                val offsetY = (i / 1 * width).toFloat()
                view.x = offsetX
                view.y = offsetY
                LogUtil.print(mTag,
                    "排列 " + i + "在 " + offsetX + "-" + (offsetX + width) + ", " + offsetY + "-" + (offsetY + width) + " "
                )
                view.contentView.requestLayout()
            }
        })
        // Set before the posted placement runs, so a repeat zoom to the same seat is already
        // ignored.
        currentBigView = holder
    }

    /**
     * Rebuilds the grid once the group has a width; onFinish fires after the last seat's own post
     * has run.
     */
    override fun restoreViews(onFinish: (() -> Unit)?) {
        currentBigView = null
        binding.playerGroup.post(Runnable {
            val parentWidth = binding.playerGroup.width
            LogUtil.print(mTag,"parent width: " + parentWidth)
            // Example: width 1080 with two columns gives 540-wide cells. Seat 0 goes to (270, 0),
            // centred; seats 1 to 3 use p = i + 1, giving (0, 540), (540, 540) and (0, 1080).
            val width = (parentWidth.toFloat() / columnThreeCount).toInt()
            for (i in playerList.indices) {
                val view = playerList[i]
                val p = i + 1
                val params = FrameLayout.LayoutParams(width - 3, width - 3)
                params.setMargins(2, 2, 2, 2)

                view.layoutParams = params
                if(i==0){
                    view.x = (width / 2).toFloat()
                    view.y = (i / columnThreeCount * width).toFloat()
                }else{
                    view.x = ((p % columnThreeCount) * width).toFloat()
                    view.y = ((p / columnThreeCount) * width).toFloat()
                }

                view.addToParent()
                view.getContentView().post(Runnable {
                    LogUtil.print(mTag,
                        "player(" +
                                view.x +
                                ", " +
                                view.y +
                                ") width=" +
                                view.width +
                                " height=" +
                                view.height
                    )
                    // Content-view posts run in the order they were queued, so the last seat's
                    // post follows the others.
                    if (i == playerList.size - 1) {
                        if (onFinish != null) {
                            onFinish()
                        }
                    }
                })
            }
            val layoutParams = binding.playerGroup.getLayoutParams()
            // The group height covers every row the seats use: (4 / 2 + 1) × 540 = 1620.
            layoutParams.height = ((playerList.size / columnThreeCount + 1) * width)
            binding.playerGroup.requestLayout()
        })
    }

    override fun zoom(viewPosition: Int, uid: String?) {
        // -1 means back to the grid.
        if (viewPosition == -1) {
            restoreViews()
            return
        }
        val holder = playerList[viewPosition]
        if (currentBigView != holder) { // 防止重复执行
            if (currentBigView != null) {
                // With another seat enlarged, the grid is rebuilt first and the zoom runs in
                // onFinish. Otherwise the grid's posted layout would run after the zoom and
                // overwrite it.
                restoreViews { zoom(viewPosition) }
            } else {
                zoom(viewPosition)
            }
        }
    }

    /**
     * Marks every seat whose uid matches as being in the foreground or not, then redraws it. It
     * uses the seat index as the playerList index, which holds because initPlayerView tags seats
     * by index.
     */
    fun updateUserLeave(uid: String, type: Boolean) {
        for (i in 0 until this.mUserCount) {
            val userBean = getUserBean(i)
            if (userBean == null || userBean.isEmpty()) continue

            // 判断 UID 是否匹配
            if (userBean.uid != null && uid == userBean.uid) {
                userBean.setIs_foreground(type)

                // 更新视图数据
                if (i < this.playerList.size) {
                    val holder = this.playerList[i]
                    if (holder is ChatRoomPlayerThreeView) {
                        (holder as ChatRoomPlayerThreeView).setData(userBean, null)
                    }
                }
            }
        }
    }

}
