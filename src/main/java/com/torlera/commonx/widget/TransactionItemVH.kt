/*
 * Binds one IncomeBean to a transaction row: the amount prefixed by its income type, the remark,
 * the added time, the status, an optional processing time and a tag icon.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.databinding.ItemTransactionBinding
import com.torlera.commonx.utils.DateUtil

class TransactionItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ItemTransactionBinding = ItemTransactionBinding.bind(itemView)

    fun setData(bean: IncomeBean) {
        binding.transactionValue.text = bean.incomeType + bean.money
        binding.transactionName.text = bean.remark
        binding.transactionTime.text = "提现时间: " + bean.addTime
        binding.transactionStatus.text = bean.status
        // The processing-time line can show only for select_tab 3; there an uptime of exactly 0
        // hides it, while null or any other value shows it.
        if (bean.select_tab == 3) {
            if (null == bean.uptime || 0L != bean.uptime) {
                binding.upTime.text = "处理时间: " + bean.uptime?.let { DateUtil.EtoTime(it) }
                binding.upTime.visibility = View.VISIBLE
            } else {
                binding.upTime.visibility = View.GONE
            }
        } else {
            binding.upTime.visibility = View.GONE
        }
        // The tag icon is set only when drawableId returns a non-null resource id.
        bean.drawableId()?.let { binding.tagImg.setImageResource(it) }
    }

}
