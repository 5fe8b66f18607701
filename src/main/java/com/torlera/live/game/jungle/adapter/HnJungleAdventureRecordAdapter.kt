/*
 * Fills one lottery-log row with the draw time, the ship and trade item of one chosen result, and
 * optionally a boss trade item. Ship and item names become drawables through JungleObject's maps,
 * and an unknown name gives 0. An empty or null result list clears the main views, hides the boss
 * views and returns early.
 */
package com.torlera.live.game.jungle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject
import com.torlera.live.game.jungle.compat.JungleCompat
import com.torlera.live.game.jungle.model.HnJungleLotteryLogModel

class HnJungleAdventureRecordAdapter : BaseQuickAdapter<HnJungleLotteryLogModel.DataBean, BaseViewHolder>(
    R.layout.dialog_jungle_adventure_record_item) {
    override fun convert(holder: BaseViewHolder, item: HnJungleLotteryLogModel.DataBean) {
        // 时间
        holder.setText(R.id.tvRecordTime,
            JungleCompat.timeStamp2SecondTime(item.forest_lottery_time * 1000))

        // 没有结果时清空展示
        if (item?.result.isNullOrEmpty()) {
            // Text is emptied and image resource 0 clears the drawable, so a recycled row shows no
            // values from an earlier entry.
            holder.setText(R.id.tvShipName, "")
            holder.setImageResource(R.id.ivShipIcon, 0)
            holder.setText(R.id.tvTradeItem, "")
            holder.setImageResource(R.id.ivTradeItem, 0)

            holder.setGone(R.id.ivBossShipIcon, true)
            holder.setGone(R.id.tvBossShipName, true)
            holder.setGone(R.id.tvBossTradeItem, true)
            holder.setGone(R.id.ivBossTradeItem, true)
            return
        }

        // 优先取非boss结果，没有则取第一条
        val betResult = item?.result?.find { it.is_boos == 0 } ?: item?.result?.get(0)
        // A non-boss result is preferred even when a boss result comes first: for results [boss,
        // normal] the normal one is shown, and for [boss] alone the boss one is.
        holder.setText(R.id.tvShipName, betResult?.name)
        holder.setImageResource(R.id.ivShipIcon,
            JungleObject.SHIP_NAME_TO_RESOURCE_MAP[betResult?.name] ?: 0)
        // The boss row shows when any result has is_boos 1 or the entry's boss flag is the string
        // "1"; either one is enough.
        val isShowBossItem =
            item?.result?.find { it.is_boos == 1 } != null || "1" == item?.forest_lottery_boss
        // 交易物品
        holder.setText(R.id.tvTradeItem, betResult?.item)
        holder.setImageResource(R.id.ivTradeItem,
            JungleObject.RESOURCE_NAME_TO_RESOURCE_MAP[betResult?.item] ?: 0)

        // if showBoss
        if (isShowBossItem) {
            // 显示中奖船只
            holder.setGone(R.id.ivBossShipIcon, false)
            holder.setGone(R.id.tvBossShipName, false)

            // 显示交易物品
            holder.setGone(R.id.tvBossTradeItem, false)
            holder.setGone(R.id.ivBossTradeItem, false)
            // If only the flag is set and no result has is_boos 1, bossBetResult is null, so the
            // text becomes null and the icon is cleared with 0.
            val bossBetResult = item?.result?.find { it.is_boos == 1 }
            holder.setText(R.id.tvBossTradeItem, bossBetResult?.item)
            holder.setImageResource(R.id.ivBossTradeItem,
                JungleObject.RESOURCE_NAME_TO_RESOURCE_MAP[bossBetResult?.item] ?: 0)
        } else {
            // 不显示中奖船
            holder.setGone(R.id.ivBossShipIcon, true)
            holder.setGone(R.id.tvBossShipName, true)

            // 不显示boss交易
            holder.setGone(R.id.tvBossTradeItem, true)
            holder.setGone(R.id.ivBossTradeItem, true)
        }

    }

}
