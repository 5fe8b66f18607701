/*
 * Fills one payment-method row. The view binding is created once per holder, so the row layout
 * must contain the views that ItemPayMethodBinding expects. Each bind loads the icon with Glide
 * and sets the name.
 */
package com.torlera.common.widget

import android.view.View
import com.bumptech.glide.Glide
import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.databinding.ItemPayMethodBinding

class PaySliverItemCommonVH(cv: View) : PaySliverItemVH(cv) {
    val binding = ItemPayMethodBinding.bind(itemView)
    override fun setData(bean: WithdrawTypeBean) {
        Glide.with(itemView).load(bean.icon).into(binding.payIcon)
        binding.payName.text=bean.name
    }
}
