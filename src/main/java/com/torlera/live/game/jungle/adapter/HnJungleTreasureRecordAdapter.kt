/*
 * Binds one bet-record row: time, cost, the predicted ship icon, an optional normal reward, an
 * optional boss extra reward or a no-win label, and a nested four-column grid of the bets placed.
 * convert first picks the "gift" and "boss_gift" entries from lottery_arr, then sets visibility in
 * two passes: the reward pass handles the normal reward and the failure label, and the boss pass
 * gives the extra-reward layout its final state. LoadMoreModule lets the owning list load further
 * pages of records.
 */
package com.torlera.live.game.jungle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject
import com.torlera.live.game.jungle.compat.JungleCompat
import com.torlera.live.game.jungle.compat.setGlideUrl
import com.torlera.live.game.jungle.model.HnJungleBetLogModel

class HnJungleTreasureRecordAdapter : BaseQuickAdapter<HnJungleBetLogModel.DataBean, BaseViewHolder>(
    R.layout.dialog_jungle_treasure_record_item), LoadMoreModule {


    /**
     * R.id.llReward = 通常赠送
     * R.id.ivGiftIcon = 通常赠送图标
     * R.id.tvGiftNum = 通常赠送数量
     *
     * 没中奖
     * R.id.llReward = GONE
     *
     * R.id.llExtraGift = boss额外赠送
     * R.id.ivExtraGiftIcon = boss额外赠送图标
     * R.id.tvExtraGiftNum = boss额外赠送数量
     * boss没有中奖，没有额外奖励
     *
     */

    /**
     * R.id.ivShipIcon = 预测船只
     * R.id.ivBossShipIcon = boss船只
     */
    override fun convert(holder: BaseViewHolder, item: HnJungleBetLogModel.DataBean) {
        // 时间
        holder.setText(R.id.tvRecordTime,
            JungleCompat.timeStamp2SecondTime(item.stat_time * 1000))
        // 消耗数量
        holder.setText(R.id.tvRecordCost, "x" + item.stat_num)
        // 奖励
        val rewardLayout = holder.getView<LinearLayout>(R.id.llReward)
        val giftIcon = holder.getView<ImageView>(R.id.ivGiftIcon)
        // boss额外奖励
        val extraGiftLayout = holder.getView<LinearLayout>(R.id.llExtraGift)
        val extraGiftIcon = holder.getView<ImageView>(R.id.ivExtraGiftIcon)
        // 没中奖标签
        val failureStatus = holder.getView<TextView>(R.id.tvFailureStatus)

        // 船只图标
        val shipIcon = holder.getView<ImageView>(R.id.ivShipIcon)
        val bossShipIcon = holder.getView<ImageView>(R.id.ivBossShipIcon)

        // 结果列表
        val resList = holder.getView<RecyclerView>(R.id.mRvResList)

        // find returns the first match, so at most one entry of each gift_type is shown; a null
        // lottery_arr gives null for both.
        val giftReward = item.lottery_arr?.find { "gift" == it.gift_type }
        val giftBoss = item.lottery_arr?.find { "boss_gift" == it.gift_type }

        // Any one of the three signals counts as a win. For example, is_win 0 and is_boss 0 with
        // one entry in lottery_arr still shows the reward area instead of the failure label.
        val shouldShowReward = item.stat_is_win == 1 || item.stat_is_boss == 1 || item.lottery_arr?.isNotEmpty() == true
        if (shouldShowReward) {
            failureStatus.visibility = View.GONE
            // Within a win, the normal reward layout appears only when a "gift" entry exists, so a
            // win with only a boss gift hides it.
            if (null != giftReward) {
                rewardLayout.visibility = View.VISIBLE
                giftIcon.setGlideUrl(giftReward.gift_icon ?: "")
                // 数量x
                holder.setText(R.id.tvGiftNum, giftReward?.gift_num.toString())
            } else {
                rewardLayout.visibility = View.GONE
            }
        } else {
            // 没中奖，不展示奖品
            rewardLayout.visibility = View.GONE
            extraGiftLayout.visibility = View.GONE

            // 显示没中奖标签
            failureStatus.visibility = View.VISIBLE
        }

        // 船只图标
        val shipIconRes = JungleObject.SHIP_NAME_TO_RESOURCE_MAP[item.stat_pool_name] ?: 0
        // Only a pool name found in the map changes the icon; an unmapped name leaves the
        // ImageView as it is.
        if (shipIconRes != 0) {
            shipIcon.setImageResource(shipIconRes)
        }

        // boss专属
        if (item.stat_pool_boss == 1) {
            // The extra reward needs three things: a boss pool, stat_is_boss 1 and a "boss_gift"
            // entry. Every path here sets extraGiftLayout, which overrides what the reward pass
            // did.
            bossShipIcon.visibility = View.VISIBLE
            // boss中奖
            if (item.stat_is_boss == 1 && null != giftBoss) {
                extraGiftLayout.visibility = View.VISIBLE
                extraGiftIcon.setGlideUrl(giftBoss.gift_icon ?: "")
                // 数量x
                holder.setText(R.id.tvExtraGiftNum, giftBoss?.gift_num.toString())
            } else {
                // boss没中奖
                extraGiftLayout.visibility = View.GONE
            }
        } else {
            extraGiftLayout.visibility = View.GONE
            bossShipIcon.visibility = View.GONE
        }

        // 结果列表
        val resDataList = item.bet_arr ?: listOf()
        // The child adapter is built once per RecyclerView and kept in its tag, so rebinding a
        // recycled row reuses it instead of attaching a new adapter and layout manager each time.
        val resAdapter: HnJungleResourceChildAdapter =
            resList.tag as? HnJungleResourceChildAdapter ?: HnJungleResourceChildAdapter().also {
                resList.tag = it
                resList.isNestedScrollingEnabled = false
                // Four columns, so six bets lay out as a row of four and a row of two.
                resList.layoutManager = GridLayoutManager(context, 4)
                resList.adapter = it
            }
        // setList replaces the old contents; a null bet_arr becomes an empty list, which clears
        // bets left from the previous item.
        resAdapter.setList(resDataList)
    }
}
