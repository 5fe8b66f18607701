/*
 * Restyles the quad chat-room link-mic view after the room type is set, choosing a theme from the
 * host LiveActivityV2's roomType. The single and KTV themes put one background drawable on every
 * cover view. The blind-quad theme recolors the background image, the adapter cells, the covers
 * and the voice mic list. Other roomType values keep the parent's styling.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.torlera.common.bean.UserBean
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adaptorV2.LiveVideoLinkMicAdapterV2

class ThemeQuadRoomViewHolder(context: Context, parentView: ViewGroup) : QuadChatRoomLinkMicTxViewHolder(context, parentView) {
    override fun setChatRoomType(chatRoomType: Int, anchorInfo: UserBean) {
        super.setChatRoomType(chatRoomType, anchorInfo)
        // Runs after super, so the theme overrides the parent's setup: 6 is blind quad, 4 and 74
        // are single, 5 and 75 are KTV.
        when ((mContext as LiveActivityV2).roomType) {
            6 -> setBlindQuadRoomTheme()
            4,  74 -> setSingleRoomTheme()
            5, 75 -> setKtvRoomTheme()
        }
    }

    private fun setSingleRoomTheme(){
        // The single drawable instance is set on every cover view.
        val bgSingle = ContextCompat.getDrawable(mContext, R.mipmap.bg_live_single)
        mCoverArr?.forEach {
            it?.setImageDrawable(bgSingle)
        }
    }
    private fun setKtvRoomTheme(){
        val bgSingle = ContextCompat.getDrawable(mContext, R.mipmap.bg_live_ktv)
        mCoverArr?.forEach {
            it?.setImageDrawable(bgSingle)
        }
    }

    /**
     * 盲盒四人房主题配置适配
     */
    private fun setBlindQuadRoomTheme(){
        binding.bgImage.setImageResource(R.color.blind_quad)
        (mAdapter as? LiveVideoLinkMicAdapterV2)?.setBgColor(R.color.blind_quad_cell)
        mCoverArr?.forEach {
            it?.setImageResource(R.color.blind_quad_cell)
        }
        binding.voiceMicList.setBackgroundColor(mContext.getColor(R.color.blind_quad_cell_p3))
    }
}
