/*
 * Adds a game-button area to the voice-room audience bottom bar. It swaps in its own layout and
 * binds that layout after the parent's init. It then seeds the unread IM count from the hosting
 * activity. Later it builds one button holder from the game entries whose type is "1". Each
 * instance creates its holder only once, so later calls to showADList leave the first holder and
 * its list in place.
 */
package com.torlera.livex.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.torlera.common.CommonAppConfig
import com.torlera.common.beanv2.GameItemBean
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.viewsv2.LiveRoomBtnViewHolderV2
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2
import com.torlera.livex.R
import com.torlera.livex.databinding.ViewMultiAudienceBottomWithGameBinding

class LiveVoiceAudienceViewHolderWithGame(ctx: Context, parent: ViewGroup) : LiveVoiceAudienceViewHolderV2(ctx, parent) {
    private var mBtnViewHolder: LiveRoomBtnViewHolderV2? = null

    /**
     * Assigned in init(), so calling showADList before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewMultiAudienceBottomWithGameBinding

    override fun getLayoutId(): Int = R.layout.view_multi_audience_bottom_with_game

    override fun init() {
        super.init()

        binding = ViewMultiAudienceBottomWithGameBinding.bind(contentView)
        // If the context is not a LiveActivityV2, the cast throws and the exception is swallowed,
        // so init finishes with no unread count set.
        try {
            setUnReadCount((mContext as LiveActivityV2).imUnReadCount)
        } catch (e: Exception) {
        }

    }

    fun showADList(gameItems: List<GameItemBean>) {
        if (CommonAppConfig.getInstance().isTeenagerType) {
            return
        }

        if (gameItems.isEmpty()) {
            return
        }
        // Only type "1" entries are kept: types ["1","2","1"] give two entries. If none match, an
        // empty list still reaches the holder and the container is still shown.
        val gameList = mutableListOf<GameItemBean>()
        gameItems.forEach {
            if (it.type == "1") {
                gameList.add(it)
            }
        }

        // Guards the single creation, so a later, different list is never applied.
        if (mBtnViewHolder == null) {
            mBtnViewHolder = LiveRoomBtnViewHolderV2(mContext, binding.btnGameContainer, gameList)
            binding.btnGameContainer.visibility = View.VISIBLE
            mBtnViewHolder?.addToParent()
            mBtnViewHolder?.subscribeActivityLifeCycle()
        }
    }
}
