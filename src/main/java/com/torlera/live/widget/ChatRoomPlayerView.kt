/*
 * Binds one mic seat card in a chat room to a LiveVoiceLinkMicBean: the empty-seat placeholder,
 * name, coin count, mute and video icons, sing status and PK team colour. It also starts or stops
 * a TRTC remote video stream in a TextureView placed in the userPlayer container. setData is the
 * entry point. It does a full bind for normal payloads and hands the "mic_list_extra" payload to
 * the lighter bindExtra. The seat position is read from the view's tag and drives the seat label,
 * the kick button and the PK team lookup. boundVideoUid records which uid is streaming into the
 * container, so setData, syncVideoClosedAvatar and stop can stop that stream before replacing or
 * clearing it.
 */
package com.torlera.live.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.getAppConfig
import com.torlera.common.glide.ImgLoader
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ItemLiveVideoWithPlayerBinding
import com.torlera.live.utils.ClickUtil
import com.torlera.live.utils.LiveIconUtil
import com.torlera.live.utils.MicCardSeatHint
import com.torlera.live.viewsv2.ChatRoom
import com.torlera.trtc.TRTCManager

/**
 * init must run before any property below is read, because every getter goes through the lateinit
 * binding.
 */
class ChatRoomPlayerView(context: Context, parent: ViewGroup) : ChatRoomViewHolder(context, parent) {
    lateinit var binding: ItemLiveVideoWithPlayerBinding
    /**
     * Fired by the order-song button with this card, so the owner can tell which seat was tapped.
     */
    var onClickOrderSong : ((ChatRoomPlayerView)->Unit)? = null
    /**
     * Held apart from mContext; the activity-type checks in setData and bindExtra read both of
     * them.
     */
    var context = context;

    /**
     * Pending task that hides the placeholder after a connect. It is kept so that a later bind or
     * an emptied seat can cancel it before it fires.
     */
    private var hideEmptyRunnable: Runnable? = null

    /**
     * These getters re-read binding on every access, so they are only usable after init.
     */
    private val mViewEmpty: View get() = binding.viewEmpty
    val mName: TextView get() = binding.name
    val mImgMute: ImageView get() = binding.imgMute
    val mImgVideo: ImageView get() = binding.imgVideo
    val mKickOutBtn: TextView get() = binding.kickOutBtn
    val mFace: ImageView get() = binding.face
    val mMicIndex: TextView get() = binding.micIndex
    val userGroup : View? get() = binding.userGroup
    val coinAmount : TextView get() = binding.coinAmount
    val coinGroup : View get() = binding.coinGroup
    val museScore : TextView get() = binding.musesScore
    val llAnglePk : LinearLayout get() = binding.llAnglePk
    val imgMh : ImageView get() = binding.imgMh
    val auctionUser : View get() = binding.auctionUser
    val anchorLeave : TextView get() = binding.anchorLeave
    val userPlayer: View get() = binding.userPlayer
    val singStatusGroup: View get() = binding.singStatusGroup
    val singStatusText: TextView get() = binding.singStatusText
    val ticketDiffText: TextView get() = binding.ticketDiffText

    override fun init() {
        binding = ItemLiveVideoWithPlayerBinding.bind(mContentView)
    }

