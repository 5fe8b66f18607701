/*
 * Fills one ranking row from a CoronaBean with the avatar and garland, the amount as text, the
 * nickname and the remark. binding is public so the adapter can set the order index and add button
 * itself.
 */
package com.torlera.live.adaptorV2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.beanv2.CoronaBean
import com.torlera.live.databinding.ItemCoronaRankBinding

class CoronaRankVH(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemCoronaRankBinding = ItemCoronaRankBinding.bind(view)
    fun setData(bean: CoronaBean) {
        with(binding) {
            avatar.setData(bean.avatar, bean.garlandUrl)
            diamondCount.text = "${bean.amount}"
            userName.text = bean.nickname
            upRemark.text = bean.upRemark
        }
    }
}
