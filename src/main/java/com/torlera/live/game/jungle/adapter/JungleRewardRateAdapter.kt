/*
 * Binds one reward-rate row: a stripe colour chosen by adapter position, the ship's icon and name,
 * its probability text, and the trade item's icon and name. Icons come from JungleObject's maps,
 * with 0 for unknown names.
 */
package com.torlera.live.game.jungle.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject
import com.torlera.live.game.jungle.model.HnJungleInfoModel

class JungleRewardRateAdapter : BaseQuickAdapter<HnJungleInfoModel.DBean.RewardBean, BaseViewHolder>(
    R.layout.item_jungle_reward_rate) {
    override fun convert(holder: BaseViewHolder, item: HnJungleInfoModel.DBean.RewardBean) {
        // 背景色处理
        if (holder.bindingAdapterPosition % 2 == 0)
            // Both branches set a colour, so recycled rows alternate correctly: positions 0, 2 and
            // 4 get the first colour, and 1, 3 and 5 get the second.
            holder.itemView.setBackgroundColor(Color.parseColor("#D59F5F"))
        else
            holder.itemView.setBackgroundColor(Color.parseColor("#E0B072"))

        // 船只
        holder.setImageResource(R.id.ivShipIcon,
            JungleObject.SHIP_NAME_TO_RESOURCE_MAP[item?.forest_info?.name] ?: 0)
        holder.setText(R.id.tvShipName, item?.forest_info?.name ?: "")
        holder.setText(R.id.tvShipProbability, item.value)

        // 交易
        holder.setImageResource(R.id.ivTradeIcon,
            JungleObject.RESOURCE_NAME_TO_RESOURCE_MAP[item?.forest_info?.item] ?: 0)
        holder.setText(R.id.tvTradeItem, item?.forest_info?.item ?: "")
    }

}
