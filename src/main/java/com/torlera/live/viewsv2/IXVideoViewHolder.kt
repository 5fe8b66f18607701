/*
 * Drives a nine-seat video chat room shown as a three-column grid. videoList holds one seat bean
 * per position, and playerList holds one view per seat; each view's tag is its seat index. Seat
 * lookups by uid or index read videoList. Layout switches between an even grid (restoreViews) and
 * a zoomed layout with one seat on the left half (applyLayoutZoom). Local publishing goes through
 * startPush and startVideoPush, which remember the URL, seat and user count so repeated calls can
 * be skipped. They also re-apply the server's mute state right after pushing and again 500 ms
 * later.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.TextureView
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

/**
 * Holds the seat grid for one room. Each seat is addressed by the index shared by videoList, the
 * view tags and the microphone position.
 */
class IXVideoViewHolder(context: Context, parentView: ViewGroup) :
    ChatRoom(context, parentView) {
    /**
     * Holder currently enlarged by applyLayoutZoom, or null while the even grid is shown. zoom
     * uses it to ignore repeat requests, and a double click uses it to decide between enlarging
     * and restoring.
     */
    private var currentBigView: ChatRoomViewHolder? = null
    /**
     * Seat index given to startPush. startVideoPush prefers it while it lies in 0 until
     * mUserCount, and stopPush clears it.
     */
    private var mAudPosition: Int? = null;
    /**
     * URL of the current push. Together with mAudPosition and mLastPushUserNum it lets
     * startVideoPush skip an identical restart.
     */
    private var mPushUrl: String? = null;
    /**
     * stopPush resets this to 9. notifyLocalVideoResolutionChange updates it only when the switch
     * succeeds.
     */
    private var mLastPushUserNum: Int = 9 // 记录上次推流时的人数（6,9,12），用于判断是否需要切换分辨率

    override fun getLayoutId(): Int {
        return R.layout.view_ix_video_chatroom
    }

    /**
     * Fixes the room at 9 seats in 3 columns, so the grid is three rows. Every loop and bounds
     * check below uses mUserCount.
     */
    override fun init() {
        super.init()

        mUserCount = 9
        columnCount = 3
        FUUtil.init()
        FUUtil.onCreate()
        // Only the audience side gets a click handler on the container; anchors get none here.
        mRootContainer = findViewById(R.id.iv_video_container)
        // 点亮功能（仅观众端）- 点击视频容器区域触发
        if (mContext is LiveAudienceActivityV2) {
            mRootContainer?.setOnClickListener {
                (mContext as LiveAudienceActivityV2).light()
            }
        }
        // binding is lateinit, so getPlayerGroup, initPlayerView and the layout methods fail if
        // they run before this line.
        binding = ViewIxVideoChatroomBinding.bind(mContentView)
        initPkBar()
    }

    lateinit var binding: ViewIxVideoChatroomBinding
    override fun getPlayerGroup(): ViewGroup {
        return binding.playerGroup;
    }

    /**
     * Appends one ChatRoomPlayerView per seat to playerList. It then tags each holder with its
     * index in playerList, binds it to the bean at that index and wires its click callbacks.
     */
    override fun initPlayerView() {
        val viewList: MutableCollection<ChatRoomViewHolder> = ArrayList<ChatRoomViewHolder>()
        for (i in 0..<mUserCount) {
            val view = ChatRoomPlayerView(mContext, binding.playerGroup)
            view!!.roomType = roomType
            viewList.add(view)
        }
        playerList!!.addAll(viewList)

        for ((i, holder) in playerList!!.withIndex()) {
            // The tag is assigned before the bean lookup. If videoList is shorter than the index,
            // only userData stays unset and the exception is swallowed.
            runCatching {
                holder.tag = i
                holder.userData = videoList!!.get(i)
            }
            if (holder is ChatRoomPlayerView) {
                // Tapping a seat's coin amount opens that uid's gift ranking for this room's
                // stream.
                holder.onCoinAmountClick = { uid ->
                    val rankDialogFragment = PersonalGiftRankDialog().apply {
                        this.toUid = uid
                        mStream = this@IXVideoViewHolder.stream
                    }
                    rankDialogFragment.show((mContext as AppCompatActivity).supportFragmentManager, "rank_gift")
                }
                // micPosition is the loop index captured when the callback is built. canOrderSong
                // is false only when the seat's uid equals the local uid.
                holder.onClickOrderSong = {
                    val currentUid = it.userData?.uid
                    val isSelf = currentUid == appConfig.uid
                    val songDialog = OrderSongDialog().apply {
                        this.stream = this@IXVideoViewHolder.stream
                        this.canOrderSong = !isSelf
                        this.mIsAnchor = this@IXVideoViewHolder.isAnchor()
                        this.micPosition = i
                        this.micUser = it.userData
                    }
                    songDialog.show((mContext as AppCompatActivity).supportFragmentManager, "song")
                }
            }
            // Branches are checked in order. An occupied seat opens the user dialog; an empty
            // non-zero seat opens the invite window for the anchor. An audience member who is
            // logged in and not on a mic requests that seat. Seat 0 is skipped by both empty-seat
            // branches because setChatRoomType puts the anchor there. An out-of-range position
            // makes getUserBean return null, the !! throws, and the failure is only logged.
            holder.onClickItem = { position: Int ->
                runCatching {
                    val bean = getUserBean(position)!!
                    if (!bean.isEmpty) {
                        (mContext as LiveActivityV2).showUserDialog(bean.uid)
                    } else if (mContext is LiveAnchorActivityV2 && bean.isEmpty && position > 0) {
                        (mContext as LiveActivityV2).openInviteWindow()
                    } else if (mContext is LiveAudienceActivityV2) {
                        // 观众未上麦时，点击麦位申请上麦
                        if (!(mContext as LiveAudienceActivityV2).isSelfChatRoomUpMic() && position > 0) {
                            if ((mContext as LiveAudienceActivityV2).checkLogin()) {
                                (mContext as LiveAudienceActivityV2).clickVoiceUpMicNoClose(position)
                            }
                        }
                    }
                }.onFailure {
                    LogUtil.print(mTag, it.message ?: "")
                }

            }
            // Only the anchor handles double clicks, and empty seats are ignored. The server is
            // told first, and the layout changes only when it reports success. Double-clicking the
            // seat that is already enlarged sends -1, which restores the grid; any other seat is
            // enlarged.
            holder.onDoubleClickItem = {
                if (isAnchor()) {
                    val liveActivity = mContext as LiveAnchorActivityV2
                    // This local holder shadows the loop variable and is looked up by the clicked
                    // position.
                    val holder = playerList!!.get(it) as ChatRoomViewHolder
                    runCatching {
                        if (holder.userData?.isEmpty == true) {
                            return@runCatching
                        }
                        LiveHttpUtil.zoomChatPlayer(
                            liveActivity.stream,
                            it
                        ) { _, _, success ->
                            if (success) {
                                if (this@IXVideoViewHolder.currentBigView == holder) {
                                    liveActivity.zoomChatPlayer(-1)
                                } else {
                                    liveActivity.zoomChatPlayer(it)
                                }
                            }
                        }
                    }.onFailure {
                        Log.d(mTag, it.message.toString())
                    }
                }
            }
        }
        restoreViews()
    }

    /**
     * Appends mUserCount empty beans to videoList, then fills seat 0 with the anchor's id, avatar,
     * name and gift, with status 1. Views are built only after this, so seat 0's view shows the
     * anchor.
     */
    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        for (i in 0..<mUserCount) {
            videoList!!.add(LiveVoiceLinkMicBean())
        }
        val anchorData = videoList!!.get(0)
        anchorData?.also {
            it.uid = anchorInfo.id
            it.avatar = anchorInfo.avatar
            it.userName = anchorInfo.userNiceName
            it.giftIcon = anchorInfo.gifticon
            it.giftId = anchorInfo.giftId
            it.status = 1
        }

        val space = ItemDecoration(mContext, 0, 1f, 1f)
        // 只计算decoration的偏移量，而不进行实际绘制
        space.setOnlySetItemOffsetsButNoDraw(true)
        // This must run after videoList is filled, so each holder's userData = videoList[i]
        // finds its bean.
        initPlayerView()
        playerList!!.get(0).userData = anchorData
    }

    /**
     * Seat 0 is the anchor seat, so its texture view serves as the first preview.
     */
    override fun getFirstPreview(): TextureView? {
        return playerList!!.get(0).getPlayerView()
    }

    /**
     * An unknown uid resolves to position -1 before it is passed on.
     */
    override fun onUserDownMic(uid: String) {
        val position = getUserPosition(uid)
        onUserDownMic(position)
    }

    // 设置推流静音
    override fun setPushMute(pushMute: Boolean) {
        // The flag is stored before the mute is applied.
        mPushMute = pushMute
        setMute(pushMute)
    }

    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        super.onCoinChanged(bean)
    }

    /**
     * Leaves mAudPosition as it was. startVideoPush therefore uses the previous seat if it is
     * still in range, and otherwise looks up the local uid.
     */
    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
        this.mLivePushListener = pushListener
        startVideoPush(pushUrl)

    }

    /**
     * 开始推流
     */
    override fun startPush(pushUrl: String, audPosition: Int?, pushListener: LivePushListener?) {

        // Stores the listener, seat and URL before any push starts, because startVideoPush reads
        // mAudPosition and mPushUrl.
        this.mLivePushListener = pushListener
        this.mAudPosition = audPosition
        this.mPushUrl = pushUrl;
        // 上麦时开启FU美颜
        if (audPosition != null && audPosition > 0) {
            FUUtil.init()
            FUUtil.onCreate()
        }
        
        // 从服务器状态获取该用户的静音状态（status=-1表示闭麦）
        val isBlockingMute = runCatching {
            // Both branches apply the same rule: a seat is muted when it is occupied and its
            // status is -1. Any exception, such as a null audPosition, gives false. For example,
            // an occupied seat 3 with status -1 gives true.
            if (audPosition == 0) {
                val anchorBean = getUserBean(0)
                anchorBean?.isEmpty == false && anchorBean.status == -1
            } else {
                val userBean = getUserBean(audPosition!!)
                userBean?.isEmpty == false && userBean.status == -1
            }
        }.getOrDefault(false)
        
        LogUtil.print(mTag, "startPush: 从服务器状态获取静音状态: $isBlockingMute (status: ${getUserBean(audPosition!!)?.status}, 开麦=${!isBlockingMute})")

        // 闭摄像头时不推视频，仅推音频，并通过UI显示圆形头像
        val userBean = getUserBean(audPosition)
        // A camera-off seat publishes audio only, marks its view as video-off and returns. It
        // skips startVideoPush, the delayed mute check and restoreSelfVideoAfterPush.
        val isReceivedCameraOff = userBean?.isEmpty == false && userBean.videoStatus == -1
        if (isReceivedCameraOff) {
            LogUtil.print(mTag, "startPush: video_status=-1，跳过摄像头推流，仅音频+圆形头像")
            // 确保音频在推流，但不启动视频传输
            TRTCManager.startPushAudio()
            // 强制设置UI为关闭
            onControlVideoPosition(audPosition, -1)
            // 在推流后确保 SDK 静音状态与服务器一致
            Handler(Looper.getMainLooper()).post {
                // Posted to the main looper so the mute is applied after the audio push started
                // above.
                try {
                    setMute(isBlockingMute)
                } catch (e: Exception) {
                    LogUtil.print(mTag, "startPush: 闭视频恢复静音失败: ${e.message}")
                }
            }
            return
        }

        // Video is pushed first; the mute posted next then corrects whatever state the push left.
        startVideoPush(pushUrl)
        
        // 在推流后立即恢复静音状态
        Handler(Looper.getMainLooper()).post {
            // Runs on the next main-loop turn, after startVideoPush has returned, and applies the
            // mute state read before pushing.
            try {
                setMute(isBlockingMute)
                LogUtil.print(mTag, "startPush: 立即恢复静音状态 - $isBlockingMute (开麦=${!isBlockingMute})")
            } catch (e: Exception) {
                LogUtil.print(mTag, "startPush: 恢复静音状态失败: ${e.message}")
            }
        }
        
        // 再次延迟检查，确保静音状态正确（从服务器状态获取）
        Handler(Looper.getMainLooper()).postDelayed({
            // Re-reads the bean after 500 ms, so a status that changed meanwhile wins. Example:
            // status -1 while the SDK reports unmuted calls setMute(true).
            try {
                val delayedBean = getUserBean(audPosition)
                val currentMute = if (delayedBean?.isEmpty == false) delayedBean.status == -1 else null
                
                // A null means the seat is empty or out of range. In that case the only action is
                // to unmute an SDK that is muted.
                if (currentMute != null) {
                    // 有服务器状态，确保SDK状态与服务器一致
                    val localAudioMuted = TRTCManager.isLocalAudioMuted()
                    if (localAudioMuted != currentMute) {
                        LogUtil.print(mTag, "startPush: 延迟再次恢复静音状态（服务器状态） - 期望: $currentMute (开麦=${!currentMute}), RTC: $localAudioMuted (开麦=${!localAudioMuted})")
                        setMute(currentMute)
                    } else {
                        LogUtil.print(mTag, "startPush: 延迟检查完成，静音状态已正确: $currentMute (开麦=${!currentMute})")
                    }
                } else {
                    // 服务器状态未初始化，默认开麦
                    // 确保SDK处于开麦状态
                    if (TRTCManager.isLocalAudioMuted()) {
                        LogUtil.print(mTag, "startPush: 延迟检查时服务器状态未初始化，默认开麦")
                        setMute(false)  // 默认开麦
                    }
                }
            } catch (e: Exception) {
                LogUtil.print(mTag, "startPush: 延迟恢复静音状态失败: ${e.message}")
            }
        }, 500)  // 延迟500ms检查

        // 推流后按服务器状态恢复自视频预览
        restoreSelfVideoAfterPush(audPosition)
    }

    /**
     * Publishes the local camera into the texture view of the holder whose tag equals the chosen
     * seat. It records push state so an identical later call returns early.
     */
    private fun startVideoPush(pushUrl: String?) {
        // 麦位有效时使用 mAudPosition，否则按当前用户 uid 计算位置
        var position = if (mAudPosition != null && mAudPosition in 0..<mUserCount) {
            mAudPosition!!
        } else {
            getUserPosition(appConfig.uid)
        }
        LogUtil.print(mTag, "startVideoPush: 使用position=$position (mAudPosition=$mAudPosition, getUserPosition=${getUserPosition(appConfig.uid)})")
        // Example: mAudPosition 12 is out of range, so the uid lookup is used. If the local uid is
        // seated nowhere, position is -1 and no tag matches.
        for (holder in playerList!!) {
            if (holder.tag == null) {
                continue
            }
            if (holder.tag != position) {
                continue
            }
            Log.e("devlog", "观众上牌直播设置9人分辨率")
            // 根据麦位人数切换推流分辨率
            val micPushUserNum = getMicPushUserNum(position)
            // When this returns true, only the state fields are updated and the preview is not
            // restarted.
            if (skipRestartLocalPreviewIfCapturing(pushUrl, position)) {
                mLastPushUserNum = micPushUserNum
                mPushUrl = pushUrl
                mPushSucceed = true
                return
            }
            // All four values must match. A fallback position from the uid lookup never equals a
            // null mAudPosition, so that call is never skipped.
            val alreadyPushing = mPushSucceed && mPushUrl == pushUrl && mAudPosition == position && mLastPushUserNum == micPushUserNum
            if (alreadyPushing) {
                LogUtil.print(mTag, "已经在推流且参数未变化，跳过重复启动，pushUrl=$pushUrl, position=$mAudPosition")
                return
            }
            FUUtil.init()
            FUUtil.onCreate()
            // 如果之前在推流，先停止
            if (mPushSucceed) {
                // Any running video push is stopped before a fresh texture view is created and
                // pushed.
                TRTCManager.stopPushVideo(CommonAppConfig.getInstance().getIntUid())
                LogUtil.print(mTag, "停止之前的推流，准备重新启动")
            }
            // If no texture view is returned, nothing is pushed, but mLastPushUserNum is still
            // updated.
            val view = holder.recreatePlayerTextureView()
            view?.let {
                TRTCManager.startPushVideo(it, CommonAppConfig.getInstance().getIntUid(), micPushUserNum)
            }
            mLastPushUserNum = micPushUserNum
            break
        }
        // These fields are what the alreadyPushing check compares on the next call.
        mPushSucceed = true
        mPushUrl = pushUrl
        LogUtil.print(mTag, "开始推流$pushUrl mPushSucceed= $mPushSucceed")
    }

    /**
     * Clears every field that alreadyPushing compares, so the next startVideoPush always restarts.
     */
    override fun stopPush() {
        TRTCManager.stopPushVideo(CommonAppConfig.getInstance().getIntUid())
        mPushSucceed = false
        mPushUrl = null
        mAudPosition = null
        mLastPushUserNum = 9
        LogUtil.print(mTag, "停止推流 mPushSucceed= $mPushSucceed")
    }

    /**
     * Records the user count only when TRTCManager reports that the switch succeeded; otherwise
     * the base class handles it.
     */
    override fun notifyLocalVideoResolutionChange(userNum: Int) {
        if (TRTCManager.switchMicVideoResolution(userNum)) {
            mLastPushUserNum = userNum
            return
        }
        super.notifyLocalVideoResolutionChange(userNum)
    }

    override fun stopPlay(uid: String) {
        stopPlay(getUserPosition(uid))
    }

    /**
     * Finds the holder whose tag equals the position. A position of -1 matches none, so nothing is
     * stopped.
     */
    override fun stopPlay(position: Int) {
        var holder: ChatRoomViewHolder? = null;
        for (o in playerList!!) {
            if (o.tag == position) {
                holder = o as ChatRoomViewHolder?
                break
            }
        }
        holder?.stop()
    }

    override fun stopAllPlay() {
        super.stopAllPlay()
    }

    /**
     * Stores the stream on the seat bean, then rebinds the view in play mode. For a seat with
     * videoStatus -1, playback is stopped first; the holder is rebound anyway.
     */
    override fun playAccStream(uid: String, userStream: String) {
        val position = getUserPosition(uid)
        if (position < 0) {
            return
        }
        val bean = videoList!!.get(position)
        bean.userStream = userStream
        // 用户关闭摄像头时停止拉流
        val isStopStream = bean.videoStatus == -1;
        // A camera-off seat has its playback stopped before it is rebound with the new stream.
        if (isStopStream) {
            stopPlay(position)
        }
        var holder: ChatRoomViewHolder? = null;
        for (o in playerList!!) {
            if (o.tag == position) {
                holder = o as ChatRoomViewHolder?
                break
            }
        }
        holder?.setData(bean, ChatRoom.TYPE_PLAY)

    }

    /**
     * An empty uid gives -1. Otherwise the lowest seat whose uid matches is returned, whatever its
     * status.
     */
    override fun getUserPosition(uid: String): Int {
        if (!TextUtils.isEmpty(uid)) {
            for (i in 0..<mUserCount) {
                val bean = videoList!!.get(i)
                // 只按 uid 匹配，不判断 status
                if (uid == bean?.uid) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Any index outside 0 until mUserCount, including -1 from a failed uid lookup, gives null.
     */
    override fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        if (position >= 0 && position < mUserCount) {
            return videoList!!.get(position)
        }
        return null
    }

    /**
     * An unknown uid gives -1, which the index overload turns into null.
     */
    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        return getUserBean(getUserPosition(toUid))
    }

    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean> {
        return listOf(
        )
    }

    /**
     * Collects one gift target per occupied seat, with type set to the seat index. The list is
     * created lazily, and an empty list is returned when no seat qualifies.
     */
    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        var result : MutableList<LiveVoiceGiftBean>? = null;
        // In a video chat room the scan starts at seat 1, which leaves out the anchor seat.
        var position = if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) 1 else 0
        while (position < mUserCount) {
            val bean = videoList!!.get(position)!!
            if (!bean.isEmpty) {
                val giftBean = LiveVoiceGiftBean()
                giftBean.uid = bean.uid
                giftBean.avatar = bean.avatar
                giftBean.type = position
                ( result ?: mutableListOf<LiveVoiceGiftBean>().also { result = it }).add(giftBean)
            }
            position++
        }
        return result ?: listOf()
    }

    /**
     * Playback and the pusher are released, and pending handler callbacks are removed, before the
     * base class releases the rest.
     */
    override fun release() {
        stopAllPlay()
        TRTCManager.releasePusher()
        mLivePushListener = null
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.release()
    }

    override fun onDestroy() {

    }

    /**
     * Only the paused flag changes; pushing and playback continue.
     */
    override fun onPause() {
        mPaused = true

    }

    override fun onResume() {
        mPaused = false

    }

    fun upUserLeave() {

    }
    /**
     * Gives the chosen seat the left half of the container at full height. The other seats are
     * arranged two per row on the right, and the chosen holder becomes currentBigView.
     */
    private fun applyLayoutZoom(viewPosition: Int) {
        val zoomPlayer = getPlayerAtPosition(viewPosition) ?: return
        val parentWidth = binding.playerGroup.width
        LogUtil.print(mTag,"parent Width " + parentWidth)
        // Example: a width of 1080 gives leftWidth 540 and cells of 270 (267 after the 3-pixel
        // trim). The other eight seats then fill four rows of 270, which is 1080 in height.
        val leftWidth = parentWidth / 2
        zoomPlayer.layoutParams = FrameLayout.LayoutParams(leftWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP or Gravity.START)
        zoomPlayer.contentView.x = 0f
        zoomPlayer.contentView.y = 0f
        zoomPlayer.contentView.requestLayout()
        // Posted so the grid is placed after the enlarged view's layout request has been handled.
        zoomPlayer.contentView.post {
            LogUtil.print(mTag,"zoomPlayer.width " + leftWidth)
            val params = leftWidth / 2
            val list: MutableCollection<ChatRoomViewHolder> = ArrayList()
            for (o in playerList!!) {
                if (o == zoomPlayer) {
                    continue
                }
                list.add(o)
            }
            list.forEachIndexed { i, holder ->
                holder.layoutParams = FrameLayout.LayoutParams(params - 2 - 1, params - 2 - 1)
                // Example: i=0 lands at (540,0), i=1 at (810,0) and i=2 at (540,270).
                holder.x = (i % 2 * params + leftWidth).toFloat()
                holder.y = (i / 2 * params).toFloat()
                LogUtil.print(mTag,"排列 ${i}在 ${holder.x}-${holder.x+params}, ${holder.y}-${holder.y+params} ")
                holder.contentView.requestLayout()
            }
        }
        // Set at once, before the posted arrangement runs, so a zoom arriving in between already
        // sees this holder as enlarged.
        currentBigView = zoomPlayer
    }

    /**
     * Resets every seat to an even columnCount grid and resizes the container to fit. onFinish is
     * called from the last holder's posted callback.
     */
    override fun restoreViews(onFinish: (() -> Unit)?) {
        currentBigView = null
        // Posted so the container width is measured before the cell size is derived from it.
        binding.playerGroup.post(object : Runnable {
            override fun run() {
                val containerWidth = binding.playerGroup.width
                LogUtil.print(mTag, "parent width: $containerWidth")
                // 小窗口大小=容器宽度/列数，四周间距2像素+1像素裁切
                val smallViewSize = (containerWidth / columnCount.toFloat()).toInt()
                // Example: a width of 1080 and 3 columns give 360-pixel cells (357 after the
                // trim). Seat 4 sits at (360,360).
                for ((i, holder) in playerList!!.withIndex()) {
                    val layoutParams =
                        FrameLayout.LayoutParams(smallViewSize - 2 - 1, smallViewSize - 2 - 1)
                    layoutParams.setMargins(2 + 0, 2 + 0, 2 + 0, 2 + 0)
                    holder.layoutParams = layoutParams
                    holder.x = (i % columnCount * smallViewSize).toFloat()
                    holder.y = (i / columnCount * smallViewSize).toFloat()
                    holder.addToParent()
                    holder.contentView.post {
                        LogUtil.print(
                            mTag,
                            "player(${holder.x}, ${holder.y}) width=${holder.width} height=${holder.height}"
                        )
                        // Only the last holder triggers onFinish, which zoom uses to enlarge a
                        // seat once the grid is back.
                        if (i == playerList!!.size - 1) {
                            onFinish?.invoke()
                        }
                    }
                }
                // The height is rows times cell size, for example 9/3 × 360 = 1080. Integer
                // division drops a partial last row.
                binding.playerGroup.layoutParams.height =
                    playerList!!.size / columnCount * smallViewSize
                binding.playerGroup.requestLayout()
            }
        })
    }

    /**
     * -1 restores the grid. Asking for the seat that is already enlarged does nothing.
     */
    override fun zoom(viewPosition: Int, uid: String?) {
        if (viewPosition == -1) {
            runMicZoomWithLayout(null) {
                restoreViews()
            }
            return
        }
        val holder = playerList!!.get(viewPosition) as ChatRoomViewHolder
        if (currentBigView == holder) {
            return
        }
        // When another seat is enlarged, the grid is restored first, and this seat is enlarged
        // from restoreViews' onFinish.
        if (currentBigView != null) {
            runMicZoomWithLayout(viewPosition) { restoreViews { applyLayoutZoom(viewPosition) } }
        } else {
            runMicZoomWithLayout(viewPosition) { applyLayoutZoom(viewPosition) }
        }
    }

    // 沐斯相关
    override fun onMusesMode(isOpen: Boolean?, fromUid: String?) {
        // A null argument counts as off. Every bound bean's music PK amount is reset to "0" and
        // its view is refreshed.
        isMusesMode = isOpen == true
        playerList?.forEach {
            it.userData?.isMusesMode = isMusesMode
            it.userData?.musicPKAmount = "0"
            it.refresh()
        }
    }
    
    /**
     * 更新用户唱歌状态
     * @param queueList 点歌队列数据
     */
    fun updateUserSingStatus(queueList: List<QueueListResponseBean.QueueItemBean>) {
        // Copies the sing status and ticket difference from the queue onto each occupied seat
        // whose uid matches a target_uid. Occupied seats with no match, or with a non-numeric uid,
        // are reset to 0. Empty seats are left untouched.
        Log.d("IXVideoViewHolder", "updateUserSingStatus: 开始更新用户演唱状态，queueList大小=${queueList.size}")
        val singUserMap = mutableMapOf<Int, QueueListResponseBean.QueueItemBean>()
        
        // 构建 uid -> QueueItemBean 的映射
        queueList.forEach { item ->
            val uid = item.target_uid // 这里的uid是Int类型
            // Only the first queue entry per uid is kept. Example: entries for uid 5 with status 1
            // and then 2 leave status 1.
            if (!singUserMap.containsKey(uid)) {
                singUserMap[uid] = item
                Log.d("IXVideoViewHolder", "updateUserSingStatus: 添加用户状态 - targetUid=${uid}, singStatus=${item.sing_status}, ticketDiff=${item.ticket_diff}")
            }
        }
        
        // 更新所有麦位用户的状态
        for (i in 0 until mUserCount) {
            val bean = getUserBean(i)
            if (bean?.isEmpty == false) {
                val uidStr = bean.uid
                // LiveVoiceLinkMicBean的uid是String类型，需要转换为Int进行比较
                val uid = uidStr.toIntOrNull()
                // Seat uids are strings, so only those that parse as integers can match a queue
                // entry.
                if (uid != null && singUserMap.containsKey(uid)) {
                    val queueItem = singUserMap[uid]!!
                    bean.singStatus = queueItem.sing_status
                    bean.ticketDiff = queueItem.ticket_diff
                    Log.d("IXVideoViewHolder", "updateUserSingStatus: 更新用户状态 - 位置=$i, uid=$uid, singStatus=${queueItem.sing_status}, ticketDiff=${queueItem.ticket_diff}")
                } else {
                    // 如果不在队列中，清除状态
                    bean.singStatus = 0
                    bean.ticketDiff = 0
                    Log.d("IXVideoViewHolder", "updateUserSingStatus: 清除用户状态 - 位置=$i, uid=${bean.uid}")
                }
                
                // 刷新UI
                if (i < playerList!!.size) {
                    val holder = playerList!![i]
                    if (holder is ChatRoomPlayerView) {
                        holder.setData(bean, null)
                    }
                }
            }
        }
        Log.d("IXVideoViewHolder", "updateUserSingStatus: 用户演唱状态更新完成")
    }

    /**
     * 更新用户的拍卖状态
     */
    fun updateUserAuction(uid: String, status: Int) {
        // Every occupied seat whose uid matches gets its auction badge shown and the given status,
        // then its player view is rebound.
        for (i in 0 until mUserCount) {
            val liveData = getUserBean(i)
            if (liveData?.isEmpty == false) {
                if (uid == liveData.uid) {
                    liveData.setAuctionShow(true)
                    liveData.auctionStatus = status

                    // 刷新UI
                    if (i < playerList!!.size) {
                        val holder = playerList!![i]
                        if (holder is ChatRoomPlayerView) {
                            holder.setData(liveData, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新用户的退场状态
     */
    fun updateUserLeave(uid: String, type: Boolean) {
        // Sets the foreground flag on every occupied seat matching the uid and rebinds its view.
        // The flag changes before the view is rebound.
        for (i in 0 until mUserCount) {
            val liveData = getUserBean(i)
            if (liveData?.isEmpty == false) {
                if (uid == liveData.uid) {
                    val oldFg = liveData.isIs_foreground
                    liveData.isIs_foreground = type

                    val holder = if (i < playerList!!.size) playerList!![i] else null
                    val playerView = holder as? ChatRoomPlayerView
                    val videoStatus = liveData.videoStatus
                    val childCount = playerView?.binding?.userPlayer?.childCount
                    val userPlayerVis = playerView?.binding?.userPlayer?.visibility
                    val boundUid = playerView?.boundVideoUid

                    // Logs the seat's previous and new flag along with its player view state,
                    // before setData runs.
                    Log.e(
                        "LeaveVideoTrace",
                        "IX.updateUserLeave uid=$uid pos=$i oldFg=$oldFg newFg=$type videoStatus=$videoStatus childCount=$childCount userPlayerVis=$userPlayerVis boundUid=$boundUid"
                    )

                    // 刷新UI
                    playerView?.setData(liveData, null)
                }
            }
        }
    }

    private fun initPkBar() {
    }

    override fun onSendGarland(touid: String?, garlandUrl: String?) {
    }
}
