/*
 * Keeps a fixed set of chat-room mic seats in step with the engine and the screen. It pairs a list
 * of per-seat beans (`videoList`, read by seat index) with a list of seat views (`playerList`,
 * found by `tag`), and drives `TRTCManager` to play remote seat video, switch local capture
 * resolution and mute local audio or video. Full server snapshots come in through the two
 * `showUserList` overloads. They are merged field by field into the existing beans after the old
 * values are saved, and `refreshMicSeatUi` then picks either a full rebind with stream start or a
 * light extra-data refresh. Real-time events such as up or down mic, faces, coin changes and mic
 * or video control each change one bean and rebind its view through `setPlayerAtPosition`. A 2.5 s
 * grace window after up-mic stops a slightly stale server list from wiping the new occupant.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.appConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.LogUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.bean.LiveVoiceMixUserBean
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.interfaces.LivePushListener
import com.torlera.live.utils.MicCardSeatHint
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder
import com.torlera.live.widget.ChatRoomPlayerView
import com.torlera.live.widget.ChatRoomViewHolder
import com.torlera.live.widget.ChatRoomVoiceView
import com.torlera.trtc.TRTCManager

/**
 * Subclasses supply the layout-specific parts: `onMusesMode`, `zoom` and `restoreViews`. `init`
 * fixes the room at 9 seats laid out 3 per row.
 */
