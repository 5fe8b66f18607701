/*
 * Builds a fixed set of nine ChatRoomPlayerView seats for a video chat room and links each seat's
 * taps to dialogs and mic actions in the host activity. The Context must be a LiveActivityV2, and
 * an AppCompatActivity for showing dialogs, because room type, stream, user cards and mic requests
 * are all reached through casts of it. Construction inflates the layout, sets mRootContainer, then
 * builds and wires the seats. Most ChatRoomView callbacks here do nothing, and restoreViews only
 * runs its callback.
 */
package com.torlera.livex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torlera.common.bean.appConfig
import com.torlera.common.utils.LogUtil
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.dialogV2.OrderSongDialog
import com.torlera.live.dialogV2.PersonalGiftRankDialog
import com.torlera.livex.databinding.ViewIxVideoChatroom2Binding

class IXVideoRoomView(
    private val mContext: Context,
    private val attributeSet: AttributeSet?
) :
    ChatRoomView(mContext, attributeSet) {
    /**
     * Filled once by initPlayerView with mUserCount seats, so a seat's list index, its tag and its
     * mic position are the same number.
     */
    override val playerList = mutableListOf<ChatRoomItemView>()
    private val binding =
        ViewIxVideoChatroom2Binding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        // The root is assigned before initPlayerView runs, so base-class code reached from there
        // already sees the container.
        mRootContainer = binding.root

        initPlayerView()
    }

    override fun zoom(viewPosition: Int, uid: String?) {
        // do nothing
    }

    /**
     * This layout has no dedicated preview surface, so callers always get null.
     */
    override fun getFirstPreview(): TextureView? {
        return null
    }

    override fun getPlayerGroup(): ViewGroup {
        return binding.root
    }

    override fun onVoiceRoomFace(uid: String?, faceIndex: Int) {}

    override fun onMusesMode(isOpen: Boolean?, fromUid: String?) {
    }

    override fun onSendGarland(touid: String?, garlandUrl: String?) {
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onControlMicPosition(position: Int, status: Int) {

    }

    /**
     * No view state needs rebuilding, so the callback runs at once and anyone waiting on it goes
     * on right away.
     */
    override fun restoreViews(onFinish: (() -> Unit)?) {
        onFinish?.invoke()
    }

    /**
     * Recomputed on each read but always 9. It sets how many seats initPlayerView creates.
     */
    override val mUserCount: Int get() = 9

    /**
     * Resolved at click time, so dialogs get the stream that is current when they open. The cast
     * throws if the host is not a LiveActivityV2.
     */
    private fun getStream() = (mContext as LiveActivityV2).getStream()

    override fun setPlayerAtPosition(tag: Any, userBean: LiveVoiceLinkMicBean?) {
        super.setPlayerAtPosition(tag, userBean)
    }

    override fun getPlayerAtPosition(tag: Any): ChatRoomItemView? {
        return super.getPlayerAtPosition(tag)
    }

    fun initPlayerView() {
        // Creates nine seats, each given the host's room type converted to Int when it is made.
        playerList.addAll(List(mUserCount) {
            ChatRoomPlayerView(mContext, attributeSet).apply {
                roomType = (mContext as LiveActivityV2).getRoomType().toInt()
            }
        })

        playerList.forEachIndexed { index, chatroomItemView ->
            val playerView = chatroomItemView as ChatRoomPlayerView
            try {
                playerView.apply {
                    // The seat index becomes the view's tag, so seat code that reads the tag gets
                    // this position.
                    setTag(index)
                    // Any failure here, for example a videoList with fewer than nine entries, is
                    // swallowed. The seat is still wired below, just without userData.
                    userData = videoList[index]
                }

            } catch (e: Throwable) {
                // 忽略异常
            }
            // Each seat gets three handlers. Coin taps open the gift rank for that uid. Order-song
            // opens the song dialog with micPosition set to this index, and song ordering is
            // turned off when the seat holder is the current user. Item taps are handled below.
            chatroomItemView.apply {
                onCoinAmountClick = { uid ->
                    val dialog = PersonalGiftRankDialog()
                    dialog.toUid = uid
                    dialog.mStream = this@IXVideoRoomView.getStream()
                    dialog.show((mContext as AppCompatActivity).supportFragmentManager, "rank_gift")
                }
                (this as ChatRoomPlayerView).onClickOrderSong = {
                    val isUserSelf = it.userData?.uid == appConfig.uid
                    val dialog = OrderSongDialog()
                    dialog.stream = this@IXVideoRoomView.getStream()
                    dialog.canOrderSong = !isUserSelf
                    dialog.mIsAnchor = this@IXVideoRoomView.isAnchor()
                    dialog.micPosition = index
                    dialog.micUser = it.userData
                    dialog.show((mContext as AppCompatActivity).supportFragmentManager, "song")
                }
                // Tap priority: an occupied seat opens the user card. An empty seat above position
                // 0 opens the invite window for an anchor. For an audience member it requests that
                // mic, but only when not already on a mic and logged in. Example: a logged-in
                // audience member off mic taps empty seat 3, which calls
                // clickVoiceUpMicNoClose(3). Seat 0 never invites or requests.
                this.onClickItem = { viewPosition ->
                    try {
                        // The bean is fetched fresh on every tap, so the check below reflects the
                        // seat's current occupant.
                        val userBean = this@IXVideoRoomView.getUserBean(viewPosition)

                        // A null bean throws here and lands in the catch. checkLogin comes last in
                        // the audience condition, so it runs only when the other checks pass.
                        if (!userBean!!.isEmpty()) {
                            (mContext as LiveActivityV2).showUserDialog(userBean.uid)
                        } else if (mContext is LiveAnchorActivityV2 && userBean.isEmpty() && viewPosition > 0) {
                            (mContext as LiveActivityV2).openInviteWindow()
                        } else if (mContext is LiveAudienceActivityV2 && !(mContext as LiveAudienceActivityV2).isSelfChatRoomUpMic() && viewPosition > 0 && (mContext as LiveAudienceActivityV2).checkLogin()) {
                            (mContext as LiveAudienceActivityV2).clickVoiceUpMicNoClose(
                                viewPosition
                            )
                        }
                    } catch (e: Throwable) {
                        // Errors, including a null user bean, are only logged, and the tap has no
                        // further effect.
                        LogUtil.print(this@IXVideoRoomView.mTag, e.message.orEmpty())
                    }
                }
            }
        }
        // With no callback passed, this call does nothing further in this class.
        restoreViews()
    }

}
