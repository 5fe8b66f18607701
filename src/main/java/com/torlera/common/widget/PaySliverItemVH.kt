/*
 * Base holder for withdrawal-method rows. Subclasses fill in the bean's data, and select swaps the
 * row background between the selected and the plain drawable.
 */
package com.torlera.common.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.WithdrawTypeBean

abstract class PaySliverItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setData(bean: WithdrawTypeBean)
    /**
     * Both branches set a background, so a reused row never keeps a previous row's highlight.
     */
    fun select(selected: Boolean) {
        if(selected) itemView.setBackgroundResource(R.drawable.bg_diamond_grid)
        else itemView.setBackgroundResource(R.drawable.bg_common_box)
    }
}
