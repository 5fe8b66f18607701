/*
 * Fills one income row of item_team_live_detail, putting time, source, income type and amount into
 * col1 to col4.
 */
package com.torlera.commonx.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.beanv2.TeamLiveDetailIncomeItemBean
import com.torlera.commonx.databinding.ItemTeamLiveDetailBinding

internal class IncomeVH(v: View)
    : RecyclerView.ViewHolder(v) {
    private val binding: ItemTeamLiveDetailBinding = ItemTeamLiveDetailBinding.bind(v)
    fun setData(bean: TeamLiveDetailIncomeItemBean) {
        with(binding) {
            col1.text = bean.addTime
            col2.text = bean.from
            col3.text = bean.incomeType
            col4.text = bean.amount
            // Income rows use four columns, so the fifth column is hidden every time a row is
            // bound.
            col5.isVisible = false
        }
    }
}
