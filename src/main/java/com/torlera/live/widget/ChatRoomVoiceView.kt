/*
 * Binds one voice-room mic seat: setData switches the view between an empty seat and an occupied
 * seat, registers the seat's ripple with the shared VoiceVolumeManager, and wires the avatar,
 * coin, mute, video and kick clicks to the host activity. A "mic_list_extra" payload goes through
 * bindExtra instead, which refreshes text, icons and avatar but leaves the empty and occupied
 * groups as they are. Avatar reloads are skipped by caching the last bound avatar and garland
 * URLs, and that cache is cleared when the seat's uid changes or the seat empties. The init block
 * reads binding.root, so init() must assign binding before this class's own initializers run.
 */
package com.torlera.live.widget

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torlera.common.CommonAppConfig
import com.torlera.common.views.RippleView
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ItemLiveVoiceWithPlayerBinding
import com.torlera.live.utils.ClickUtil
import com.torlera.live.utils.LiveIconUtil
import com.torlera.live.utils.MicCardSeatHint
import com.torlera.trtc.TRTCManager
import pl.droidsonroids.gif.GifImageView

class ChatRoomVoiceView(private val context: Context, parent: ViewGroup) :
    ChatRoomViewHolder(context, parent) {
    
    /**
     * Assigned in init() from mContentView; every view getter below reads through it.
     */
    lateinit var binding: ItemLiveVoiceWithPlayerBinding
    override fun getLayoutId(): Int {
        return R.layout.item_live_voice_with_player
    }

    private val mViewEmpty: View
        get() = binding.emptyGroup
     val mName: TextView
        get() = binding.nickname

    val userGroup: View
        get() = binding.occupiedGroup

    val coinAmount: TextView
        get() = binding.diamondCount

    val chatAuctionUser: ImageView
        get() = binding.chatAuctionUser

    val coinGroup: View
        get() = binding.coinGroup

    val avatarGroup: View
        get() = binding.avatarGroup
    val mFace: GifImageView
        get() = binding.face


    /**
     * 避免每次刷新都重新加载头像：按 seat 缓存（仅数据真正变化时才 setData）
     */
    private var boundAvatarUrl: String? = null
    /**
     * Holds the raw garland URL whatever its extension, so switching between a GIF and an MP4
     * garland still counts as a change.
     */
    private var boundGarlandUrl: String? = null


    /**
     * Singleton shared by all seats, so registrations are keyed by uid rather than by view.
     */
    private val voiceVolumeManager = VoiceVolumeManager.getInstance()


    override fun getRippleView(): RippleView {
        return binding.rippleView
    }
    override fun getPlayerView(): TextureView {
        return binding.player
    }
    /**
     * 开启音量提示回调
     */
    fun createPlayer() {
        // Called on every occupied-seat bind, so volume indication is re-enabled each time setData
        // runs for a user.
        TRTCManager.enableAudioVolumeIndication(300, 3, true)
    }

    init {
        binding.root.setOnClickListener {
            // The count is capped at 2, so three quick taps still register as one double click.
            clickCount++
            clickCount = clickCount.coerceAtMost(2)
            try {


                // Only the first tap in a window schedules the check; later taps only raise
                // clickCount. Example: taps at 0 ms and 120 ms give clickCount 2 when the 200 ms
                // check runs, so the double-click callback fires once.
                if (clickHandler == null) {
                    val handler = Handler()
                    handler.postDelayed({
                        if (clickCount > 1) {
                            //如果200毫秒内点击了2次，触发双击事件
                            onDoubleClickItem?.invoke(tag as Int) // 双击
                        } else {
                            onClickItem?.invoke(tag as Int) // 单击
                        }
                        // Clearing the handler and count lets the next tap open a fresh 200 ms
                        // window.
                        handler.removeCallbacksAndMessages(null)
                        clickCount = 0
                        clickHandler = null
                    }, 200) // 200毫秒内只需判断一次
                    clickHandler = handler

                }

            } catch (e: Throwable) {
                Log.e(mTag, e.message.toString())
            }
        }
    }
    override fun setData(bean: LiveVoiceLinkMicBean, payload: Any?) {
        // The view's tag must already hold the seat index as an Int, or this cast throws.
        val position = tag as Int

        // A light refresh that only updates the fields that change on an occupied seat.
        if (payload == "mic_list_extra") {
            bindExtra(bean, position)
            return
        }

        // 空麦位已显示空状态时，忽略带 payload 的局部刷新
        if (payload != null && bean.isEmpty() && mViewEmpty.visibility == View.VISIBLE && userGroup.visibility != View.VISIBLE) {
            return
        }
        // A new occupant drops the URL cache, so their avatar is always loaded even if the URLs
        // match the previous user's.
        val bindingChanged = userData?.uid != bean.uid
        if (bindingChanged) {
            boundAvatarUrl = null
            boundGarlandUrl = null
        }

        // Runs for empty and occupied seats alike, so a reused view never keeps a stale kick
        // button.
        bindKickButton(bean, position)

        if (bean.isEmpty()) {
            mViewEmpty.visibility = View.VISIBLE
            binding.diamondCount.text = "0"
            userGroup.visibility = View.GONE
            // 停止并清除该麦位的动画
            voiceVolumeManager.unregisterRippleView(bean.uid)
            binding.iconClosed.visibility = View.GONE
            binding.imgVideo.visibility = View.GONE
            binding.kickOutBtn.visibility = View.GONE
            chatAuctionUser.visibility = View.GONE // 默认隐藏
            // 清除头像缓存，避免下次恢复后误判“无变化”
            boundAvatarUrl = null
            boundGarlandUrl = null
            // Empty seats may show the mic-card hint; occupied seats hide it in the branch below.
            bindMicCardHint(true)
        } else {
            bindMicCardHint(false)
            createPlayer()
            Log.e(mTag, "开始在" + position + "播放音频")

            mViewEmpty.visibility = View.GONE

            // Visibility is only written when it differs, which avoids a redundant layout pass.
            if (mName.visibility != View.VISIBLE) {
                mName.visibility = View.VISIBLE
            }
            binding.iconClosed.visibility = View.VISIBLE
            updateVideoIcon(bean)
            mName.text = bean.userName
            bindFace(bean)
            // 注册到音量管理器，根据音量自动显示/隐藏涟漪
            getRippleView()?.let { rippleView ->
                if (!bean.uid.isNullOrBlank()) {
                    // A blank uid has no volume key, so its ripple is never registered.
                    voiceVolumeManager.registerRippleView(bean.uid, rippleView, bean)
                }
            }

            // 静音状态下停止涟漪动画
            if (bean.status == -1) {
                // 稍微延迟确保生效
              mContentView.postDelayed({ getRippleView()?.stopRipple() },300L)
            }

            // Status -1 selects mDrawable0; any other status selects mDrawable1.
            binding.iconClosed.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)
            // 拍卖主播标识：显示或隐藏主播圆形图标
            bindAuction(bean)
        }
        // 显示用户组并设置头像点击
        try {
            Log.e(
                mTag,
                "Live模块 ChatRoomVoiceView 麦位$position setData: isEmpty=${bean.isEmpty()}, uid=${bean.uid}, userName=${bean.userName}"
            )

            if (!bean.isEmpty()) {
                // A null coin amount shows as "0".
                coinAmount.text = bean.coinAmount ?: "0"
                mName.text = bean.userName
                userGroup.visibility = View.VISIBLE
                bindAvatarIfNeeded(bean)

                // 头像点击事件
                val diableClickListener = View.OnClickListener {
                    ClickUtil.debounceClick("avatar", action = {
                        // 优先头像点击回调，未设置时回退到单击回调
                        onClickAvatarItem?.invoke(position) ?: onClickItem?.invoke(position)
                    })
                }
                binding.avatar.setOnClickListener(diableClickListener)

                binding.face.setOnClickListener(diableClickListener)
            } else {
                userGroup.visibility = View.GONE
            }

        } catch (e: Exception) {
            Log.e(mTag, "Live模块 麦位${position}设置数据异常: ${e.message}")
            e.printStackTrace()
        }

        // 金币点击事件
        val diableClickListener = View.OnClickListener {
            ClickUtil.debounceClick("coinGroup", action = {
                onCoinAmountClick?.invoke(bean.uid)

            })

        }
        coinGroup.setOnClickListener(diableClickListener)
        binding.iconClosed.setOnClickListener { v ->
            ClickUtil.debounceClick("mute", action = {
                // 调用禁麦或者解除禁麦回调
                onCoinMuteClick?.invoke(bean.uid)
            })
        }
        // Only acts on the current user's own seat, and only when the host is a LiveActivityV2.
        binding.imgVideo.setOnClickListener { v ->
            if (CommonAppConfig.getInstance()
                    .getUid() == bean.uid
            ) {
                ClickUtil.debounceClick("videoMic", action = {
                    // 切换自己的语音房视频开关
                    val mContext = mContext
                    if (mContext is LiveActivityV2) {
                        mContext.changeVoiceVideoOpen(bean.uid)
                    }
                })
            }
        }

    }

    /**
     * Skips empty seats and leaves group visibility untouched, relying on an earlier full setData
     * to have shown the occupied group.
     */
    private fun bindExtra(bean: LiveVoiceLinkMicBean, position: Int) {
        if (bean.isEmpty()) return
        coinAmount.text = bean.coinAmount ?: "0"
        mName.text = bean.userName
        binding.iconClosed.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)
        updateVideoIcon(bean)
        bindKickButton(bean, position)
        bindAuction(bean)
        bindAvatarIfNeeded(bean)
        getRippleView()?.let { rippleView ->
            if (!bean.uid.isNullOrBlank()) {
                voiceVolumeManager.registerRippleView(bean.uid, rippleView, bean)
            }
        }
    }

    /**
     * Others can be kicked only in a voice room where the host allows it, from a non-empty seat
     * other than seat 0, when the occupant is not the current user and has roleType <= 0. An
     * audience member also sees this button on their own seat above 0.
     */
    private fun bindKickButton(bean: LiveVoiceLinkMicBean, position: Int) {
        val uid = CommonAppConfig.getInstance().getUid()
        val anchor = mContext as? LiveActivityV2
        val isVoiceRoom = anchor?.isChatRoomVoice() == true
        val showKick = isVoiceRoom &&
                anchor?.canKickVoiceMicAudience() == true &&
                !bean.isEmpty &&
                position != 0 &&
                uid != bean.uid &&
                bean.roleType <= 0
        // Reset first so only the cases below make the button visible.
        binding.kickOutBtn.visibility = View.GONE
        if (showKick) {
            binding.kickOutBtn.visibility = View.VISIBLE
        } else if (mContext is LiveAudienceActivityV2 && !bean.isEmpty && uid == bean.uid && position > 0) {
            binding.kickOutBtn.visibility = View.VISIBLE
        }
        // The action is chosen at click time: an audience member on their own seat calls
        // clickVoiceUpMic(null), a permitted audience member closes the mic with type 1 if room
        // owner or 2 otherwise, and an anchor activity always closes with type 1.
        binding.kickOutBtn.setOnClickListener {
            ClickUtil.debounceClick("kick", action = {
                if (mContext is LiveAudienceActivityV2) {
                    if (uid == bean.uid) {
                        (mContext as LiveAudienceActivityV2).clickVoiceUpMic(null)
                    } else if (anchor?.canKickVoiceMicAudience() == true) {
                        // 房主传 1，否则传 2
                        val closeType = if (anchor.isVoiceRoomOwner()) {
                            1
                        } else {
                            2
                        }
                        anchor.closeUserVoiceMic(bean.uid, closeType)
                    }
                } else if (mContext is LiveAnchorActivityV2) {
                    (mContext as LiveAnchorActivityV2).closeUserVoiceMic(
                        bean.uid,
                        1
                    )
                }
            })
        }
    }

    private fun bindFace(bean: LiveVoiceLinkMicBean) {
        LiveIconUtil.bindVoiceRoomFace(mFace, bean.faceIndex, bean.faceRandom)
    }

    /**
     * Shown only when auctionStatus is 1 and isAuctionShow() is true.
     */
    private fun bindAuction(bean: LiveVoiceLinkMicBean) {
        if (bean.auctionStatus != 1) {
            chatAuctionUser.visibility = View.GONE
        } else if (bean.isAuctionShow()) {
            chatAuctionUser.visibility = View.VISIBLE
        } else {
            chatAuctionUser.visibility = View.GONE
        }
    }

    /**
     * Only an MP4 garland is passed to the avatar view; a GIF garland is drawn by voiceGarland in
     * applyVoiceMicAvatarStyle. Example: the same avatar with the garland changing from a.gif to
     * a.mp4 differs from the cache, so the avatar view gets the MP4.
     */
    private fun bindAvatarIfNeeded(bean: LiveVoiceLinkMicBean) {
        val garlandUrl = bean.garlandUrl
        val isMp4Garland = garlandUrl?.endsWith(".mp4", true) == true
        val garlandBind =if (isMp4Garland) garlandUrl else null
        if (boundAvatarUrl != bean.avatar ||  boundGarlandUrl!=  garlandUrl) {
            binding.avatar.setData(
                bean.avatar,
                garlandBind
            )
            // Restyles only when the avatar view was actually rebound, keeping voiceGarland in
            // step with the cached URL.
            applyVoiceMicAvatarStyle(garlandUrl)
            boundAvatarUrl = bean.avatar
            boundGarlandUrl = garlandUrl
        }
    }

    /**
     * Empty seats and other users' seats return early; for the user's own seat the drawable
     * follows videoStatus, where 1 means open.
     */
    private fun updateVideoIcon(bean: LiveVoiceLinkMicBean) {
        if (bean.isEmpty) {
            binding.imgVideo.visibility = View.GONE
            return
        }
        if (bean.uid != CommonAppConfig.getInstance().uid) {
            binding.imgVideo.visibility = View.GONE
            return
        }
        binding.imgVideo.visibility = View.GONE
        binding.imgVideo.setImageDrawable(if (bean.videoStatus == 1) mDrawableVideoOpen else mDrawableVideoClose)
        binding.imgVideo.isClickable=true

    }



    /**
     * Mutes the occupant's remote audio and stops their ripple; mUid.toInt() throws for a uid that
     * is not numeric.
     */
    override fun stop() {
  
        userData?.let {
            it.uid?.let { mUid ->
                // mute远端音频
                TRTCManager.muteRemoteAudio(mUid.toInt(), true)
                // 停止涟漪动画
                voiceVolumeManager.unregisterRippleView(mUid)
            }
        }
    }

    override fun init() {
        // Called before the class initializers run, and styles the avatar with no garland as the
        // default.
        binding = ItemLiveVoiceWithPlayerBinding.bind(mContentView)
        applyVoiceMicAvatarStyle(null)
    }

    /**
     * Resets the avatar scale and crop, and always hides and clears the inner imageGarland, so a
     * GIF garland appears only in voiceGarland. The extension checks ignore case, so ".GIF" counts
     * as a GIF.
     */
    private fun applyVoiceMicAvatarStyle(garlandUrl: String?) {
        val hasGarland = !garlandUrl.isNullOrBlank()
        val isGifGarland = garlandUrl?.endsWith(".gif", true) == true
        val isMp4Garland = garlandUrl?.endsWith(".mp4", true) == true

        val avatarImg = binding.avatar.binding.avatar
        avatarImg.scaleX = 1f
        avatarImg.scaleY = 1f
        avatarImg.scaleType = ImageView.ScaleType.CENTER_CROP

        binding.avatar.binding.imageGarland.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            if (drawable != null) {
                setImageDrawable(null)
            }
        }

        binding.voiceGarland.apply {
            // 仅 GIF 挂件显示在 voiceGarland；MP4 挂件时隐藏
            val showGarland = hasGarland && isGifGarland
            val targetVisibility = if (showGarland) View.VISIBLE else View.GONE
            if (visibility != targetVisibility) {
                visibility = targetVisibility
            }
            if (showGarland) {
                // The tag records the loaded URL, so rebinding the same GIF does not start another
                // Glide load.
                if (tag != garlandUrl) {
                    tag = garlandUrl
                    Glide.with(this).load(garlandUrl).into(this)
                }
            } else if (drawable != null) {
                tag = null
                setImageDrawable(null)
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        if (isMp4Garland) {
            binding.voiceGarland.visibility = View.GONE
        }
    }

    override fun updateMicCardHint(show: Boolean) {
        // A seat counts as empty only if its empty view is showing and userData is null or empty.
        val emptySeat = mViewEmpty.visibility == View.VISIBLE && (userData?.isEmpty ?: true)
        MicCardSeatHint.apply(binding.micCardAvailable.root, show && emptySeat)
    }

    private fun bindMicCardHint(empty: Boolean) {
        // A missing or non-Int tag is passed on as position -1.
        val position = tag as? Int ?: -1
        MicCardSeatHint.bind(binding.micCardAvailable.root, empty, position, context)
    }
}
