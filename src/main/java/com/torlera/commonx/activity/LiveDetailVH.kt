/*
 * Shows one row of a list in a RecyclerView and fills its five text columns from a
 * TeamLiveDetailItemBean.
 */
package com.torlera.commonx.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.beanv2.TeamLiveDetailItemBean
import com.torlera.commonx.databinding.ItemTeamLiveDetailBinding

class LiveDetailVH(val v: View) : RecyclerView.ViewHolder(v) {
    /**
     * The binding is made once for each holder and reused every time setData rebinds it to another
     * row.
     */
    private val binding = ItemTeamLiveDetailBinding.bind(v)


    fun setData(bean: TeamLiveDetailItemBean) {
        binding.col1.text=bean.startTime
        binding.col2.text=bean.endTime
        binding.col3.text=bean.income
        binding.col4.text=bean.liveTime
        binding.col5.text=bean.roomType
    }

}
