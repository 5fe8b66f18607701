/*
 * Binds one bet cell of a treasure record: the pool item's icon from JungleObject's map, cleared
 * with 0 when the name is unknown, and the bet count.
 */
package com.torlera.live.game.jungle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject
import com.torlera.live.game.jungle.model.HnJungleBetLogModel

class HnJungleResourceChildAdapter : BaseQuickAdapter<HnJungleBetLogModel.DataBean.BetArrBean, BaseViewHolder>(
    R.layout.dialog_jungle_treasure_record_item_child) {
    override fun convert(holder: BaseViewHolder, item: HnJungleBetLogModel.DataBean.BetArrBean) {
        holder.setImageResource(R.id.ivResourceIcon,
            JungleObject.RESOURCE_NAME_TO_RESOURCE_MAP[item.pool_item] ?: 0)
        // bet_num goes through toString so that setText shows the number rather than treating it
        // as a string resource id.
        holder.setText(R.id.tvResourceCount, item.bet_num.toString())
    }

}
