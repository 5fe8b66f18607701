/*
 * Binds one VIP option into an item view whose root must be a FrameCheckBox. The cast fails with a
 * ClassCastException otherwise.
 */
package com.torlera.common.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.VipCenterVipInfo

class VipPurchaseVH(iv: View) : RecyclerView.ViewHolder(iv) {

    val view = iv as FrameCheckBox

    fun setData(info: VipCenterVipInfo) {
        view.findViewById<TextView>(R.id.info_name).text = info.name

        view.findViewById<TextView>(R.id.info_price).text =
            view.context.getString(R.string.price_in_currency, info.price)

        // Both price and length feed this format string, so it must take two arguments in that
        // order.
        view.findViewById<TextView>(R.id.info_length).text = view.context.getString(
            R.string.price_in_currency_length,
            info.price, info.length
        )
    }
}
