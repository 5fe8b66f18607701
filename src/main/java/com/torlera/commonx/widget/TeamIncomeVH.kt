/*
 * Shows one team income row as four text columns: family name, add time, member count and amount.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.TeamInfoBean
import com.torlera.commonx.databinding.ItemTeamIncomeBinding

class TeamIncomeVH(cv: View): RecyclerView.ViewHolder(cv) {
    val binding = ItemTeamIncomeBinding.bind(cv)
    fun setData(bean: TeamInfoBean) {
        binding.run {
            col1.text = bean.familyName
            col2.text = bean.addTime
            // A null memberNum is shown as "0".
            col3.text = bean.memberNum?.toString()?: "0"
            col4.text = bean.amount
        }
    }
}
