/*
 * Abstract host for a chat room's grid of seats. videoList holds one LiveVoiceLinkMicBean per
 * seat, built by setChatRoomType with the anchor at index 0. playerList holds the seat views,
 * matched to seats by tag. Mic up/down, stream and list updates change the bean in videoList and
 * pass it to the view whose tag equals the position, which redraws through its userData setter.
 * Seat taps arrive through ChatViewListener and are routed by the hosting activity's type;
 * subclasses supply the views, zoom and room-specific handlers.
 */
package com.torlera.livex.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.torlera.common.bean.LiveCoinChangeBean
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.LogUtil
import com.torlera.common.widget.CountDownDialog
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceGiftBean
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.interfaces.LivePushListener
import com.torlera.livex.listener.ChatViewListener

/**
 * A null receiver does nothing; false gives INVISIBLE rather than GONE, so the view keeps its
 * layout space.
 */
fun ImageView?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

abstract class ChatRoomView(private val mContext: Context, attributeSet: AttributeSet?)
    : FrameLayout(mContext, attributeSet), ChatViewListener {

    /**
     * Seat count used by setChatRoomType, getVoiceGiftUserList and the bounds check in
     * onUserDownMic; the base value of 0 creates no seats.
     */
    protected open  val mUserCount: Int = 0
    val videoList = mutableListOf<LiveVoiceLinkMicBean>()

    protected val mTag = "ChatRoomView"
    var mHandler: Handler? = null
    var mLivePushListener: LivePushListener? = null

    var mPaused =false
    var mPushSucceed = false
    var mPushMute = false
    var mStartPushing = false
    private var isPushStarting = false
    var isMusesMode = false
    protected var mContentView:View?=null
    var mRootContainer:View?=null
    var mBgDrawable:Drawable?=null
    var roomType:Int?=null

    fun isAnchor(): Boolean {
        // Anchor status depends only on the type of the hosting context.
        return mContext is LiveAnchorActivityV2
    }

    /**
     * @param index 麦位索引
     * 返回当前index对应的麦位是否要推音频
     *
     */
    private fun checkIsPushVoice(index: Int): Boolean {
        // Example: room type 2 at index 4 gives true and at index 3 gives false; room types 3 and
        // 81 give true at any index, including -1.
        return roomType == 3
                || roomType == 81
                || ((roomType == 2) && index > 3)
    }

    fun getVoiceGiftUserList(): List<LiveVoiceGiftBean> {
        // Video rooms start at seat 1, so the anchor seat is left out; each entry's type is its
        // seat index.
        val list = (mContext as LiveActivityV2).isChatRoomTypeVideo()
        val startMic = if (list) 1 else 0
        // Empty seats map to null and are dropped by mapNotNull; videoList must hold at least
        // mUserCount entries.
        return (startMic until mUserCount).mapNotNull {
            val userBean = videoList[it]
            if (userBean.isEmpty() == false) {
                LiveVoiceGiftBean().also { bean ->
                    bean.uid = userBean.uid
                    bean.avatar = userBean.avatar
                    bean.type = it
                }
            } else {
                null
            }
        }
    }

    fun onUserUpMic(toUid: String?, toName: String?, toAvatar: String?, garland: String?, position: Int) {
        // A null or empty uid leaves the seat unchanged.
        if (toUid.isNullOrEmpty()) {
            return
        }

        // The seat bean is changed in place, so the seat view that already holds this object sees
        // the new values.
        val userBean = videoList[position].also {
            it.uid = toUid
            it.userName = toName
            it.avatar = toAvatar
            it.status = 1
            it.faceIndex = -1
            it.userStream = null
            it.garlandUrl = garland
        }
        // Drops pending handler messages whose what equals this seat position.
        mHandler?.removeMessages(position)
        // runCatching swallows failures from setPlayerAtPosition or muteMyPlayer, including an
        // out-of-range position.
        runCatching {
            setPlayerAtPosition(position, userBean)
            if (userBean.uid == appConfig.uid) {
                muteMyPlayer(position)
            }
        }
    }

    fun getUserBean(position: Int): LiveVoiceLinkMicBean? {
        // An out-of-range position returns null instead of throwing.
        return videoList.runCatching { this[position] }.getOrNull()
    }

    fun getUserBean(toUid: String?): LiveVoiceLinkMicBean? {
        return videoList.runCatching {
            this.firstOrNull { it.uid == toUid }
        }.getOrNull()
    }

    fun getUserPosition(uid: String?): Int {
        // Returns -1 when no seat matches; a null uid matches the first seat whose uid is null.
        return videoList.indexOfFirst { it.uid == uid }
    }

    fun setChatRoomType(anchorInfo: UserBean?) {
        // Each call appends mUserCount new beans to videoList.
        repeat(mUserCount){
            videoList.add(LiveVoiceLinkMicBean())
        }

        //房主在首位
        videoList[0].apply {
            uid = anchorInfo?.id
            userName = anchorInfo?.userNiceName
            avatar = anchorInfo?.avatar
            garlandUrl = anchorInfo?.garlandUrl
        }
    }

    fun onUserDownMic(uid: String?) {
        // An unknown uid yields -1, which the bounds check below ignores.
        val position = videoList.indexOfFirst { it.uid == uid }
        onUserDownMic(position)
    }

    fun onUserDownMic(position: Int) {
        if (position < 0 || position >= mUserCount) {
            return
        }
        // Identity and amounts are cleared, coin and score reset to "0"; garlandUrl keeps its
        // value.
        val userBean = videoList[position].also {
            it.uid = null
            it.userName = null
            it.avatar = null
            it.status = 0
            it.faceIndex = -1
            it.userStream = null
            it.coinAmount = "0"
            it.musicPKAmount ="0"
        }
        mHandler?.removeMessages(position)

        setPlayerAtPosition(position, userBean)


    }

    fun stopPlay(uid: String?) {
        runCatching {
            val position = getUserPosition(uid)
            // With position -1, getPlayerAtPosition finds no view, so nothing is stopped.
            stopPlay(position)
        }
    }

    fun stopPlay(position: Int) {
        runCatching {
            val player = getPlayerAtPosition(position)
            player?.stop()
        }
    }

    fun playAccStream(uid: String?, userStream: String?) {
        val userPosition = getUserPosition(uid)
        if (userPosition < 0) return
        val userBean = videoList[userPosition].also {
            it.userStream = userStream
        }
        // The bean is updated even when no view carries this position as its tag.
        playerList.firstOrNull { it.tag == userPosition }?.userData = userBean
    }

    fun showUserList(arr: List<LiveVoiceLinkMicBean>) {
        LogUtil.print(mTag, "showUserList 接收到麦位数据，数量: ${arr.size}")

        // The index in arr is taken as the seat position; faceIndex is not copied into videoList.
        arr.forEachIndexed { position, it ->
            LogUtil.print(
                mTag,
                "麦位$position: uid=${it.uid}, userName=${it.userName}, avatar=${it.avatar}, isEmpty=${it.isEmpty()}"
            )
            try {
                if (position < videoList.size) {
                    videoList[position].apply {
                        this.uid = it.uid
                        this.userName = it.userName
                        this.avatar = it.avatar
                        this.status = it.status
                        this.coinAmount = it.coinAmount
                        this.garlandUrl = it.garlandUrl
                        this.userStream = it.userStream
                        this.musicPKAmount = it.musicPKAmount
                        this.isMusesMode = it.isMusesMode
                    }
                    LogUtil.print(mTag, "更新videoList[$position]数据完成")
                }

                val playerView = playerList.find { it.tag == position }
                if (playerView != null) {
                    LogUtil.print(mTag, "找到麦位${position}的playerView，设置userData")
                    // The view receives the incoming bean, not the updated videoList entry.
                    playerView.userData = it
                    LogUtil.print(mTag, "麦位${position}的userData设置完成")
                } else {
                    LogUtil.print(mTag, "未找到麦位${position}的playerView，playerList size: ${playerList.size}")
                    playerList.forEachIndexed { index, chatRoomItemView ->
                        LogUtil.print(mTag, "playerList[$index]: tag=${chatRoomItemView.tag}")
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun startPush(pushUrl: String?, audienceIndex: Int?, pushListener: LivePushListener?) {
        // The listener is stored before the null check, so it is kept even when pushUrl is null.
        this.mLivePushListener = pushListener
        if (pushUrl == null) return

        // A null index becomes -1: no seat is replaced, and checkIsPushVoice(-1) is true only for
        // room types 3 and 81.
        val index = audienceIndex ?: -1
        if (index >= 0) {
            LiveVoiceLinkMicBean.fromMine().also {
                // The seat's old bean is replaced by a new one from fromMine, with its status set
                // to 1.
                videoList[index] = it
                it.status = 1
            }.run {
                this@ChatRoomView.setPlayerAtPosition(index, this)
            }
        }

        startVideoPush(pushUrl, checkIsPushVoice(index))
    }

    fun stopAllPlay() {
        runCatching {
            playerList.forEach {
                it.stop()
            }
        }.onFailure {
            LogUtil.print(mTag, "${it.message}")
        }

    }

    fun startCountDown() {
        val dialog = CountDownDialog()
        // The context is cast to FragmentActivity to reach its fragment manager.
        dialog.show((mContext as FragmentActivity).supportFragmentManager, "CountDownDialog")
    }

    /**
     * 销毁
     */
    fun release() {
        // Stops the players first, then drops the push listener and the handler's pending
        // messages.
        stopAllPlay()
        mLivePushListener = null
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    open fun setPlayerAtPosition(tag: Any, userBean: LiveVoiceLinkMicBean?) {
        val userName = userBean?.userName
        val status = userBean?.status
        val isEmpty = userBean?.isEmpty()

        LogUtil.print(mTag, "设置用户数据position$tag, $userName  status:$status, isEmpty:$isEmpty")

        try {
            // Seat positions are compared with tags by equality, so an Int position matches a view
            // tagged with the same Int.
            val playerView = playerList.find { it.tag == tag }
            if (playerView != null) {
                LogUtil.print(mTag, "找到麦位${tag}的player，设置数据")
                playerView.userData = userBean
            } else {
                LogUtil.print(mTag, "未找到麦位${tag}的player")
            }
        } catch (t: Throwable) {
            LogUtil.print(mTag, "设置麦位${tag}数据失败: ${t.message}")
        }
    }


    open fun getPlayerAtPosition(tag: Any): ChatRoomItemView? {
        return runCatching {
            // Returns null when no view carries this tag.
            playerList.firstOrNull { it.tag == tag }
        }.getOrNull()
    }

    open fun setPushMute(pushMute: Boolean) {

    }

    abstract val playerList:List<ChatRoomItemView>


    /**
     * 麦位点击
     */
    override fun onClickItem(v: ChatRoomItemView) {
        runCatching {
            // A non-Int tag or a missing bean throws here, and onFailure logs the message.
            val viewPosition = v.tag as Int
            val userBean = getUserBean(viewPosition)!!
            // Occupied seat: user dialog. Empty seat above 0 for an anchor: invite window.
            // Audience not already on mic, seat above 0 and logged in: mic-up request. An empty
            // seat 0 does nothing.
            if (!userBean.isEmpty()) {
                (mContext as LiveActivityV2).showUserDialog(userBean.uid)
            } else if (mContext is LiveAnchorActivityV2 && userBean.isEmpty() && viewPosition > 0) {
                (mContext as LiveActivityV2).openInviteWindow()
            } else if (mContext is LiveAudienceActivityV2) {
                if (!(mContext as LiveAudienceActivityV2).isSelfChatRoomUpMic()) {
                    if (viewPosition > 0) {
                        (mContext as LiveAudienceActivityV2).apply {
                            if (checkLogin()) {
                                clickVoiceUpMicNoClose(viewPosition)
                            }
                        }
                    }
                }

            }
        }.onFailure {
            LogUtil.print(mTag, it.message ?: "")
        }

    }

    abstract fun restoreViews(onFinish: (() -> Unit)?=null)

    override fun onDoubleClickItem(v: ChatRoomItemView) {
        // Double taps zoom the seat in every room type except 3, 81, 2 and 6; an empty seat passes
        // a null uid.
        if (!listOf(
                3,
                81,
                2,
                6
            ).contains(roomType)
        ) {
            val viewPosition = v.tag as Int
            val userBean = getUserBean(viewPosition)
            zoom(viewPosition, userBean?.uid)
        }
    }

    abstract fun zoom(viewPosition: Int,uid: String ?=null)



    abstract fun onControlMicPosition(position: Int, status: Int)
    abstract fun onVoiceRoomFace(uid: String?, faceIndex: Int)
    abstract fun onResume()

    abstract fun onPause()

    private fun startVideoPush(pushUrl: String, skipVideo: Boolean) {

    }


    open fun setPlayerMute(playerMute: Boolean) {

    }

    /**
     * 发送礼物
     */
    abstract fun onSendGarland(touid: String?, garlandUrl: String?)

    open fun stopPush() {

    }

    /**
     * 音量改变
     */
    override fun onVolumeChanged(volume: Int) {

    }

    abstract fun getFirstPreview(): TextureView?

    fun muteMyPlayer(position: Int) {

    }

    abstract fun onMusesMode(isOpen: Boolean? = false, fromUid: String? = null)

    abstract fun getPlayerGroup():ViewGroup
    open fun onCoinChanged(bean: LiveCoinChangeBean?) {

    }

}