abstract class ChatRoom(context: Context, parent: ViewGroup) :
    AbsLiveChatRoomLinkMicViewHolder(context, parent) {

    /**
     * Shows the mic-card hint on at most one seat. When `shouldShow` is false every seat is
     * cleared. Otherwise only seats whose bound `userData` is empty are candidates, and each
     * holder is told true or false depending on whether its list index equals the picked one.
     */
    override fun refreshMicCardHint() {
        if (playerList.isEmpty()) {
            return
        }
        if (!MicCardSeatHint.shouldShow(mContext)) {
            playerList.forEach { it.updateMicCardHint(false) }
            return
        }
        // 仅空麦位；已有人的视频区域不显示提示
        val emptyPositions = playerList.indices.filter { position ->
            playerList[position].userData?.isEmpty() == true
        }
        // For example, if only seats 2 and 5 are empty, `emptyPositions` is [2, 5] and `pick`
        // chooses among them. All other holders, occupied ones included, get false below.
        val hintPosition = MicCardSeatHint.pick(emptyPositions)
        playerList.forEachIndexed { index, player ->
            player.updateMicCardHint(index == hintPosition)
        }
    }

    /**
     * 是否是主播
     */
    fun isAnchor(): Boolean {
        // The role comes only from the host activity's type; no uid is compared.
        return mContext is LiveAnchorActivityV2
    }

    /**
     * Casts the host context, so reading this from a context that is not a `LiveActivityV2` throws
     * `ClassCastException`.
     */
    val stream: String
        get() = (mContext as LiveActivityV2).stream

    /**
     * A null value means no seat is zoomed. It feeds `getMicPushUserNum` and is written only
     * through `onMicZoomLayoutChanged`.
     */
    protected var micZoomedPosition: Int? = null

    open val currentMicZoomedPosition: Int?
        get() = micZoomedPosition

    /**
     * Picks the `userNum` handed to `TRTCManager` for a seat. With `micZoomedPosition` = 2, seat 2
     * gets `MIC_RESOLUTION_ZOOMED` (4) and seat 0 gets `MIC_RESOLUTION_NORMAL` (9).
     */
    protected open fun getMicPushUserNum(position: Int): Int {
        return if (micZoomedPosition == position) {
            MIC_RESOLUTION_ZOOMED
        } else {
            MIC_RESOLUTION_NORMAL
        }
    }

    /**
     * Always records the new zoom first, so `getMicPushUserNum` sees it even when the local user
     * holds no seat. The resolution is switched only when the local user is on a seat.
     */
    protected fun onMicZoomLayoutChanged(zoomedPosition: Int?) {
        micZoomedPosition = zoomedPosition
        val selfUid = appConfig.uid
        val selfPos = getUserPosition(selfUid)
        if (selfPos < 0) {
            return
        }
        // If the local user sits at seat 3, zooming seat 3 gives 4, while zooming seat 1 or
        // clearing the zoom (null) gives 9.
        val targetUserNum = if (zoomedPosition == selfPos) {
            MIC_RESOLUTION_ZOOMED
        } else {
            MIC_RESOLUTION_NORMAL
        }
        notifyLocalVideoResolutionChange(targetUserNum)
    }

    /**
     * The resolution change runs synchronously, before the caller's layout work. `layoutAction` is
     * posted to run on a later main-loop turn, through `mHandler` when one exists or else a fresh
     * main-looper handler.
     */
    protected fun runMicZoomWithLayout(zoomedPosition: Int?, layoutAction: () -> Unit) {
        onMicZoomLayoutChanged(zoomedPosition)
        (mHandler ?: Handler(Looper.getMainLooper())).post {
            layoutAction()
        }
    }

    /** 摄像头已在采集时只切换分辨率，不重建预览 */
    protected fun skipRestartLocalPreviewIfCapturing(pushUrl: String?, targetPosition: Int): Boolean {
        // Returns false and does nothing when the camera is not capturing, so the caller goes on
        // to rebuild the preview. When capturing, it only switches the resolution to the target
        // seat's `userNum` and returns true, so the caller skips the rebuild.
        if (!TRTCManager.isLocalCameraCapturing()) {
            return false
        }
        val targetUserNum = getMicPushUserNum(targetPosition)
        TRTCManager.switchMicVideoResolution(targetUserNum)
        LogUtil.print(mTag, "摄像头已在采集，跳过重建预览 userNum=$targetUserNum")
        Log.e("NineMicTrace", "skipRestartLocalPreviewIfCapturing TRUE pos=$targetPosition userNum=$targetUserNum pushUrl=$pushUrl")
        return true
    }

    /**
     * First asks the engine to switch resolution in place. Only when that returns false does the
     * anchor restart the local preview on seat 0's view with the new `userNum`. An audience member
     * gets no fallback.
     */
    protected open fun notifyLocalVideoResolutionChange(userNum: Int) {
        if (TRTCManager.switchMicVideoResolution(userNum)) {
            return
        }
        if (!isAnchor()) {
            return
        }
        getFirstPreview()?.let { preview ->
            TRTCManager.startPreview(preview, CommonAppConfig.getInstance().intUid, userNum)
        }
    }

    /**
     * Any exception from the engine's pause is swallowed silently.
     */
    override fun pausePush() {
        try {
            TRTCManager.pausePush()
        } catch (e: Exception) {
        }
    }

    /**
     * After resuming the push, the local user's camera-off state is applied again. A seat of -1
     * (not on mic) becomes null, which makes `restoreSelfVideoAfterPush` return at once.
     */
    override fun resumePush() {
        super.resumePush()
        TRTCManager.resumePush()
        val selfUid = appConfig.uid
        val selfPos = getUserPosition(selfUid)
        restoreSelfVideoAfterPush(selfPos.takeIf { it >= 0 })
        Log.e(mTag, "恢复")
    }

    var onRendered: ((res: Number) -> Unit)? = null

    //视频/语音的上麦用户列表
    val videoList: MutableList<LiveVoiceLinkMicBean> = ArrayList()


    //每行的总个数
    var columnCount = 3

    /**
     * Set to 2 by `init`, alongside `columnCount`.
     */
    var columnThreeCount = 2

    /**
     * Pause flag, declared `false` here; nothing in this class reads or writes it again.
     */
    var mPaused = false

    /**
     * Push-success flag, declared `false` here; nothing in this class reads or writes it again.
     */
    var mPushSucceed = false

    /**
     * The last requested local audio mute state. Both `setPushMute` and `setMute` write it.
     */
    var mPushMute = false
    /**
     * Created lazily by `onVoiceRoomFace`. Each message's `what` is the seat index whose face
     * should be cleared, so `removeMessages(position)` cancels the pending clear for one seat.
     * `release` nulls it.
     */
    var mHandler: Handler? = null
    var mLivePushListener: LivePushListener? = null

    /**
     * Holders are found by their `tag` (the seat position) almost everywhere. `getFirstPreview`
     * and `refreshMicCardHint` use list order instead.
     */
    val playerList: MutableList<ChatRoomViewHolder> = mutableListOf()
    var mBgDrawable: Drawable? = null

    /**
     * Copied into each bean's `musesMode` by `showUserList` and `onCoinChanged`.
     */
    var isMusesMode = false

    // 上麦后的保护期：保护期内服务器返回空麦位时保留本地用户
    private val upMicPreserveUntil = LongArray(16)
    /**
     * Paired by index with `upMicPreserveUntil`, with 16 slots. `markUpMicPreserve` ignores seats
     * at index 16 or above.
     */
    private val upMicPreserveUid = arrayOfNulls<String>(16)
    /**
     * Length of the grace window, in milliseconds, used by `markUpMicPreserve`.
     */
    private val UP_MIC_PRESERVE_MS = 2500L

    /**
     * Creates one `ChatRoomPlayerView` per seat, using `mUserCount` as it stands when called (9
     * after `init`). Clicks are routed as follows. An occupied seat opens the user dialog. An
     * anchor tapping an empty seat other than 0 opens the invite window. An audience member who is
     * not on mic and taps an empty seat other than 0 asks to go up mic after a login check. An
     * empty seat 0 does nothing.
     */
    open fun initPlayerView() {
        playerList.addAll((0 until mUserCount).map {
            ChatRoomPlayerView(mContext, getPlayerGroup()).also { player ->
                player.roomType = roomType
                player.onClickItem = { position ->
                    try {
                        // `!!` throws for a position outside the seat range. The catch below logs
                        // it instead of crashing the click.
                        getUserBean(position)!!.let {
                            if (!it.isEmpty()) {
                                (mContext as LiveActivityV2).showUserDialog(it.uid)
                            } else if (mContext is LiveAnchorActivityV2 && it.isEmpty() && position > 0) {
                                (mContext as LiveActivityV2).openInviteWindow()
                            } else if (mContext is LiveAudienceActivityV2) {
                                val activity = mContext as LiveAudienceActivityV2
                                if (!activity.isSelfChatRoomUpMic() && position > 0) {
                                    if (activity.checkLogin()) {
                                        activity.clickVoiceUpMicNoClose(position)
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        LogUtil.print(mTag, e.message ?: "")
                    }
                }
            }

        })
    }

    /**
     * `mRootContainer` must be found before the audience click listener is attached. The seat
     * count and column values set here are the ones `initPlayerView` and the layout use later.
     */
    override fun init() {
        super.init()
        mRootContainer = findViewById(R.id.iv_video_container)
        if (mContext is LiveAudienceActivityV2) mRootContainer?.setOnClickListener { (mContext as LiveAudienceActivityV2).light() }
        mUserCount = 9
        columnCount = 3
        columnThreeCount = 2

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Uses list index 0, not tag 0, so `playerList` must already be populated.
     */
    override fun getFirstPreview(): TextureView? {
        return playerList[0].getPlayerView()
    }

    /**
     * 某个用户上麦
     * @param toUid 上麦用户uid
     * @param toName 上麦用户昵称
     * @param toAvatar 上麦用户头像
     * @param position 上麦位置
     */
    override fun onUserUpMic(toUid: String, toName: String, toAvatar: String, garland: String?, position: Int) {
        // An empty uid or a position outside 0 until `mUserCount` aborts before any state changes.
        if (TextUtils.isEmpty(toUid)) {
            Log.e("NineMicTrace", "onUserUpMic abort empty uid pos=$position")
            return
        }
        if (position !in 0 until mUserCount) {
            LogUtil.print(mTag, "onUserUpMic: position无效，uid=$toUid, position=$position")
            Log.e("NineMicTrace", "onUserUpMic abort invalid pos=$position uid=$toUid mUserCount=$mUserCount")
            return
        }
        // The existing bean object is changed in place, not replaced.
        val oldUser = videoList[position]
        val prevUid = oldUser.uid
        Log.e("NineMicTrace", "onUserUpMic uid=$toUid name=$toName pos=$position prevUid=$prevUid empty=${oldUser.isEmpty()}")
        
        // 如果该麦位之前有其他用户，先停止其视频播放
        val isPositionVacant = isVacantMicUid(prevUid)
        // The old video is stopped only when the seat held a real user (not null, "" or "0") who
        // differs from the newcomer. The same user re-entering keeps playing.
        if (!isPositionVacant && prevUid != toUid) {
            // 查找该麦位对应的播放器并停止播放
            playerList.find { it.tag == position }?.stop()
            LogUtil.print(mTag, "onUserUpMic: 麦位${position}换人 $prevUid -> ${toUid}，已停止旧视频")
        }
        
        // Face and stream are reset. The newcomer's `userStream` stays null until a later list or
        // `playAccStream` supplies it.
        val bean = oldUser
        bean.uid = toUid
        bean.userName = toName
        bean.avatar = toAvatar
        bean.status = 1
        bean.faceIndex = -1
        bean.userStream = null
        bean.garlandUrl = garland
        // Starts the 2500 ms grace, so a server list that still shows this seat as vacant does not
        // undo the up-mic.
        markUpMicPreserve(position, toUid)
        // Drops any pending face-clear for this seat, since the face was just reset to -1.
        mHandler?.removeMessages(position)
        // A failure while binding the view is swallowed, so the server refresh below still runs.
        try {
            setPlayerAtPosition(position, bean)
            if (bean.uid == appConfig.uid) {
                muteMyPlayer(position)
            }
        } catch (e: Throwable) {
        }
        
        // 用户上麦后轻量刷新麦位附加数据
        try {
            val liveActivity = mContext as? LiveActivityV2
            val liveUid = liveActivity?.liveUid
            // The refresh needs both a live uid and a stream. Reading `stream` can throw for a
            // non-`LiveActivityV2` host; that is caught by the outer `catch`.
            if (!liveUid.isNullOrEmpty() && !this.stream.isNullOrEmpty()) {
                LogUtil.print(mTag, "用户上麦后轻量刷新麦位附加数据 - uid: $toUid, position: $position")
                LiveHttpUtil.getUserMicList(appConfig.uid, this.stream, liveUid, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                        // Only `code == 0` with at least one info string is parsed. The first
                        // string must hold a `mic_list` array.
                        if (code == 0 && info != null && info.isNotEmpty()) {
                            try {
                                val obj = JSONUtil.parseObject(info[0])
                                val arr = obj?.getJSONArray("mic_list")
                                if (arr != null) {
                                    refreshMicListExtraFromServer(arr)
                                    LogUtil.print(mTag, "用户上麦后轻量刷新完成 - uid: $toUid")
                                }
                            } catch (e: Exception) {
                                LogUtil.print(mTag, "用户上麦后轻量刷新失败: ${e.message}")
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            LogUtil.print(mTag, "用户上麦后轻量刷新异常: ${e.message}")
        }
    }

    /**
     * 用服务器 mic_list 刷新 uid 一致的麦位的附加数据
     */
    private fun refreshMicListExtraFromServer(arr: JSONArray) {
        // Bounds the loop by all three sizes. For example, a 12-entry array with `mUserCount` 9
        // and 9 beans gives n = 9.
        val n = minOf(arr.size, mUserCount).coerceAtMost(videoList.size)
        // Server entries are matched to seats by array index. A seat is skipped when the server id
        // is missing, the local uid is empty, or the two differ, so this pass never changes who
        // sits where.
        for (i in 0 until n) {
            val bean = videoList[i]
            val obj = arr.getJSONObject(i) ?: continue
            val serverUid = JSONUtil.getStringOrNull(obj, "id")
            if (serverUid.isNullOrEmpty()) {
                continue
            }
            val localUid = bean.uid
            if (localUid.isNullOrEmpty() || serverUid != localUid) {
                continue
            }
            // Only a bean that actually changed is rebound, and with the `MIC_LIST_EXTRA` payload
            // instead of a full bind.
            if (applyMicExtraFields(bean, obj)) {
                setPlayerAtPosition(i, bean, MIC_LIST_EXTRA)
            }
        }
    }

    /** 是否修改了 bean（用于避免无变化也调用 setPlayerAtPosition） */
    private fun applyMicExtraFields(bean: LiveVoiceLinkMicBean, obj: JSONObject): Boolean {
        // Old values are captured before any write so the return value can compare before and
        // after.
        val oldGiftIcon = bean.giftIcon
        val oldGiftId = bean.giftId
        val oldGarland = bean.garlandUrl
        val oldStatus = bean.status
        val oldVideo = bean.videoStatus
        val oldFg = bean.isIs_foreground
        val oldRole = bean.roleType
        val oldCoin = bean.coinAmount
        val dstUid = JSONUtil.getStringOrNull(obj, "id")
        // Coins go through the never-decrease rule in `applyCoinAmountFromServer`, which returns
        // true even when the server value merely equals the local one.
        var coinChanged = applyCoinAmountFromServer(
            bean, oldUid = bean.uid, serverUid = dstUid,
            serverCoinAmount = JSONUtil.getStringOrNull(obj, "coin_amount")
        )
        // Gift icon and garland are overwritten only by non-empty values, and gift id and role
        // only by values of 0 or more, so missing fields keep what the seat already had.
        JSONUtil.getStringOrNull(obj, "gifticon").let { if (it.isNotEmpty()) bean.giftIcon = it }
        JSONUtil.getIntOrNull(obj, "giftId").let { if (it >= 0) bean.giftId = it }
        JSONUtil.getStringOrNull(obj, "garland_url").let { if (it.isNotEmpty()) bean.garlandUrl = it }
        // The mic and video statuses are written only when their key is present, even if the
        // present value is empty.
        if (obj.containsKey("mic_status")) {
            bean.status = JSONUtil.getIntOrNull(obj, "mic_status")
        }
        if (obj.containsKey("video_status")) {
            bean.videoStatus = JSONUtil.getIntOrNull(obj, "video_status")
        }
        // Foreground is written only when the server gives a boolean.
        JSONUtil.getBoolOrNull(obj, "is_foreground")?.let { bean.isIs_foreground = it }
        JSONUtil.getIntOrNull(obj, "role_type").let { if (it >= 0) bean.roleType = it }

        return coinChanged
            || oldGiftIcon != bean.giftIcon
            || oldGiftId != bean.giftId
            || oldGarland != bean.garlandUrl
            || oldStatus != bean.status
            || oldVideo != bean.videoStatus
            || oldFg != bean.isIs_foreground
            || oldRole != bean.roleType
            || oldCoin != bean.coinAmount
    }

    /**
     * 按服务器数据更新麦位钻石数量，仅在新值不小于当前值时写入
     */
    private fun applyCoinAmountFromServer(
        bean: LiveVoiceLinkMicBean,
        oldUid: String?,
        serverUid: String?,
        serverCoinAmount: String?
    ): Boolean {
        // Never lets a seat's coin amount go down. A seat that is vacant on both sides and already
        // at "0" is left alone. An empty or "0" server value is ignored. An empty or "0" local
        // value simply takes the server value.
        val local = bean.coinAmount
        if ((oldUid.isNullOrEmpty() && serverUid.isNullOrEmpty()) && local == "0") {
            // 本地空麦
            return false
        }
        // 服务器返回为空
        if (serverCoinAmount.isNullOrEmpty() || serverCoinAmount == "0") {
            return false
        }
        // With two numbers the larger wins, and equal counts as an update. For example, local
        // "120" with server "95" keeps 120 and returns false, while server "120" rewrites it and
        // returns true.
        if (!local.isNullOrEmpty() && local != "0") {
            try {
                val serverValue = serverCoinAmount.toLongOrNull()
                val localValue = local.toLongOrNull()
                if (serverValue != null && localValue != null) {
                    return if (serverValue >= localValue) {
                        bean.coinAmount = serverCoinAmount
                        true
                    } else {
                        false
                    }
                }
                // 字符串比较
                return if (serverCoinAmount.compareTo(local) >= 0) {
                    bean.coinAmount = serverCoinAmount
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                LogUtil.print(mTag, "比较钻石数量失败: ${e.message}")
                return false
            }
        }
        bean.coinAmount = serverCoinAmount
        return true
    }

    /**
     * Null and "" count as the same value. For example, (null, "") gives true and ("a", null)
     * gives false.
     */
    private fun sameMicValue(a: String?, b: String?): Boolean {
        if (a.isNullOrEmpty() && b.isNullOrEmpty()) {
            return true
        }
        return a == b
    }

    /** 身份或视频变化时整行刷新并起播，仅附加数据变化时只刷新附加数据 */
    private fun refreshMicSeatUi(
        position: Int,
        bean: LiveVoiceLinkMicBean,
        oldUid: String?,
        oldAvatar: String?,
        oldUserName: String?,
        oldStatus: Int,
        oldVideoStatus: Int,
        oldUserStream: String?,
        oldCoinAmount: String?,
        oldGarlandUrl: String?,
        oldRoleType: Int,
        oldGiftIcon: String?,
        oldForeground: Boolean
    ) {
        // A seat that was vacant and is still empty needs no UI work at all.
        if (isVacantMicUid(oldUid) && bean.isEmpty()) {
            return
        }
        // A change to uid, avatar, stream or video status counts as an identity change. Only that
        // kind starts or stops playback; a name, status, coin, garland, role, gift or foreground
        // change alone only refreshes the seat's extras. A face change alone triggers neither.
        val micIdentityChanged = !sameMicValue(oldUid, bean.uid)
            || !sameMicValue(oldAvatar, bean.avatar)
            || !sameMicValue(oldUserStream, bean.userStream)
            || oldVideoStatus != bean.videoStatus
        val micExtraChanged = !sameMicValue(oldUserName, bean.userName)
            || oldStatus != bean.status
            || !sameMicValue(oldCoinAmount, bean.coinAmount)
            || !sameMicValue(oldGarlandUrl, bean.garlandUrl)
            || oldRoleType != bean.roleType
            || !sameMicValue(oldGiftIcon, bean.giftIcon)
            || oldForeground != bean.isIs_foreground
        when {
            micIdentityChanged -> {
                Log.e("NineMicTrace", "refreshMicSeatUi identityChanged pos=$position uid=${bean.uid} empty=${bean.isEmpty()} oldUid=$oldUid videoStatus=${bean.videoStatus} oldVideo=$oldVideoStatus stream=${bean.userStream}")
                // Full bind first, then `applyMicVideoStream` starts or stops the remote stream
                // for the seat.
                setPlayerAtPosition(position, bean, TYPE_PLAY)
                applyMicVideoStream(position, bean)
                resumePush(bean, position)
                if (bean.uid == appConfig.uid) {
                    // `Handler()` binds to the calling thread's looper. The local user's own
                    // player is handled again one second later.
                    Handler().postDelayed({
                        muteMyPlayer(position)
                    }, 1000)
                }
            }
            // Only extra data changed, so the lighter `MIC_LIST_EXTRA` payload is used.
            micExtraChanged -> {
                setPlayerAtPosition(position, bean, MIC_LIST_EXTRA)
            }
        }
    }

    override fun onVoiceRoomFace(uid: String, faceIndex: Int) {
        // Without a random value, 0 is used.
        onVoiceRoomFace(uid, faceIndex, 0)
    }

    /**
     * 显示麦位表情，5秒后清除
     */
    override fun onVoiceRoomFace(uid: String, faceIndex: Int, random: Int) {
        // Shows a face on the sender's seat and clears it 5 s later. A new face on the same seat
        // cancels the pending clear first, so the 5 s restarts from the latest face.
        val position = getUserPosition(uid)
        if (position >= 0 && position < mUserCount) {
            val bean = videoList[position]
            bean.faceIndex = faceIndex
            bean.faceRandom = random
            setPlayerAtPosition(position, bean)
            if (mHandler == null) {
                // The handler is created on the calling thread's looper. `msg.what` is used
                // directly as the seat index into `videoList`.
                mHandler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        val what = msg.what
                        val faceBean = videoList[what]
                        faceBean.faceIndex = -1
                        faceBean.faceRandom = 0
                        setPlayerAtPosition(what, faceBean)
                    }
                }
            } else {
                mHandler!!.removeMessages(position)
            }
            mHandler!!.sendEmptyMessageDelayed(position, 5000L)
        }
    }

    /**
     * 某个用户下麦
     * @param uid 下麦用户uid
     */
    override fun onUserDownMic(uid: String) {
        // An unknown uid maps to -1, which the range check in the position overload ignores.
        onUserDownMic(getUserPosition(uid))
    }

    /**
     * 某个用户下麦
     * @param position 下麦用户位置
     */
    override fun onUserDownMic(position: Int) {
        // Out-of-range positions do nothing.
        if (position !in 0 until mUserCount) {
            return
        }
        // The seat's grace slot is cleared so a later server list is taken as-is for this seat.
        if (position in 0 until upMicPreserveUntil.size) {
            upMicPreserveUntil[position] = 0L
            upMicPreserveUid[position] = null
        }
        val bean = videoList[position]
        playerList.find { it.tag == position }?.stop()
        //重置视频显示控件数据
        bean.uid = null
        bean.userName = null
        bean.avatar = null
        bean.status = 0
        bean.videoStatus = 0
        bean.faceIndex = -1
        bean.userStream = null
        bean.roleType = 0
        bean.coinAmount = "0"
        bean.musicPKAmount = "0"
        mHandler?.removeMessages(position)
        setPlayerAtPosition(position, bean)
        LogUtil.print(mTag, "onUserDownMic: 用户下麦，位置=${position}，已清除视频画面")
        // Logs the caller's stack through a `Throwable`; nothing is thrown.
        Log.e("NineMicTrace", "onUserDownMic pos=$position", Throwable("onUserDownMic-stack"))
    }

    /**
     * 主播控制某个位置用户语音麦克风状态
     * @param position 位置
     * @param status 麦克风状态
     */
    override fun onControlMicPosition(position: Int, status: Int) {
        // The status is stored and the seat rebound for whoever sits there.
        val bean = videoList[position]
        //设置用户麦克风状态
        bean.status = status
        bean.justUpdate = true
        setPlayerAtPosition(position, bean)
        LogUtil.print(mTag, "在麦位" + (position + 1) + "设置状态" + status)
        // 如果是操作自己（position匹配且uid匹配），设置RTC静音状态
        // 注意：status == -1 表示静音
        if (position >= 0 && position < videoList.size) {
            val bean = videoList[position]
            if (!bean.isEmpty() && bean.uid == appConfig.uid) {
                val shouldMute = status == -1
                LogUtil.print(mTag, "onControlMicPosition: 操作的是自己（position=$position, uid=${bean.uid}），设置RTC静音状态: $shouldMute (status=$status)")
                setPushMute(shouldMute)
            }
        }
    }

    /**
     * 控制用户视频开关
     */
    override fun onControlVideoPosition(position: Int, status: Int) {
        // Out-of-range positions do nothing.
        if (position < 0 || position >= videoList.size) {
            return
        }

        val bean = videoList[position]
        bean.videoStatus = status
        bean.justUpdate = true

        // 如果是自己的摄像头状态改变，处理本地摄像头显示
        if (!bean.isEmpty() && bean.uid == appConfig.uid) {
            setPlayerAtPosition(position, bean)
            val playerHolder = playerList.find { it.tag == position }
            val container = playerHolder?.getPlayerContainer()
            when (status) {
                -1 -> {
                    // The `userNum` comes from `localVideoControlUserNum`, which is 4 unless a
                    // subclass overrides it.
                    TRTCManager.muteMineVideo(true, null, localVideoControlUserNum(position))
                }

                1 -> {
                    // 摄像头仍在采集且已有预览时只取消视频静音
                    val userNum = localVideoControlUserNum(position)
                    if (TRTCManager.isLocalCameraCapturing() && container != null && container.childCount > 0) {
                        TRTCManager.muteMineVideo(false, null, userNum)
                    } else {
                        TRTCManager.muteMineVideo(false, playerHolder?.getPlayerView(), userNum)
                    }
                }
            }
        } else if (!bean.isEmpty()) {
            // 对方视频状态变化
            when (status) {
                -1 -> {
                    stopPlay(position)
                    setPlayerAtPosition(position, bean)
                }

                1 -> {
                    setPlayerAtPosition(position, bean)
                    playAccStream(bean.uid, bean.userStream ?: "")
                }
            }
        } else {
            // 空麦位，直接刷新麦位数据
            setPlayerAtPosition(position, bean)
        }
    }

    /**
     * Runs only for the local user's own seat when its camera is marked off. It sends -1 again so
     * the engine mutes local video after the push resumes. For example, a local user at seat 4
     * with `videoStatus` -1 leads to `muteMineVideo(true, null, 4)` with the default `userNum`.
     */
    protected fun restoreSelfVideoAfterPush(audPosition: Int?) {
        if (audPosition == null || audPosition !in videoList.indices) {
            return
        }
        val selfBean = videoList.getOrNull(audPosition) ?: return
        if (selfBean.isEmpty() || selfBean.uid != appConfig.uid) {
            return
        }
        if (selfBean.videoStatus != -1) {
            return
        }
        onControlVideoPosition(audPosition, -1)
    }

    /**
     * 停止播放,用户刷出数据的时候进行调用
     * @param uid uid
     */
    override fun stopPlay(uid: String) {
        // An unknown uid gives -1, which stops a holder only if one is tagged -1.
        stopPlay(getUserPosition(uid))
    }

    /**
     * 停止播放,用户刷出数据的时候进行调用
     * @param position position
     */
    override fun stopPlay(position: Int) {
        playerList.find { it.tag == position }?.stop()
    }

    /**
     * 停止所有位置视频播放,在退出页面和断开连接的时候需要进行调用
     */
    override fun stopAllPlay() {
        // Stops each holder in list order. An exception stops the loop, and the holders after it
        // are not stopped. The error is logged.
        super.stopAllPlay()
        try {
            playerList.forEach {
                it.stop()
            }
        } catch (e: Throwable) {
            LogUtil.print(mTag, e.message.toString())
        }
    }

    /**
     * Only `ChatRoomPlayerView` holders get the color; any other holder type is logged and
     * skipped.
     */
    fun refreshPkMicIndexColors() {
        Log.e("PkMicColor", "ChatRoom.refreshPkMicIndexColors playerSize=${playerList.size} types=${playerList.joinToString { it.javaClass.simpleName }}")
        for (holder in playerList) {
            val player = holder as? ChatRoomPlayerView
            if (player != null) {
                player.applyPkMicIndexColor()
                continue
            }
            Log.e("PkMicColor", "seat tag=${holder.tag} 不是 ChatRoomPlayerView: ${holder.javaClass.simpleName}")
        }
    }

    /**
     * 按麦位视频状态起播或停止对方视频流
     */
    protected fun applyMicVideoStream(position: Int, bean: LiveVoiceLinkMicBean) {
        // Decides playback for a remote seat. An empty seat is skipped. The local user's own seat
        // never plays its own stream and is only rebound when the camera is off. A remote
        // camera-off seat is stopped and rebound. Seat 0 in a non-voice room is not started here.
        // All other seats start with the stored stream, or "" when there is none.
        val isVoiceRoom = (mContext as? LiveActivityV2)?.isChatRoomVoice() == true
        if (bean.isEmpty()) {
            Log.e("NineMicTrace", "applyMicVideoStream skip empty pos=$position")
            return
        }
        if (bean.uid == appConfig.uid) {
            Log.e("NineMicTrace", "applyMicVideoStream self skip play pos=$position videoStatus=${bean.videoStatus}")
            if (bean.videoStatus == -1) {
                playerList.find { it.tag == position }?.setData(bean, TYPE_PLAY)
            }
            return
        }
        if (bean.videoStatus == -1) {
            stopPlay(position)
            playerList.find { it.tag == position }?.setData(bean, TYPE_PLAY)
            return
        }
        if (!isVoiceRoom && position == 0) {
            return
        }
        try {
            playAccStream(bean.uid, bean.userStream ?: "")
        } catch (e: Exception) {
            LogUtil.print(mTag, "applyMicVideoStream 失败: ${e.message}")
        }
    }

    /**
     * 设置静音模式
     * @param pushMute
     */
    override fun setPushMute(pushMute: Boolean) {
        // Records the state, then `setMute` applies it to the engine and to the local user's own
        // bean.
        mPushMute = pushMute
        setMute(pushMute)
    }

    /**
     * 接收钻石数量变动更新相应麦位数据
     */
    override fun onCoinChanged(bean: LiveCoinChangeBean?) {
        // Updates each occupied seat's coin amount from the pushed list, using the same
        // never-decrease rule as the server path. Only updated seats are rebound, with the
        // `MIC_LIST_EXTRA` payload.
        super.onCoinChanged(bean)
        if (bean == null || bean.coinList.isNullOrEmpty()) {
            LogUtil.print(mTag, "onCoinChanged: bean为空或coinList为空，跳过更新")
            return
        }
        
        val coinList = bean.coinList!!
        LogUtil.print(mTag, "onCoinChanged: 收到更新，coinList size=${coinList.size}")
        coinList.forEach { liveCoin ->
            LogUtil.print(mTag, "onCoinChanged: liveCoin数组 - uid=${liveCoin.uid}, coin=${liveCoin.coin}")
        }
        
        // Every seat is checked, not only up to `mUserCount`.
        for ((position, vu) in videoList.withIndex()) {
            LogUtil.print(mTag, "onCoinChanged: 检查麦位$position, vu.uid=${vu.uid}, vu.coinAmount=${vu.coinAmount}")
            
            // Seats with no uid are skipped.
            if (!vu.uid.isNullOrEmpty()) {
                // 查找匹配的coin数据（直接比较字符串，也尝试转换为Long比较数值）
                val coin = coinList.firstOrNull { lc ->
                    val lcUidTrimmed = lc.uid?.trim() ?: ""
                    // Uids are trimmed, then compared as strings and, failing that, as numbers.
                    // For example, " 0123" and "123" match through 123 == 123. The first matching
                    // entry wins.
                    val vuUidTrimmed = vu.uid?.trim() ?: ""
                    
                    // 先尝试字符串比较
                    if (lcUidTrimmed == vuUidTrimmed) {
                        true
                    } else {
                        // 如果字符串不匹配，尝试转换为Long进行数值比较
                        val lcUidLong = lcUidTrimmed.toLongOrNull()
                        val vuUidLong = vuUidTrimmed.toLongOrNull()
                        if (lcUidLong != null && vuUidLong != null && lcUidLong == vuUidLong) {
                            LogUtil.print(mTag, "onCoinChanged: 麦位${position}通过数值比较匹配成功 - coinUid='$lcUidTrimmed', vuUid='$vuUidTrimmed'")
                            true
                        } else {
                            false
                        }
                    }
                }
                
                // No match leaves the seat untouched; the details are only logged.
                if (coin == null) {
                    LogUtil.print(mTag, "onCoinChanged: 麦位${position}的uid='${vu.uid}'在liveCoin数组中未找到匹配项")
                    // 打印所有liveCoin数组项用于调试
                    coinList.forEach { liveCoin ->
                        LogUtil.print(mTag, "onCoinChanged: liveCoin数组项 - uid='${liveCoin.uid}' (类型=${liveCoin.uid?.javaClass?.simpleName}, 长度=${liveCoin.uid?.length}), coin=${liveCoin.coin}")
                    }
                    LogUtil.print(mTag, "onCoinChanged: 麦位${position}的vu.uid='${vu.uid}' (类型=${vu.uid?.javaClass?.simpleName}, 长度=${vu.uid?.length})")
                } else {
                    LogUtil.print(mTag, "onCoinChanged: 麦位${position}的uid=${vu.uid}匹配成功，找到coin=${coin.coin}")
                    
                    // 更新钻石数量：只在新值不小于当前值时更新
                    val oldCoinAmount = vu.coinAmount
                    val newCoinAmount = coin.coin
                    
                    // 跳过空值或0值，保持当前值
                    if (!newCoinAmount.isNullOrEmpty() && newCoinAmount != "0") {
                        // 如果当前值为空或0，直接使用新值
                        if (oldCoinAmount.isNullOrEmpty() || oldCoinAmount == "0") {
                            // An empty or "0" current value takes the new amount outright.
                            vu.coinAmount = newCoinAmount
                            LogUtil.print(mTag, "更新麦位${position}的钻石数量：当前值为空或0，使用新值=$newCoinAmount")
                        } else {
                            // 比较新旧值，只在新值不小于当前值时更新
                            try {
                                val newCoinLong = newCoinAmount.toLongOrNull()
                                val oldCoinLong = oldCoinAmount.toLongOrNull()
                                
                                // Both values are numbers: the update goes ahead only when new >=
                                // old. For example, old "300" with new "250" skips the seat, while
                                // new "300" updates it.
                                if (newCoinLong != null) {
                                    if (oldCoinLong != null) {
                                        if (newCoinLong < oldCoinLong) {
                                            LogUtil.print(mTag, "跳过更新麦位${position}的钻石数量：新值=$newCoinAmount < 当前值=${oldCoinAmount}，保持当前值")
                                            // `continue` skips the rebind below, so a rejected
                                            // amount also leaves `musicPKAmount` unchanged.
                                            continue
                                        }
                                        vu.coinAmount = newCoinAmount
                                        LogUtil.print(mTag, "更新麦位${position}的钻石数量：新值=$newCoinAmount >= 当前值=${oldCoinAmount}，使用新值")
                                    } else {
                                        // A numeric new value replaces a non-numeric old value.
                                        vu.coinAmount = newCoinAmount
                                        LogUtil.print(mTag, "更新麦位${position}的钻石数量（当前值无法转换为Long，直接使用新值）：新值=${newCoinAmount}，当前值=$oldCoinAmount")
                                    }
                                } else {
                                    // 新值无法转换为Long时按字符串比较
                                    if (newCoinAmount.compareTo(oldCoinAmount) < 0) {
                                        LogUtil.print(mTag, "跳过更新麦位${position}的钻石数量（字符串比较）：新值=$newCoinAmount < 当前值=$oldCoinAmount")
                                        continue
                                    }
                                    vu.coinAmount = newCoinAmount
                                    LogUtil.print(mTag, "更新麦位${position}的钻石数量（字符串比较）：新值=$newCoinAmount >= 当前值=$oldCoinAmount")
                                }
                            } catch (e: Exception) {
                                // 转换异常，直接使用新值
                                vu.coinAmount = newCoinAmount
                                LogUtil.print(mTag, "比较钻石数量异常: ${e.message}，使用新值=$newCoinAmount")
                            }
                        }
                    } else {
                        // An empty or "0" incoming amount never clears a seat.
                        LogUtil.print(mTag, "跳过更新麦位${position}的钻石数量：新值为空或0，保持当前值=$oldCoinAmount")
                        continue
                    }
                    
                    // Reached only when the coin amount was written. The seat then also takes the
                    // muses mode and the music amount from the pushed entry.
                    vu.justUpdate = true
                    vu.musesMode = isMusesMode
                    vu.musicPKAmount = coin.musicPkAmount
                    setPlayerAtPosition(position, vu, MIC_LIST_EXTRA)
                }
            } else {
                LogUtil.print(mTag, "onCoinChanged: 麦位${position}的uid为空，跳过")
            }
        }
    }

    /**
     * Applies the mute to the engine and to the local user's own bean status (-1 muted, 1 open)
     * without rebinding the view. When the local user holds no seat the index is -1, and the
     * resulting exception is swallowed.
     */
    fun setMute(pushMute: Boolean) {
        LogUtil.print(mTag, "setMute: 开始设置静音状态 - $pushMute (开麦=${!pushMute})")
        
        TRTCManager.muteMineAudio(pushMute)
        mPushMute = pushMute
        
        try {
            val userPosition = getUserPosition(appConfig.uid)
            val mineUserBean = videoList[userPosition]
            if (!mineUserBean.isEmpty()) {
                LogUtil.print(mTag, mineUserBean.userName + " 静音 " + pushMute)
                //设置为静音
                mineUserBean.status = if (pushMute) -1 else 1
            }
        } catch (ignored: Throwable) {
        }
        
        // 延迟验证RTC状态是否真正更新
        Handler(Looper.getMainLooper()).postDelayed({
            // 200 ms later the engine's actual state is compared with the request and applied once
            // more if it differs. There is no further retry.
            try {
                val actualMuteState = TRTCManager.isLocalAudioMuted()
                if (actualMuteState != pushMute) {
                    LogUtil.print(mTag, "setMute: 延迟检查发现RTC状态不一致 - 期望: $pushMute (开麦=${!pushMute}), RTC: $actualMuteState (开麦=${!actualMuteState})，重新设置")
                    // 如果状态不一致，重新设置
                    TRTCManager.muteMineAudio(pushMute)
                } else {
                    LogUtil.print(mTag, "setMute: ✓ 成功：RTC状态已正确同步: $pushMute (开麦=${!pushMute})")
                }
            } catch (e: Exception) {
                LogUtil.print(mTag, "setMute: 延迟检查失败: ${e.message}")
            }
        }, 200) // 延迟200ms验证
    }


    /**
     * 根据uid获取视频显示位置
     * @param uid 用户uid
     */
    override fun getUserPosition(uid: String): Int {
        //查找当前上麦的用户列表
        if (!TextUtils.isEmpty(uid)) {
            // Scans only seats 0 until `mUserCount`, and the first match wins. An exception on any
            // index is ignored. An empty uid or no match gives -1.
            for (i in 0 until mUserCount) {
                try {
                    if ((uid == videoList[i].uid)) {
                        return i
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        return -1
    }

    /**
     * 获取指定位置播放器
     */
    fun getPlayerAtPosition(tag: Any): ChatRoomViewHolder? {
        // Looks the holder up by `tag`. No match, or any exception, gives null.
        return try {
            playerList.find { it.tag == tag }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 设置指定位置播放器的数据
     * @param tag Any
     * @param userBean LiveVoiceLinkMicBean ?
     */
    fun setPlayerAtPosition(tag: Any, userBean: LiveVoiceLinkMicBean?, payload: Any? = null) {
        // A null payload means a full bind. Callers pass `MIC_LIST_EXTRA` for extra-data updates
        // and `TYPE_PLAY` on identity changes. A seat with no holder is logged and skipped, and
        // bind errors are logged, not rethrown.
        LogUtil.print(mTag, "设置用户数据position$tag, ${userBean?.userName}  status:${userBean?.status} coinAmount:${userBean?.coinAmount} payload=$payload")
        try {
            val player = playerList.find { it.tag == tag }
            if (player == null) {
                LogUtil.print(mTag, "未找到麦位${tag}的playerView, playerList size=${playerList.size}, tags=${playerList.map { it.tag }}")
                return
            }
            player.bindUserData(userBean, payload)
            LogUtil.print(mTag, "成功设置麦位${tag}的钻石数量: ${userBean?.coinAmount}")
        } catch (e: Throwable) {
            LogUtil.print(mTag, "设置麦位${tag}数据失败: ${e.message}")
            e.printStackTrace()
        }
    }

    abstract fun onMusesMode(isOpen: Boolean? = false, fromUid: String? = null)

    /**
     * 赠送花环回调
     */
    override fun onSendGarland(touid: String?, garlandUrl: String?) {
        // 子类可以重写此方法来处理花环显示
    }

    /**
     * 播放对方视频流
     */
    override fun playAccStream(uid: String, userStream: String) {
        // Starts remote playback for a uid's seat and stores the stream on its bean first. On a
        // video holder, a camera-off seat is stopped and rebound. Otherwise the player is shown
        // and reused when it is already bound to this uid, has a child view, and the engine
        // reports the remote view as bound. Any failure, including a non-numeric uid in `toInt()`,
        // is caught below, logged, and followed by a log upload.
        try {
            val position = getUserPosition(uid)
            if (position >= 0 && position < mUserCount) {
                val bean = videoList[position]
                bean.userStream = userStream
                val holder = playerList.find { it.tag == position }
                if (holder != null) {
                    val boundVideoUid = holder.boundVideoUid
                    if (holder is ChatRoomPlayerView && bean.videoStatus == -1) {
                        stopPlay(position)
                        holder.setData(bean, TYPE_PLAY)
                    } else if (holder is ChatRoomPlayerView) {
                        holder.binding.userPlayer.visibility = View.VISIBLE
                        holder.binding.viewEmpty.visibility = View.INVISIBLE
                        // A uid that is not numeric counts as not bound.
                        val remoteBound = uid.toIntOrNull()?.let { TRTCManager.isRemoteViewBound(it) } == true
                        if (holder.boundVideoUid == uid && holder.binding.userPlayer.childCount > 0 && remoteBound) {
                            LogUtil.print(mTag, "麦位${position + 1}已绑定渲染控件，跳过重复起播")
                        } else {
                            var playerView = holder.getPlayerView()
                            val userChanged = boundVideoUid != uid
                            // A new `TextureView` is made when there is none, its surface was
                            // released, or the seat now shows a different uid. The previous uid's
                            // stream is stopped first.
                            val needRecreate = playerView == null
                                || playerView.surfaceTexture?.isReleased == true
                                || userChanged
                            if (needRecreate) {
                                if (boundVideoUid != null && boundVideoUid != uid) {
                                    try {
                                        TRTCManager.stopPlayRTC(boundVideoUid.toInt())
                                        LogUtil.print(mTag, "麦位${position + 1}停止旧流，oldUid=$boundVideoUid, newUid=$uid")
                                    } catch (e: Exception) {
                                        LogUtil.print(mTag, "停止旧流失败: ${e.message}")
                                    }
                                }
                                LogUtil.print(mTag, "麦位${position + 1}重新创建TextureView（用户改变或SurfaceTexture已释放）")
                                holder.binding.userPlayer.removeAllViews()
                                playerView = TextureView(mContext)
                                playerView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                holder.binding.userPlayer.addView(playerView)
                                // Cleared until playback actually starts, so a start that never
                                // happens is not treated as bound.
                                holder.boundVideoUid = null
                            } else {
                                LogUtil.print(mTag, "麦位${position + 1}复用现有TextureView，避免闪烁")
                            }
                            val view = playerView
                            if (view != null) {
                                view.post {
                                    // Playback is posted so the view has a chance to be laid out.
                                    // The seat is checked first, and playback is abandoned if it
                                    // no longer holds this uid.
                                    if (videoList.getOrNull(position)?.uid != uid) {
                                        LogUtil.print(mTag, "麦位${position + 1}用户已下麦或改变，取消播放，uid=$uid")
                                        return@post
                                    }
                                    if (view.width > 0 && view.height > 0) {
                                        TRTCManager.startPlayRTC(uid.toInt(), view)
                                        holder.boundVideoUid = uid
                                        LogUtil.print(mTag, "主播端开始播放麦位${position + 1}的视频流: $uid")
                                    } else {
                                        LogUtil.print(mTag, "麦位${position + 1}TextureView尺寸为0，延迟播放")
                                        // 尺寸为0时每隔200ms重试，最多重试maxRetry次
                                        var retryRunnable: Runnable? = null
                                        var retryCount = 0
                                        val maxRetry = 3
                                        fun retryPlay() {
                                            if (videoList.getOrNull(position)?.uid != uid) {
                                                LogUtil.print(mTag, "麦位${position + 1}用户已下麦或改变，取消重试，uid=$uid")
                                                try {
                                                    retryRunnable?.let { view.removeCallbacks(it) }
                                                } catch (e: Exception) {
                                                    LogUtil.print(mTag, "取消重试失败: ${e.message}")
                                                }
                                                return
                                            }
                                            if (retryCount < maxRetry) {
                                                retryCount++
                                                val runnable = Runnable {
                                                    if (videoList.getOrNull(position)?.uid != uid) {
                                                        LogUtil.print(mTag, "麦位${position + 1}用户已下麦或改变，取消播放，uid=$uid")
                                                        return@Runnable
                                                    }
                                                    val currentView = holder.getPlayerView()
                                                    if (currentView != null && currentView == view) {
                                                        if (view.width > 0 && view.height > 0) {
                                                            TRTCManager.startPlayRTC(uid.toInt(), view)
                                                            holder.boundVideoUid = uid
                                                            LogUtil.print(mTag, "麦位${position + 1}延迟播放成功（第${retryCount}次重试）")
                                                        } else {
                                                            LogUtil.print(mTag, "麦位${position + 1}TextureView尺寸仍为0，继续重试（$retryCount/${maxRetry}）")
                                                            retryPlay()
                                                        }
                                                        return@Runnable
                                                    }
                                                    LogUtil.print(mTag, "麦位${position + 1}TextureView已被移除，取消播放，uid=$uid")
                                                }
                                                retryRunnable = runnable
                                                view.postDelayed(runnable, 200L)
                                            } else {
                                                LogUtil.print(mTag, "麦位${position + 1}TextureView尺寸一直为0，放弃播放")
                                            }
                                        }
                                        retryPlay()
                                    }
                                }
                            }
                        }
                    } else if (holder is ChatRoomVoiceView) {
                        // Voice seats only subscribe to remote audio: volume indication is enabled
                        // and the uid's audio is unmuted.
                        try {
                            TRTCManager.enableAudioVolumeIndication(300, 3, true)
                            TRTCManager.muteRemoteAudio(uid.toInt(), false)
                            LogUtil.print(mTag, "语音麦位${position + 1}订阅远端音频: $uid")
                        } catch (e: Exception) {
                            LogUtil.print(mTag, "语音麦位订阅远端音频失败: ${e.message}")
                        }
                    }
                }
            } else {
                LogUtil.print(mTag, "playAccStream: position无效，uid=$uid, position=$position")
            }
        } catch (e: Throwable) {
            LogUtil.print(mTag, "playAccStream 错误: " + videoList.joinToString { it.uid ?: "null" } + ", uid:" + uid)
            mRootContainer?.postDelayed({ LogUtil.uploadLogs() }, 200L)
        }
    }

    /**
     * 获取指定用户位置的mBean
     * @param position 用户坐标
     * @return LinkMessageBean
     */
    override fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        // Returns null outside 0 until `mUserCount`.
        return if (position < 0 || position >= mUserCount) {
            null
        } else videoList[position]
    }

    /**
     * 获取指定用户的uid
     * @param toUid toUid
     * @return LinkMessageBean?
     */
    override fun getUserBean(toUid: String): LiveVoiceLinkMicBean? {
        // An unknown uid gives -1 and therefore null.
        return getUserBean(getUserPosition(toUid))
    }

    /**
     * Always returns an empty list here.
     */
    override fun getUserStreamForMix(): List<LiveVoiceMixUserBean> {
        return emptyList()
    }

    /**
     * Null, "" and "0" all mean a vacant seat.
     */
    private fun isVacantMicUid(uid: String?): Boolean {
        return uid.isNullOrEmpty() || uid == "0"
    }

    /**
     * Ends every seat's grace at once.
     */
    override fun clearUpMicPreserveGrace() {
        upMicPreserveUntil.fill(0L)
        upMicPreserveUid.fill(null)
    }

    /**
     * Sets the deadline to now + 2500 ms. Positions at 16 or above, and empty uids, are ignored.
     */
    private fun markUpMicPreserve(position: Int, uid: String?) {
        if (position in 0 until upMicPreserveUntil.size) {
            if (!uid.isNullOrEmpty()) {
                upMicPreserveUntil[position] = System.currentTimeMillis() + UP_MIC_PRESERVE_MS
                upMicPreserveUid[position] = uid
            }
        }
    }

    /** 保护期内服务器返回空麦位而本地仍有该用户时保留本地数据 */
    private fun shouldPreserveLocalMic(oldUid: String?, serverUid: String?): Boolean {
        // Keeps the local uid only when the server shows the seat as vacant, the local seat is
        // occupied, and some grace slot holds that uid with an unexpired deadline. The search is
        // by uid across all slots, not by seat. For example, going up mic at t = 1000 ms gives a
        // deadline of 3500. A vacant list at 2000 keeps the user, and one at 4000 overwrites.
        if (!isVacantMicUid(serverUid) || isVacantMicUid(oldUid)) {
            return false
        }
        val now = System.currentTimeMillis()
        return upMicPreserveUid.indices.any { upMicPreserveUid[it] == oldUid && upMicPreserveUntil[it] > now }
    }

    /**
     * Defaults to the zoomed value, 4. Subclasses may pick per seat.
     */
    protected open fun localVideoControlUserNum(position: Int): Int {
        return MIC_RESOLUTION_ZOOMED
    }

    fun muteMyPlayer(position: Int) {
    }

    override fun startPush(pushUrl: String, pushListener: LivePushListener) {
    }

    override fun stopPush() {
    }

    /**
     * 用户列表
     * @param arr 用户列表
     */
    override fun showUserList(arr: JSONArray) {
        // Merges up to `mUserCount` server entries into seats by index. Old values are saved first
        // so `refreshMicSeatUi` can tell what changed.
        val count = minOf(arr.size, mUserCount)
        for (i in 0 until count) {
            val bean = videoList[i]
            val obj = arr.getJSONObject(i)
            val dstUid = JSONUtil.getStringOrNull(obj, "id")
            val snapUid = bean.uid
            val snapAvatar = bean.avatar
            val snapUserName = bean.userName
            val snapStatus = bean.status
            val snapVideoStatus = bean.videoStatus
            val snapUserStream = bean.userStream
            val snapCoinAmount = bean.coinAmount
            val snapGarlandUrl = bean.garlandUrl
            val snapRoleType = bean.roleType
            val snapGiftIcon = bean.giftIcon
            val snapForeground = bean.isIs_foreground
            // Outside the grace rule, the server uid is always taken, including a vacant one.
            if (shouldPreserveLocalMic(snapUid, dstUid)) {
                LogUtil.print(mTag, "showUserList(JSONArray): 位置$i - 服务器uid为空，保留本地uid=$snapUid")
            } else {
                bean.uid = dstUid
            }
            // `bean.isEmpty()` is checked after the uid write. An empty server name or avatar
            // therefore clears the field only when the seat is now empty; otherwise the old value
            // stays.
            JSONUtil.getStringOrNull(obj, "user_nickname").let { value -> if (value.isNotEmpty() || bean.isEmpty()) bean.userName = value }
            JSONUtil.getStringOrNull(obj, "avatar").let { value -> if (value.isNotEmpty() || bean.isEmpty()) bean.avatar = value }
            //设置麦状态
            if (obj.containsKey("mic_status")) {
                bean.status = JSONUtil.getIntOrNull(obj, "mic_status")
            }
            //设置视频状态
            if (obj.containsKey("video_status")) {
                bean.videoStatus = JSONUtil.getIntOrNull(obj, "video_status")
            }
            // Gift icon, gift id and music amount are always overwritten, even with empty values.
            bean.giftIcon = JSONUtil.getStringOrNull(obj, "gifticon")
            bean.giftId = JSONUtil.getIntOrNull(obj, "giftId")
            // Coins use the never-decrease rule, with the old and new uids telling an empty seat
            // apart.
            applyCoinAmountFromServer(
                bean, snapUid, dstUid, JSONUtil.getStringOrNull(obj, "coin_amount")
            )
            bean.musicPKAmount = JSONUtil.getStringOrNull(obj, "musicPkAmount")
            //设置花环动效
            JSONUtil.getStringOrNull(obj, "garland_url").let { value -> if (value.isNotEmpty() || bean.isEmpty()) bean.garlandUrl = value }
            //设置推流地址
            JSONUtil.getStringOrNull(obj, "user_stream").let { value -> if (value.isNotEmpty() || bean.isEmpty()) bean.userStream = value }
            JSONUtil.getBoolOrNull(obj, "is_foreground")?.let { bean.isIs_foreground = it }
            bean.musesMode = isMusesMode
            // 更新角色类型
            bean.roleType = JSONUtil.getIntOrNull(obj, "role_type").let { if (it >= 0) it else 0 }
            refreshMicSeatUi(
                i,
                bean,
                snapUid,
                snapAvatar,
                snapUserName,
                snapStatus,
                snapVideoStatus,
                snapUserStream,
                snapCoinAmount,
                snapGarlandUrl,
                snapRoleType,
                snapGiftIcon,
                snapForeground
            )
        }
        (mContext as? LiveActivityV2)?.refreshPkMicIndexColors()
    }

    /**
     * 用户列表
     * @param list 用户列表
     */
    override fun showUserList(list: MutableList<LiveVoiceLinkMicBean>?) {
        // A null list gives zero iterations; only the recolor at the end still runs.
        val max = list?.size ?: 0
        val count = minOf(max, mUserCount)
        for (i in 0 until count) {
            val bean = videoList[i]
            if (list != null) {
                val listBean = list[i]
                if (listBean != null) {
                    val dstUid = listBean.uid
                    val snapUid = bean.uid
                    val snapAvatar = bean.avatar
                    val snapUserName = bean.userName
                    val snapStatus = bean.status
                    val snapVideoStatus = bean.videoStatus
                    val snapUserStream = bean.userStream
                    val snapCoinAmount = bean.coinAmount
                    val snapGarlandUrl = bean.garlandUrl
                    val snapRoleType = bean.roleType
                    val snapGiftIcon = bean.giftIcon
                    val snapForeground = bean.isIs_foreground
                    // Same grace rule as the JSON overload.
                    if (shouldPreserveLocalMic(snapUid, dstUid)) {
                        LogUtil.print(mTag, "showUserList(MutableList): 位置$i - 服务器uid为空，保留本地uid=$snapUid")
                    } else {
                        bean.uid = dstUid
                    }
                    // Name, avatar, garland and stream follow the same keep-unless-empty rule as
                    // the JSON overload, checked after the uid write.
                    if (!listBean.userName.isNullOrEmpty() || bean.isEmpty()) bean.userName = listBean.userName
                    if (!listBean.avatar.isNullOrEmpty() || bean.isEmpty()) bean.avatar = listBean.avatar
                    bean.giftIcon = listBean.giftIcon
                    bean.giftId = listBean.giftId
                    // Only statuses -1, 0, 1 and 2 are accepted; any other value keeps the current
                    // status.
                    val status = listBean.status
                    if (status == -1 || status == 0 || status == 1 || status == 2) bean.status =
                        status
                    // Unlike the JSON path, video status, foreground and role are copied without
                    // any presence check.
                    bean.videoStatus = listBean.videoStatus
                    applyCoinAmountFromServer(bean, snapUid, dstUid, listBean.coinAmount)
                    bean.musicPKAmount = listBean.musicPKAmount
                    //设置花环动效
                    if (!listBean.garlandUrl.isNullOrEmpty() || bean.isEmpty()) bean.garlandUrl = listBean.garlandUrl
                    //设置推流地址
                    if (!listBean.userStream.isNullOrEmpty() || bean.isEmpty()) bean.userStream = listBean.userStream
                    bean.isIs_foreground = listBean.isIs_foreground
                    bean.musesMode = isMusesMode
                    // 更新角色类型
                    bean.roleType = listBean.roleType
                    refreshMicSeatUi(
                        i,
                        bean,
                        snapUid,
                        snapAvatar,
                        snapUserName,
                        snapStatus,
                        snapVideoStatus,
                        snapUserStream,
                        snapCoinAmount,
                        snapGarlandUrl,
                        snapRoleType,
                        snapGiftIcon,
                        snapForeground
                    )
                }
            }
        }
        (mContext as? LiveActivityV2)?.refreshPkMicIndexColors()
    }

    /**
     * 获取自己的player
     * @return ChatRoomViewHolder?
     */
    fun getMyPlayer(): ChatRoomViewHolder? {
        // Matches by the uid bound into each holder's `userData`, not by `videoList`.
        return playerList.find { it.userData?.uid == appConfig.uid }
    }

    /**
     * 获取可送礼的麦上用户
     */
    override fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        //视频聊天室不处理主播信息
        val start = if ((mContext as LiveActivityV2).isChatRoomTypeVideo()) 1 else 0
        // The list is created lazily, and an empty list is returned when no seat is occupied.
        var beans: MutableList<LiveVoiceGiftBean>? = null
        // Video rooms start at seat 1, so seat 0 is never offered as a gift target. Each result's
        // `type` is its seat index. For example, with seats 1 and 4 occupied, the result is two
        // beans with `type` 1 and 4.
        for (i in start until mUserCount) {
            val mBean = videoList[i]
            if (!mBean.isEmpty()) {
                val bean = LiveVoiceGiftBean()
                bean.uid = mBean.uid
                bean.avatar = mBean.avatar
                bean.type = i
                if (beans == null) {
                    beans = ArrayList()
                }
                beans.add(bean)
            }
        }
        return beans ?: emptyList()
    }

    /**
     * 释放
     */
    override fun release() {
        // Playback stops before the pusher is released. Clearing the handler drops pending
        // face-clear messages before it is nulled.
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
     * 放大指定麦位
     * @param viewPosition 麦位位置
     * @param uid 用户的uid
     */
    abstract fun zoom(viewPosition: Int, uid: String? = null)

    /**
     * 还原视图
     * @param onFinish 还原完成回调
     */
    abstract fun restoreViews(onFinish: (() -> Unit)? = null)

    companion object {
        // Payload that asks a holder for an extra-data-only refresh.
        const val MIC_LIST_EXTRA = "mic_list_extra"
        @JvmField
        val TYPE_PLAY = "play"
        // The two `userNum` values handed to `TRTCManager`: 9 for normal seats, 4 for the zoomed
        // seat.
        const val MIC_RESOLUTION_NORMAL = 9
        const val MIC_RESOLUTION_ZOOMED = 4

    }

    /**
     * Taken from the host activity, or 4 when the host is not a `LiveActivityV2`. `initPlayerView`
     * copies it into each player.
     */
    var roomType: Int = (context as? LiveActivityV2)?.roomType ?: 4

}
