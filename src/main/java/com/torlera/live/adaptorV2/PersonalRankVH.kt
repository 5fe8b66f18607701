/*
 * Fills one gift-record row with the sender's avatar (no garland), nickname and sendNum shown as
 * text.
 */
package com.torlera.live.adaptorV2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.LiveSendGiftRecord
import com.torlera.live.databinding.ItemPersonalRankBinding

class PersonalRankVH(private val vw: View) : RecyclerView.ViewHolder(vw) {
    val binding = ItemPersonalRankBinding.bind(vw)
    fun setData(bean: LiveSendGiftRecord) {
        binding.avatar.setData(bean.avatar)
        binding.nickname.text = bean.nickName
        binding.diamondCount.text = bean.sendNum.toString()
    }
}
