/*
 * Binds one liang shop item into its card: the name, the coin price, an optional period, an
 * optional VIP price, an equipped marker, and either an image or the name text.
 */
package com.torlera.commonx.widget

import android.view.View
import com.bumptech.glide.Glide
import com.torlera.common.bean.UserFunItemBean
import com.torlera.commonx.databinding.ItemLiangViewBinding

class LiangItemVH(view: View) : ShopCommonItemVH(view) {
    val bd = ItemLiangViewBinding.bind(view)

    override fun setData(data: UserFunItemBean) {
        bd.itemName.text = data.itemName
        bd.itemPrice.text = data.coin?.toString()
        if (data.unit.isNullOrBlank()) {
            bd.itemPeriodGroup.visibility = View.GONE
        } else {
            bd.itemPeriodGroup.visibility = View.VISIBLE
            // An owned item shows its endTime here in place of the unit period.
            bd.itemPeriod.text = if (data.isMyProp()) data.endTime else data.unit
        }
        // vipGroup shows only when a vipPrice exists. A null vipPrice hides it.
        bd.vipGroup.visibility = View.GONE
        data.vipPrice?.let{
            bd.vipGroup.visibility = View.VISIBLE
            bd.itemVipPrice.text = it
        }
        if (data.isEquipped()) {
            bd.equippedIcon.visibility = View.VISIBLE
        } else {
            bd.equippedIcon.visibility = View.GONE
        }
        // Owned items, as judged by isMyProp, hide the whole price group.
        if (data.isMyProp()) {
            bd.priceGroup.visibility = View.GONE
        } else {
            bd.priceGroup.visibility = View.VISIBLE
        }
        // A liangUrl makes the image replace the name text, and without one the name is shown.
        // Every branch sets both visibilities, so a reused holder does not keep the previous
        // item's state.
        if (data.liangUrl.isNullOrBlank()) {
            bd.itemImg.visibility = View.GONE
            bd.itemName.visibility = View.VISIBLE
        } else {
            bd.itemImg.visibility = View.VISIBLE
            bd.itemName.visibility = View.GONE
            Glide.with(itemView)
                .load(data.liangUrl)
                .into(bd.itemImg)
        }
    }
}