    override fun setData(bean: LiveVoiceLinkMicBean, data: Any?) {
        // The cast throws if the tag is not an Int, unlike the safe casts in applyPkMicIndexColor
        // and bindMicCardHint.
        val position = tag as Int
        // The extra payload refreshes only what bindExtra touches. It skips the video start, the
        // placeholder timer and the listener setup below.
        if(data == "mic_list_extra") {
            bindExtra(bean, position)
        }else {
            // Skips a repeat bind of a seat that already shows the placeholder with the user group
            // hidden. With null data the empty layout is always reapplied.
            if(data !=null && bean.isEmpty && mViewEmpty.visibility == View.VISIBLE && userGroup?.visibility != View.VISIBLE) return

            // The muses score row is set here only for room types 4 and 74. In other rooms it
            // keeps its visibility unless the empty branch hides it.
            if(roomType == 4 || roomType == 74) {
                if(bean.isMusesMode && bean.isEmpty.not()){
                    llAnglePk.visibility = View.VISIBLE
                    museScore.text = bean.musicPKAmount
                }else{
                    llAnglePk.visibility = View.GONE
                }
            }
            // Empty seat: every user field goes back to the placeholder look. The pending hide is
            // cancelled first, so a stale connect timer cannot hide the placeholder of a seat that
            // has just emptied.
            if (bean.isEmpty) {
                // 结束回调
                hideEmptyRunnable?.let {
                    binding.root.removeCallbacks(it)
                }
                hideEmptyRunnable = null
                mFace.setImageDrawable(null)
                if (mViewEmpty.visibility != View.VISIBLE) {
                    mViewEmpty.visibility = View.VISIBLE
                }
                if(mImgMute.visibility != View.GONE) mImgMute.visibility = View.GONE
                if(mImgVideo.visibility != View.GONE) mImgVideo.visibility = View.GONE
                hideVideoClosedAvatar()
                if(userGroup != null && userGroup?.visibility != View.GONE) userGroup?.visibility = View.GONE
                if(mName.visibility != View.GONE) mName.visibility = View.GONE
                coinGroup.visibility = View.GONE
                coinAmount.text = "0"
                museScore.text = "0"
                llAnglePk.visibility = View.GONE
                mMicIndex.visibility = View.GONE
                resetPkMicIndexColor()
                // The placeholder hint depends on whether the host is the anchor activity, the
                // audience activity or any other context.
                if(context is com.torlera.live.activityv2.LiveAnchorActivityV2){
                    binding.linkStatusTxt.hint = context.getString(R.string.invite_up)
                }else if(context is com.torlera.live.activityv2.LiveAudienceActivityV2){
                    binding.linkStatusTxt.hint = context.getString(R.string.a_041)
                }else{
                    binding.linkStatusTxt.hint = context.getString(R.string.a_38)
                }
                // The text is cleared so that the hint set just above is what shows.
                binding.linkStatusTxt.text = null
                bindMicCardHint(true)
                singStatusGroup.visibility = View.GONE
                auctionUser.visibility = View.GONE
                anchorLeave.visibility = View.GONE
                imgMh.visibility = View.GONE
                mKickOutBtn.visibility = View.GONE
            } else {
                bindMicCardHint(false)
                // Remote video is pulled only for other users' seats and only when the bean is not
                // flagged isJustUpdate. The flag is reset right below, so only a single bind is
                // skipped.
                if(bean.uid != getAppConfig().uid && bean.isJustUpdate.not()){
                    if(bean.videoStatus == 1){ // 视频中（正在打开）
                        // Playback restarts only when the container is empty or the seat now
                        // belongs to another uid; otherwise the running stream is left alone. For
                        // example, with boundVideoUid 100 and bean.uid 200, stream 100 is stopped,
                        // the container is emptied and a new TextureView starts for 200.
                        val isAlreadyPlaying = binding.userPlayer.childCount > 0
                        val isTargetUidDifferent = boundVideoUid != bean.uid
                        if(isAlreadyPlaying.not() || isTargetUidDifferent){
                            if (isAlreadyPlaying) {
                                // The stream is stopped by the previously bound uid, before its
                                // view is removed.
                                boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
                            }
                            binding.userPlayer.removeAllViews()
                            val videoView = TextureView(mContext)
                            videoView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            binding.userPlayer.addView(videoView)
                            TRTCManager.startPlayRTC(bean.uid.toInt(), videoView)
                            // Recorded so that later binds, syncVideoClosedAvatar and stop know
                            // which uid to stop.
                            boundVideoUid = bean.uid
                        }
                    }
                }
                bean.isJustUpdate = false
                // Acts only while the placeholder still shows. TYPE_PLAY hides it at once; any
                // other payload shows the connecting text and hides it after 2000 ms.
                if (mViewEmpty.visibility != View.GONE) {
                    when(data){
                        ChatRoom.TYPE_PLAY -> {
                            mViewEmpty.visibility = View.GONE
                        }
                        else -> {
                            binding.linkStatusTxt.setText(R.string.connecting)
                            // Replaces any earlier timer, so at most one hide is pending.
                            hideEmptyRunnable?.let {
                                binding.root.removeCallbacks(it)
                            }
                            hideEmptyRunnable = Runnable {
                                // Re-reads userData when the timer fires. It hides the placeholder
                                // only if the seat is still occupied by the same uid, so a seat
                                // that emptied or changed owner keeps it.
                                val currBean = userData
                                if (currBean != null && !currBean.isEmpty && currBean.uid == bean.uid) {
                                    mViewEmpty.visibility = View.GONE
                                }
                            }
                            hideEmptyRunnable?.let {
                                binding.root.postDelayed(it, 2000)
                            }
                        }
                    }
                }
                if(mName.visibility != View.VISIBLE) mName.visibility = View.VISIBLE
                mFace.setImageDrawable(null)
                if(mImgMute.visibility != View.VISIBLE) mImgMute.visibility = View.VISIBLE
                // Status -1 selects mDrawable0; every other status selects mDrawable1.
                mImgMute.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)
                updateVideoIcon(bean)
                // Runs after the video start above. With videoStatus -1 it stops another user's
                // stream, clears the container and shows the avatar instead.
                syncVideoClosedAvatar(bean)
                if (bean.faceIndex == -1) {
                    mFace.setImageDrawable(null)
                } else {
                    LiveIconUtil.bindVoiceRoomFace(mFace,
                        bean.faceIndex,
                        bean.faceRandom)
                }
                // The auction badge shows only when auctionStatus is 1 and isAuctionShow is set.
                if(bean.auctionStatus != 1){
                    auctionUser.visibility = View.GONE
                }else {
                    if(bean.isAuctionShow){
                        auctionUser.visibility = View.VISIBLE
                    }else{
                        auctionUser.visibility = View.GONE

                    }
                }
                // 显示钻石
                coinGroup.visibility = View.VISIBLE
                coinAmount.text = bean.coinAmount ?: "0"
                mName.text = bean.userName
                // The !! throws if this binding has no userGroup, although the empty branch
                // null-checks it.
                userGroup!!.visibility = View.VISIBLE
                // 位置号也做为红蓝队颜色的一部分，受 PK 影响
                mMicIndex.visibility = View.VISIBLE
                applyPkMicIndexColor(bean)
                //是否是自己的卡片，自己不可以送自己
                if(bean.uid == CommonAppConfig.getInstance().uid){
                    imgMh.visibility = View.GONE
                }else{
                    imgMh.visibility = View.VISIBLE
                }
                ImgLoader.displayAvatar(mContext, bean.giftIcon, imgMh)

                // Foreground state is applied only to other users' seats; on the own seat,
                // userPlayer and anchorLeave keep their state.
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

            //麦位号
            try {
                // Position 0 shows the house label; the others show position plus one, so tag 2
                // displays 3.
                if (position == 0) {
                    mMicIndex.setText(R.string.house)
                } else {
                    mMicIndex.text = (position + 1).toString()
                }
                // The anchor gets the kick button on every occupied seat except 0. An audience
                // member gets it only on their own seat above 0.
                if(context is com.torlera.live.activityv2.LiveAnchorActivityV2 && !bean.isEmpty && position != 0){
                    mKickOutBtn.visibility = View.VISIBLE
                }else if(mContext is com.torlera.live.activityv2.LiveAudienceActivityV2 && !bean.isEmpty && CommonAppConfig.getInstance().uid == bean.uid && position >0 ){
                    mKickOutBtn.visibility = View.VISIBLE
                }
                // The listener captures this bean. In the audience activity it calls
                // clickVoiceUpMic(null); in the anchor activity it closes this seat's mic with
                // closeUserVoiceMic(uid, 1).
                mKickOutBtn.setOnClickListener {
                    ClickUtil.debounceClick("kick") {
                        if(mContext is com.torlera.live.activityv2.LiveAudienceActivityV2){
                            (mContext as com.torlera.live.activityv2.LiveAudienceActivityV2).clickVoiceUpMic(null)
                        }else if(mContext is com.torlera.live.activityv2.LiveAnchorActivityV2){
                            (mContext as com.torlera.live.activityv2.LiveAnchorActivityV2).closeUserVoiceMic(bean.uid, 1)
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                // After a failure, the coin count is still reapplied for an occupied seat, inside
                // its own try so a second failure is only logged.
                if(!bean.isEmpty && bean.coinAmount != null){
                    try {
                        coinGroup.visibility = View.VISIBLE
                        coinAmount.text = bean.coinAmount
                    }catch (e: Exception){
                        Log.e(mTag, "更新钻石数量失败: ${e.message}")
                    }
                }
            }
            updateSingStatus(bean)
            // Listeners are set again on every full bind, so each one captures the current bean.
            binding.orderSongBtn.setOnClickListener { onClickOrderSong?.invoke(this@ChatRoomPlayerView) }
            coinAmount.setOnClickListener {
                ClickUtil.debounceClick("coinAmount") {
                    onCoinAmountClick?.invoke(bean.uid)
                }
            }
            // Hands mute toggling for the seat's uid to the host activity; the unchecked cast
            // assumes mContext is a LiveActivityV2.
            mImgMute.setOnClickListener {
                ClickUtil.debounceClick("coinAmount") {
                    if(mContext != null){
                        (mContext as com.torlera.live.activityv2.LiveActivityV2).changeVoiceMicOpen(bean.uid)
                    }
                }
            }
            mImgVideo.setOnClickListener {
                // Acts only on the own seat, and the safe cast makes it do nothing outside a
                // LiveActivityV2.
                if (bean.uid == CommonAppConfig.getInstance().uid) {
                    ClickUtil.debounceClick("videoMic") {
                        (mContext as? com.torlera.live.activityv2.LiveActivityV2)?.changeVoiceVideoOpen(bean.uid)
                    }
                }
            }
            // Passes the whole bean to sendGiftMh on the host activity.
            imgMh.setOnClickListener {
                ClickUtil.debounceClick("coinAmount") {
                    if(mContext != null){
                        (mContext as com.torlera.live.activityv2.LiveActivityV2).sendGiftMh(bean)
                    }
                }

            }
        }
    }

    /**
     * Lighter refresh for the extra payload. It returns early on empty seats and leaves video
     * playback, the placeholder and listeners untouched. Unlike setData, it hides the kick button
     * when neither rule applies.
     */
    private fun bindExtra(bean: LiveVoiceLinkMicBean, position: Int) {
        if (bean.isEmpty) return
        if(roomType == 4 || roomType == 74) {
            if(bean.isMusesMode){
                llAnglePk.visibility = View.VISIBLE
                museScore.text = bean.musicPKAmount
            }else{
                llAnglePk.visibility = View.GONE
            }
        }
        mName.text = bean.userName
        coinAmount.text = bean.coinAmount ?: "0"
        mImgMute.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)
        updateVideoIcon(bean)
        syncVideoClosedAvatar(bean)
        //提示图片
        ImgLoader.displayAvatar(mContext, bean.giftIcon, imgMh)
        //离开是否显示
        if (CommonAppConfig.getInstance().uid != bean.uid) {
            if (bean.isIs_foreground) {
                userPlayer.visibility = View.VISIBLE
                anchorLeave.visibility = View.GONE
            } else {
                userPlayer.visibility = View.GONE
                anchorLeave.visibility = View.VISIBLE
            }
        }
        //踢人按钮是否显示
        if(context is com.torlera.live.activityv2.LiveAnchorActivityV2 && position != 0){
            mKickOutBtn.visibility = View.VISIBLE
        }else if(mContext is com.torlera.live.activityv2.LiveAudienceActivityV2 && CommonAppConfig.getInstance().uid == bean.uid && position > 0 ){
            mKickOutBtn.visibility = View.VISIBLE
        }else{
            mKickOutBtn.visibility = View.GONE
        }
        updateSingStatus(bean)
        // PK 信息属于 mic_list_extra，需要补显示
        applyPkMicIndexColor(bean)
    }

    /**
     * Stops the bound stream, forgets its uid and restores the placeholder look. The pending
     * hideEmptyRunnable is not cancelled here; it checks userData itself when it fires.
     */
    override fun stop() {
        boundVideoUid?.let { TRTCManager.stopPlayRTC(it.toInt()) }
        boundVideoUid = null
        binding.userPlayer.removeAllViews()
        mViewEmpty.visibility = View.VISIBLE
        mName.visibility = View.GONE
        mImgMute.visibility = View.GONE
        mImgVideo.visibility = View.GONE
        hideVideoClosedAvatar()
        mFace.setImageDrawable(null)
        userGroup?.visibility = View.GONE
        coinGroup.visibility = View.GONE
        resetPkMicIndexColor()
    }

    /**
     * Only forwards to the base onReStart.
     */
    fun getImgMh_2(){
        super.onReStart()
    }

    override fun getLayoutId(): Int = R.layout.item_live_video_with_player

    override fun getRippleView(): com.torlera.common.views.RippleView? = null

    override fun getPlayerContainer(): ViewGroup = binding.userPlayer

    /**
     * Looks up the TextureView inside userPlayer through the base helper.
     */
    override fun getPlayerView(): TextureView? = obtainPlayerTextureView(binding.userPlayer)

    /** 更新视频开关图标，仅自己的麦位设置 */
    private fun updateVideoIcon(bean: LiveVoiceLinkMicBean) {
        // 没有数据 先关闭
        if (bean.isEmpty) {
            mImgVideo.visibility = View.GONE;
            return;
        }
        // 非自己的麦位不显示
        if (bean.uid != CommonAppConfig.getInstance().uid) {
            mImgVideo.visibility = View.GONE;
            return;
        }
        // 图标保持隐藏，只更新开关状态
        mImgVideo.visibility = View.GONE;
        // The icon stays hidden, but its drawable tracks videoStatus: 1 picks the open drawable
        // and anything else the closed one.
        val on = bean.videoStatus == 1;
        mImgVideo.setImageDrawable(if (on) mDrawableVideoOpen else mDrawableVideoClose);
        mImgVideo.isClickable = true;
    }

    /** 视频关闭时麦位显示用户头像 */
    private fun syncVideoClosedAvatar(bean: LiveVoiceLinkMicBean) {
        if (bean.isEmpty) {
            hideVideoClosedAvatar()
            return
        }
        // On videoStatus -1, another user's stream is stopped and its uid forgotten. The container
        // is emptied on every seat, including the own one, before the avatar shows.
        if (bean.videoStatus == -1) {
            // 非自己：停止 RTC 拉流
            if (bean.uid != getAppConfig().getUid()) {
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
        // Also hides the placeholder, so a seat with video off shows the avatar without waiting
        // for the connect timer.
        mViewEmpty.visibility = View.GONE
    }

    private fun hideVideoClosedAvatar() {
        binding.imgVideoAvatar.visibility = View.GONE
    }

    /**
     * Defaults to userData, so callers can recolour the seat after PK data changes without passing
     * a bean. A null or empty seat gets the neutral look.
     */
    fun applyPkMicIndexColor(bean: LiveVoiceLinkMicBean? = userData) {
        if (bean == null || bean.isEmpty) {
            resetPkMicIndexColor()
            return
        }
        // Falls back to -1 when the tag is not an Int.
        val index = tag as? Int ?: -1
        // Tries mContext, then the stored context, then the content view's context, looking for a
        // LiveActivityV2 to ask getPkTeam. If none matches, teamType is null and the neutral look
        // applies.
        val teamType = (mContext as? LiveActivityV2
            ?: context as? LiveActivityV2
            ?: mContentView.context as? LiveActivityV2)?.getPkTeam(bean.uid, index)
        // Team 1 gets the red box and team 2 the blue box, with the tint cleared so the drawable's
        // own colour shows. Any other value gets the neutral look.
        when(teamType){
            1 -> {
                mMicIndex.setBackgroundResource(R.drawable.bg_common_box_red)
                mMicIndex.backgroundTintList = null
            }

            2 -> {
                mMicIndex.setBackgroundResource(R.drawable.bg_common_box_blue)
                mMicIndex.backgroundTintList = null
            }

            else -> resetPkMicIndexColor()
        }
    }

    private fun resetPkMicIndexColor() {
        mMicIndex.setBackgroundResource(R.drawable.bg_common_box_no_border)
        // The neutral box is tinted with the overlay colour; applyPkMicIndexColor clears this tint
        // when a team colour applies.
        mMicIndex.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(mContext, R.color.overlay)
        )
    }

    private fun updateSingStatus(bean: LiveVoiceLinkMicBean) {
        // Values 1, 2 and 3 show the group with different labels, and only 1 also shows the
        // ticketDiff line; any other value hides the group. For example, singStatus 1 with
        // ticketDiff 50 shows 50 in the diff text.
        when(bean.singStatus){
            1 -> {
                singStatusGroup.visibility = View.VISIBLE
                singStatusText.text = "插队"
                // 展示插队差 ticketDiff
                ticketDiffText.visibility = View.VISIBLE
                ticketDiffText.text = "差${bean.ticketDiff}钻"
            }
            2 -> {
                singStatusGroup.visibility = View.VISIBLE
                singStatusText.text = "即将演唱"
                ticketDiffText.visibility = View.GONE
            }
            3 -> {
                singStatusGroup.visibility = View.VISIBLE
                singStatusText.text = "正在演唱"
                ticketDiffText.visibility = View.GONE
            }
            else -> {
                singStatusGroup.visibility = View.GONE
            }
        }
    }

    override fun updateMicCardHint(show: Boolean) {
        // The hint shows only when requested and the seat is really empty. That means the
        // placeholder is visible and userData is null or empty; the != false test covers both
        // cases.
        val emptySeat = mViewEmpty.visibility == View.VISIBLE &&
            userData?.isEmpty != false
        MicCardSeatHint.apply(binding.micCardAvailable.root, show && emptySeat)
    }

    private fun bindMicCardHint(emptySeat: Boolean) {
        // Position comes from the tag, or -1 when unset. The empty flag is passed in by the
        // caller, not read from the view.
        MicCardSeatHint.bind(binding.micCardAvailable.root, emptySeat,
            tag as? Int ?: -1, context)
    }
}
