/*
 * Lays out voice link-mic seats as equal-width items in one row and hands all drawing to
 * SoundOnlyVH.bind. Each bind passes the seat data, the shared volume manager, two voice icons and
 * the click callbacks. refreshRippleRegistration lets the owner re-register volume ripples on
 * holders already on screen for non-empty seats.
 */
package com.torlera.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.CommonAppContext
import com.torlera.live.R
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.widget.VoiceVolumeManager

/**
 * 音频直播
 */
class SoundOnlyAdapter(
    context: Context,
    val dataList: List<LiveVoiceLinkMicBean>,
) : RecyclerView.Adapter<SoundOnlyVH>() {
    private val mContext = context
    private val voiceVolumeManager = VoiceVolumeManager.getInstance()
    /**
     * Both icons are loaded once per adapter and shared by every holder.
     */
    private val mDrawable0 =
        ContextCompat.getDrawable(CommonAppContext.getInstance(), R.mipmap.ic_live_voice_4)
    private val mDrawable1 =
        ContextCompat.getDrawable(CommonAppContext.getInstance(), R.mipmap.ic_live_voice_5)

    var onClickSoundItem: ((position: Int) -> Unit)? = null
    var onClickAvatarItem: ((position: Int) -> Unit)? = null
    var onClickMuteItem: ((userId: String) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundOnlyVH {
        val view = LayoutInflater
            .from(CommonAppContext.getInstance())
            .inflate(R.layout.item_sound_only_avatar, parent, false)
        val maxWidth = parent.width
        // Splits the parent width evenly by seat count. For example, a 1080 px row with 4 seats
        // gives 270 px items, and the width is fixed when the holder is created.
        view.layoutParams.width = maxWidth / dataList.size
        return SoundOnlyVH(view)
    }

    override fun getItemCount() = dataList.size

    // 绑定在带 payloads 的重载中完成
    override fun onBindViewHolder(holder: SoundOnlyVH, position: Int) {
    }

    override fun onBindViewHolder(
        holder: SoundOnlyVH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation forwards to the empty two-argument overload, so this adds no
        // binding.
        super.onBindViewHolder(holder, position, payloads)
        // Callbacks are handed over at bind time, so assigning them later only reaches holders
        // bound afterwards.
        holder.bind(
            dataList[position],
            position,
            payloads,
            voiceVolumeManager,
            mDrawable0,
            mDrawable1,
            mContext,
            dataList,
            onClickSoundItem,
            onClickAvatarItem,
            onClickMuteItem
        )
    }

    /** Ensures visible view holders have their ripple registered. */
    fun refreshRippleRegistration(recyclerView: RecyclerView) {
        for (i in 0 until itemCount) {
            val bean = dataList.getOrNull(i) ?: continue
            if (bean.isEmpty()) continue
            // Positions with no attached holder give null and are skipped.
            val vh = recyclerView.findViewHolderForAdapterPosition(i) as? SoundOnlyVH ?: continue
            vh.ensureRippleRegistered(bean, voiceVolumeManager)
        }
    }
}
