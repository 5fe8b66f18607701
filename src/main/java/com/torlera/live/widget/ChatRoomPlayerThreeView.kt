/*
 * Binds one seat of a three-seat video chat room to a LiveVoiceLinkMicBean. An empty bean shows a
 * placeholder; an occupied one shows name, avatar, mute and video icons, coin count and a seat
 * label. For remote users it keeps a TextureView inside userPlayer and starts or stops TRTCManager
 * playback, storing the playing uid in boundVideoUid. A rebind with the same uid reuses the
 * surface, while a new uid stops the old stream first. init must run before any view access,
 * setData reads the seat index from tag, and stop tears playback down and restores the empty look.
 */
package com.torlera.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.appConfig
import com.torlera.common.glide.ImgLoader
import com.torlera.common.views.RippleView
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ItemLiveVideoWithThreeBinding
import com.torlera.live.utils.ClickUtil
import com.torlera.live.utils.LiveIconUtil
import com.torlera.live.utils.MicCardSeatHint
import com.torlera.live.viewsv2.ChatRoom
import com.torlera.trtc.TRTCManager

class ChatRoomPlayerThreeView(
    context: Context,
    parent: ViewGroup
) :
    ChatRoomViewHolder(context, parent) {

    /**
     * Assigned in init from mContentView; every view getter below reads through it, so touching
     * any of them before init throws.
     */
    lateinit var binding: ItemLiveVideoWithThreeBinding
    /**
     * Checked by type against the hosting activity (anchor or audience) to choose hint text and
     * kick-out rules.
     */
    var context: Context = context
    /**
     * Pending delayed task that hides the connecting placeholder; kept so a later bind or an
     * emptied seat can cancel it before it fires.
     */
    private var hideEmptyRunnable: Runnable? = null

    private val mViewEmpty: View get() = binding.viewEmpty
    val mName: TextView get() = binding.name
    val mImgMute: ImageView get() = binding.imgMute
    val mImgVideo: ImageView get() = binding.imgVideo
    val mFace: ImageView get() = binding.face
    val mMicIndex: TextView get() = binding.micIndex
    val coinAmount: TextView get() = binding.coinAmount
    val imgMh: ImageView get() = binding.imgMh
    val imgSex: ImageView get() = binding.ivLiveSex
    val groupPkFollow: View get() = binding.groupPkFollow
    val iconPkFollow: ImageView get() = binding.iconPkFollow
    val mAvatarPkFollow: RoundedImageView get() = binding.avatarPkFollow

    /**
     * Same view as groupPkFollow; both names are used in setData.
     */
    val mGroupPkFollow: View get() = binding.groupPkFollow

    val mKickOutBtn: TextView get() = binding.kickOutBtn
    val anchorLeave: TextView get() = binding.anchorLeave
    val userPlayer: View get() = binding.userPlayer
    override fun getPlayerContainer(): ViewGroup = binding.userPlayer
    /**
     * Looks up the TextureView that setData adds inside userPlayer; there is none while the seat
     * is empty or the video is closed.
     */
    override fun getPlayerView(): TextureView? = obtainPlayerTextureView(binding.userPlayer)

    /**
     * Called with this holder when orderSongBtn is clicked; while null the click does nothing.
     */
    var onClickOrderSong: ((ChatRoomPlayerThreeView) -> Unit)? = null

    override fun getRippleView(): RippleView? = null

    override fun getLayoutId(): Int {
        return R.layout.item_live_video_with_three
    }

    override fun init() {
        binding = ItemLiveVideoWithThreeBinding.bind(mContentView)
    }

    /**
     * Only forwards to the base onReStart.
     */
    fun getImgMh_2() {
        super.onReStart()
    }

    @SuppressLint("SetTextI18n")
    override fun setData(bean: LiveVoiceLinkMicBean, payload: Any?) {
        // The seat index must be stored in tag as an Int; the hard cast throws if the tag is
        // missing or of another type.
        val position = (tag as Int)
        if (bean.isEmpty) {
            // Cancels a pending connecting-hide so it cannot run after the seat has emptied.
            hideEmptyRunnable?.let { binding.root.removeCallbacks(it) }
            hideEmptyRunnable = null
            mFace.setImageDrawable(null)
            if (mViewEmpty.visibility != View.VISIBLE) {
                mViewEmpty.visibility = View.VISIBLE
            }
            if (mImgMute.visibility != View.INVISIBLE) {
                mImgMute.visibility = View.INVISIBLE
            }
            if (mImgVideo.visibility != View.GONE) {
                mImgVideo.visibility = View.GONE
            }
            if (mGroupPkFollow.visibility != View.INVISIBLE) {
                mGroupPkFollow.visibility = View.INVISIBLE
            }
            hideVideoClosedAvatar()
            if (mName.visibility != View.INVISIBLE) {
                mName.visibility = View.INVISIBLE
            }
            coinAmount.visibility = View.INVISIBLE
            coinAmount.text = "0"
            mMicIndex.visibility = View.GONE
            // The empty-seat hint depends on the host: anchor gets invite_up, audience gets a_041,
            // any other context gets a_38.
            if (context is LiveAnchorActivityV2) {
                binding.linkStatusTxt.hint = context.getString(R.string.invite_up)
            } else if (context is LiveAudienceActivityV2) {
                binding.linkStatusTxt.hint = context.getString(R.string.a_041)
            } else {
                binding.linkStatusTxt.hint = context.getString(R.string.a_38)
            }
            binding.linkStatusTxt.text = null
            // true tells MicCardSeatHint that this seat is empty, together with its position from
            // tag.
            bindMicCardHint(true)
            anchorLeave.visibility = View.GONE
            imgSex.visibility = View.VISIBLE
            imgMh.visibility = View.GONE
            iconPkFollow.visibility = View.GONE
            mKickOutBtn.visibility = View.GONE
        } else {
            bindMicCardHint(false)
            Log.e(mTag, "开始在" + position + "播放视频")
            // The local user's own seat is never played as a remote stream; isJustUpdate marks a
            // data-only refresh that skips playback handling and is cleared below so the next bind
            // handles it.
            if (bean.uid != appConfig.uid && !bean.isJustUpdate) {
                // videoStatus -1 means the camera is closed, so the bound stream is stopped and
                // its surface dropped.
                if (bean.videoStatus == -1) {
                    boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
                    boundVideoUid = null
                    binding.userPlayer.removeAllViews()
                } else {
                    val hasPlayerView = binding.userPlayer.childCount > 0
                    val uidChanged = boundVideoUid != bean.uid
                    // Reuse only when a surface exists and it already belongs to this uid; a
                    // different uid, or no child view, falls through to create a new one.
                    if (hasPlayerView && !uidChanged) {
                        Log.e(mTag, "使用现有的TextureView，避免重复创建")
                    } else {
                        // With boundVideoUid 101 and a bean for 205, stream 101 is stopped, a
                        // fresh surface is added, 205 starts playing and boundVideoUid becomes
                        // 205.
                        if (hasPlayerView) {
                            boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
                        }
                        binding.userPlayer.removeAllViews()
                        val newPlayerView = TextureView(mContext)
                        newPlayerView.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        binding.userPlayer.addView(newPlayerView)
                        // The uid is converted with toInt, so a non-numeric uid throws here.
                        TRTCManager.startPlayRTC(bean.uid.toInt(),newPlayerView)
                        boundVideoUid = bean.uid
                        Log.e(
                            mTag,
                            "创建新的TextureView并开始播放，uidChanged=$uidChanged, boundVideoUid=${boundVideoUid}"
                        )
                    }
                }
            }
            bean.isJustUpdate = false
            // While the placeholder still shows, a TYPE_PLAY payload hides it at once; any other
            // payload shows connecting and hides it 2000 ms later.
            if (mViewEmpty.visibility != View.INVISIBLE) {
                if (payload == ChatRoom.TYPE_PLAY) {
                    mViewEmpty.visibility = View.INVISIBLE
                } else {
                    binding.linkStatusTxt.setText(R.string.connecting)
                    hideEmptyRunnable?.let { binding.root.removeCallbacks(it) }
                    // Hide the "connecting" placeholder later, only if the seat still holds the same user
                    hideEmptyRunnable = Runnable {
                        // Reads userData when the task runs rather than the captured bean, so a
                        // seat rebound to another user in the meantime keeps its placeholder.
                        val currentUser = userData
                        if (currentUser == null || currentUser.isEmpty || currentUser.uid != bean.uid) return@Runnable
                        mViewEmpty.visibility = View.INVISIBLE
                    }.also { binding.root.postDelayed(it, 2000L) }
                }
            }

            if (mName.visibility != View.VISIBLE) {
                mName.visibility = View.VISIBLE
            }
            mName.text = bean.userName
            mFace.setImageDrawable(null)
            ImgLoader.displayAvatar(mContext, bean.avatar, mAvatarPkFollow)

            if (mImgMute.visibility != View.VISIBLE) {
                mImgMute.visibility = View.VISIBLE
            }
            if (mGroupPkFollow.visibility != View.VISIBLE) {
                mGroupPkFollow.visibility = View.VISIBLE
            }


            // status -1 selects mDrawable0, any other status mDrawable1.
            mImgMute.setImageDrawable(
                if (bean.status == -1) mDrawable0 else mDrawable1
            )
            updateVideoIcon(bean)
            // May stop playback again and show the static avatar when the video is closed.
            syncVideoClosedAvatar(bean)

            if (bean.faceIndex == -1) {
                mFace.setImageDrawable(null)
            } else {
                // faceIndex -1 means no face, which leaves the face image cleared.
                LiveIconUtil.bindVoiceRoomFace(mFace, bean.faceIndex, bean.faceRandom)
            }

            coinAmount.visibility = View.VISIBLE
            groupPkFollow.visibility = View.VISIBLE
            coinAmount.text = bean.coinAmount ?: "0"
            mName.text = bean.userName
            mMicIndex.visibility = View.VISIBLE
            // On the local user's own seat the gift icon is hidden; iconPkFollow stays hidden in
            // both cases.
            if (bean.uid == CommonAppConfig.getInstance().uid){
                imgMh.visibility = View.GONE
                iconPkFollow.visibility = View.GONE
            }else{
                imgMh.visibility = View.VISIBLE
                iconPkFollow.visibility = View.GONE
            }
            ImgLoader.displayAvatar(mContext, bean.giftIcon, imgMh)
            // For remote users, a user not in the foreground has the video hidden and anchorLeave
            // shown instead.
            if (CommonAppConfig.getInstance().uid != bean.uid) {
                if (bean.isIs_foreground) {
                    userPlayer.visibility = View.VISIBLE
                    anchorLeave.visibility = View.GONE
                } else {
                    userPlayer.visibility = View.GONE
                    anchorLeave.visibility = View.VISIBLE
                }
            }
        }

        // If seat labelling or kick-out setup throws, the catch still tries to show the coin
        // amount for an occupied seat.
        try {
            when (position) {
                // Seat 0 shows the house label without a sex icon, seat 1 shows "2" with the men
                // icon, and any later seat shows index plus one with the women icon, so position 4
                // shows "5".
                0 -> {
                    mMicIndex.setText(R.string.house)
                    imgSex.visibility = View.GONE
                }
                1 -> {
                    mMicIndex.text = (position + 1).toString()
                    imgSex.setImageResource(R.mipmap.icon_live_men)
                    imgSex.visibility = View.VISIBLE
                }
                else -> {
                    mMicIndex.text = (position + 1).toString()
                    imgSex.setImageResource(R.mipmap.icon_live_women)
                    imgSex.visibility = View.VISIBLE
                }
            }
            // The anchor can kick any occupied seat except 0, and an audience member only sees the
            // button on their own occupied seat past 0; only the empty branch above sets it to
            // GONE.
            if (context is LiveAnchorActivityV2 && !bean.isEmpty && position != 0) {
                mKickOutBtn.visibility = View.VISIBLE
            } else if (mContext is LiveAudienceActivityV2 && !bean.isEmpty && CommonAppConfig.getInstance().uid == bean.uid && position > 0) {
                mKickOutBtn.visibility = View.VISIBLE
            }

            // Audience clicks call clickVoiceUpMic(null), and anchor clicks close that seat's mic
            // via closeUserVoiceMic(uid, 1).
            mKickOutBtn.setOnClickListener {
                ClickUtil.debounceClick("coinAmount") {
                    if (mContext is LiveAudienceActivityV2) {
                        (mContext as LiveAudienceActivityV2).clickVoiceUpMic(null)
                    } else if (mContext is LiveAnchorActivityV2) {
                        val context = mContext as LiveAnchorActivityV2
                        context.closeUserVoiceMic(bean.uid, 1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!bean.isEmpty && bean.coinAmount != null) {
                try {
                    coinAmount.visibility = View.VISIBLE
                    coinAmount.text = bean.coinAmount
                } catch (ex: Exception) {
                    Log.e(mTag, "更新钻石数量失败: ${ex.message}")
                }
            }
        }

        // Listeners are reattached on each setData so their lambdas use the bean of the latest
        // bind.
        binding.orderSongBtn.setOnClickListener { onClickOrderSong?.invoke(this@ChatRoomPlayerThreeView) }
        coinAmount.setOnClickListener {
            ClickUtil.debounceClick("coinAmount") {
                onCoinAmountClick?.invoke(bean.uid)
            }
        }

        mImgMute.setOnClickListener {
            ClickUtil.debounceClick("mute") {
                // Hard-casts mContext to LiveActivityV2, so a host of another type throws on
                // click.
                if (mContext != null) (mContext as LiveActivityV2).changeVoiceMicOpen(bean.uid)
            }
        }

        mImgVideo.setOnClickListener {
            // The video toggle reacts only on the local user's own seat.
            if (bean.uid != CommonAppConfig.getInstance().uid) return@setOnClickListener
            ClickUtil.debounceClick("videoMic") {
                (mContext as? LiveActivityV2)?.changeVoiceVideoOpen(bean.uid)
            }
        }

        imgMh.setOnClickListener {
            ClickUtil.debounceClick("mh") {
                if (mContext != null) (mContext as LiveActivityV2).sendGiftMh(bean)
            }
        }
    }

    /**
     * Only the local user's own occupied seat gets a drawable: videoStatus 1 picks the open icon,
     * anything else the closed one; the view is set to GONE in every branch.
     */
    private fun updateVideoIcon(bean: LiveVoiceLinkMicBean) {
        if (bean.isEmpty) {
            mImgVideo.visibility = View.GONE
            return
        }
        if (bean.uid != CommonAppConfig.getInstance().uid) {
            mImgVideo.visibility = View.GONE
            return
        }
        mImgVideo.visibility = View.GONE
        val isVideoOpen = bean.videoStatus == 1
        mImgVideo.setImageDrawable(if (isVideoOpen) mDrawableVideoOpen else mDrawableVideoClose)
        mImgVideo.isClickable = true
    }
    /**
     * Whenever videoStatus is -1, any remote stream is stopped, the surface cleared and the static
     * avatar shown; any other status hides the avatar.
     */
    private fun syncVideoClosedAvatar(bean: LiveVoiceLinkMicBean) {
        if (bean.isEmpty) {
            hideVideoClosedAvatar()
            return
        }

        if (bean.videoStatus == -1) {
            if (bean.uid != appConfig.uid) {
                boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
                boundVideoUid = null
            }
            binding.userPlayer.removeAllViews()

            showVideoClosedAvatar(bean)
        } else {
            hideVideoClosedAvatar()
        }
    }
    private fun showVideoClosedAvatar(bean: LiveVoiceLinkMicBean) {
        binding.imgVideoAvatar.visibility = View.VISIBLE
        ImgLoader.displayAvatar(mContext, bean.avatar, binding.imgVideoAvatar)
        // Hides the placeholder so it does not cover the avatar.
        mViewEmpty.visibility = View.GONE
    }

    private fun hideVideoClosedAvatar() {
        binding.imgVideoAvatar.visibility = View.GONE
    }

    /**
     * Stops the bound stream, clears the surface and restores the empty-seat visibility, so a
     * later setData starts from no player view.
     */
    override fun stop() {
        boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
        boundVideoUid = null
        binding.userPlayer.removeAllViews()

        mViewEmpty.visibility = View.VISIBLE
        mName.visibility = View.INVISIBLE
        mImgMute.visibility = View.INVISIBLE
        mImgVideo.visibility = View.GONE
        hideVideoClosedAvatar()
        mFace.setImageDrawable(null)
        coinAmount.visibility = View.INVISIBLE

        Log.d(mTag, "stop: 停止播放并清除TextureView画面")
    }

    override fun updateMicCardHint(show: Boolean) {
        // Empty only when the placeholder is visible and userData is null or empty; userData null
        // with viewEmpty VISIBLE gives true, so the hint shows whenever show is true.
        val isEmptySlot = mViewEmpty.visibility == View.VISIBLE && !(userData?.isEmpty == false)
        MicCardSeatHint.apply(
            binding.micCardAvailable.root,
            show && isEmptySlot
        )
    }

    private fun bindMicCardHint(empty: Boolean) {
        // A missing or non-Int tag becomes -1 here instead of throwing as setData does.
        val position = tag as? Int ?: -1
        MicCardSeatHint.bind(
            binding.micCardAvailable.root,
            empty,
            position,
            context
        )
    }
}
