/*
 * A RecyclerView holder for one voice-mic seat that shows either an occupant (avatar, mute icon,
 * face image, speaking ripple and kick button) or a placeholder when the seat is empty. bind acts
 * on the payload list: ripple strings start or stop the animation, "quad_mic_coin" stops there,
 * "quad_mic_extra" refreshes only the avatar and mute icon, and an empty list does a full bind.
 * The holder remembers in boundUid which uid its ripple view is registered under with
 * VoiceVolumeManager, so the registration moves when a new user takes the seat and is removed when
 * the seat empties. ensureRippleRegistered re-registers the ripple without rebinding anything
 * else.
 */
package com.torlera.live.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.CommonAppConfig
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ItemSoundOnlyAvatarBinding
import com.torlera.live.utils.ClickUtil
import com.torlera.live.utils.LiveIconUtil
import com.torlera.live.widget.VoiceVolumeManager

class SoundOnlyVH(private val v:View): RecyclerView.ViewHolder(v) {
    /**
     * The uid this holder's ripple view is registered under with the volume manager, or null when
     * nothing is registered.
     */
    private var boundUid: String? = null
    private val binding = ItemSoundOnlyAvatarBinding.bind(v)
    fun bind(
        bean: LiveVoiceLinkMicBean,
        position: Int,
        payloads: List<Any>,
        voiceVolumeManager: VoiceVolumeManager,
        mDrawable0: Drawable?,
        mDrawable1: Drawable?,
        mContext: Context,
        dataList: List<LiveVoiceLinkMicBean>,
        onClickSoundItem: ((Int) -> Unit)?,
        onClickAvatarItem: ((Int) -> Unit)?,
        onClickMuteItem: ((String) -> Unit)?,
    ) {
        // Any exception thrown while binding is swallowed, which leaves the row partly bound
        // rather than crashing; the returns inside still exit bind because runCatching is inline.
        runCatching {
            binding.placeholder.setOnClickListener{
                // The position is read when the click happens, not taken from the position
                // argument, so a moved row reports its current index; a row being removed reports
                // NO_POSITION and the click is dropped.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    onClickSoundItem?.invoke(it)
                }
            }
            binding.avatar.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    onClickAvatarItem?.invoke(it)
                }
            }
            binding.imgMute.setOnClickListener {
                // The uid is looked up in dataList at the current position; an index past the end
                // or a null uid ignores the click.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    dataList.getOrNull(pos)?.uid?.let { uid ->
                        onClickMuteItem?.invoke(uid)
                    }
                }
            }
            // Ripple payloads are handled before the early returns, so they still apply when the
            // same list also carries a coin or extra payload.
            if (payloads.contains("startRipple")) {
                binding.rippleView.startRipple()
            }
            if (payloads.contains("stopRipple")) {
                binding.rippleView.stopRipple()
            }
            // A coin payload redraws nothing in this holder.
            if (payloads.contains("quad_mic_coin")) {
                return
            }

            // Partial refresh that leaves visibility, kick button, face and ripple registration as
            // they are; status -1 picks mDrawable0 and any other status picks mDrawable1.
            if (payloads.contains("quad_mic_extra")) {
                if (!bean.isEmpty) {
                    binding.avatar.setData(bean.avatar, bean.garlandUrl)
                    binding.imgMute.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)
                }
                return
            }

            // A full bind runs only with no payloads, so a list holding only ripple or unknown
            // payloads changes nothing else.
            if (payloads.isEmpty()) {
                // The anchor sees the kick button on every occupied seat, while an audience member
                // sees it only on the seat holding their own uid.
                if (mContext is LiveAnchorActivityV2 && !bean.isEmpty) {
                    binding.kickOutBtn.visibility = View.VISIBLE
                } else if (mContext is LiveAudienceActivityV2 && !bean.isEmpty &&  CommonAppConfig.getInstance().uid == bean.uid) {
                    binding.kickOutBtn.visibility = View.VISIBLE
                } else {
                    binding.kickOutBtn.visibility = View.GONE
                }
                binding.kickOutBtn.setOnClickListener{
                    ClickUtil.debounceClick(
                        "kick"
                    ){
                        // The uid comes from the current position, or from the bean captured at
                        // bind time when the holder is detached; the audience branch leaves the
                        // seat through clickVoiceUpMic(null) without using it, and the anchor
                        // branch closes that uid's mic with 1.
                        var uid: String?
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            uid = dataList.getOrNull(bindingAdapterPosition)?.uid
                        } else {
                            uid = bean.uid
                        }
                        if (mContext is LiveAudienceActivityV2) {
                            mContext.clickVoiceUpMic(null)
                        } else if (mContext is LiveAnchorActivityV2 && uid != null) {
                            mContext.closeUserVoiceMic(uid ,1)
                        }
                    }
                }
                if (!bean.isEmpty) {
                    binding.avatar.setData(bean.avatar, bean.garlandUrl)
                    binding.placeholder.visibility = View.GONE
                    binding.avatarGroup.visibility = View.VISIBLE

                    // Visibility is written only when it differs from the current value.
                    if (binding.imgMute.visibility != View.VISIBLE) binding.imgMute.visibility =
                        View.VISIBLE
                    binding.imgMute.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)

                    // 检测 uid 是否发生了变化
                    if (boundUid != bean.uid) {
                        // 先解绑旧的 uid
                        boundUid?.let { voiceVolumeManager.unregisterRippleView(it) }
                        // 必须先注册 RippleView 到 VoiceVolumeManager
                        voiceVolumeManager.registerRippleView(
                            bean.uid,
                            binding.rippleView,
                            bean
                        )  // 注册波纹视图
                        boundUid = bean.uid
                    }else{
                        // The same uid is registered again so the manager gets the current bean
                        // and ripple view on every full bind.
                        voiceVolumeManager.registerRippleView(
                            bean.uid,
                            binding.rippleView,
                            bean
                        )
                    }
                } else {
                    // An empty seat shows the placeholder and hides the mute icon and kick button.
                    binding.placeholder.visibility = View.VISIBLE
                    binding.avatarGroup.visibility = View.GONE

                    if (binding.imgMute.visibility != View.INVISIBLE) binding.imgMute.visibility =
                        View.INVISIBLE
                    binding.kickOutBtn.visibility = View.GONE

                    // Clearing boundUid makes the next occupant count as a new uid and register
                    // fresh.
                    boundUid?.let {
                        voiceVolumeManager.unregisterRippleView(it)
                        boundUid = null
                    }
                }
                // faceIndex -1 means no face, so the image is cleared; any other index is drawn
                // with faceRandom.
                if (bean.faceIndex == -1) {
                    binding.face.setImageDrawable(null)
                } else {
                    LiveIconUtil.bindVoiceRoomFace(binding.face, bean.faceIndex, bean.faceRandom)
                }

            }

        }
    }

    /**
     * Registers only occupied seats and leaves boundUid unchanged, so a later full bind still
     * compares against the uid it recorded.
     */
    fun ensureRippleRegistered(
        bean: LiveVoiceLinkMicBean,
        voiceVolumeManager: VoiceVolumeManager
    ) {
        if (!bean.isEmpty) {
            voiceVolumeManager.registerRippleView(
                bean.uid,
                binding.rippleView,
                bean
            )
        }
    }
}
