/*
 * Fills a requested-song row with the requester's avatar and garland, nickname and target mic
 * seat.
 */
package com.torlera.live.adaptorV2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.R
import com.torlera.live.beanv2.OrderSongBean
import com.torlera.live.databinding.ItemOrderSongBinding

class OrderSongVH(v: View) : RecyclerView.ViewHolder(v) {
    val binding: ItemOrderSongBinding = ItemOrderSongBinding.bind(v)
    fun setData(bean: OrderSongBean) {
        with(binding) {
            avatar.setData(bean.avatar, bean.garlandUrl)
            nickname.text = bean.userNickname
            runCatching {
                // The seat number is shown 1-based, so position 0 is shown as 1; any exception
                // from converting or formatting it is swallowed, which leaves the text as it was.
                targetMicPosition.text = itemView.context.getString(R.string.mic_pos, bean.position?.toInt()?.plus(1))
            }
        }
    }
}
