/*
 * Binds a shop item row with its name, coin-per-unit price and thumbnail, then picks the hint text
 * from ownership and equip status.
 */
package com.torlera.commonx.widget

import android.view.View

import com.bumptech.glide.Glide
import com.torlera.common.bean.UserFunItemBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemItemViewBinding

class ShopItemVH(view: View, private val itemType: Int): ShopCommonItemVH(view) {
    private val bd = ItemItemViewBinding.bind(view)
    override fun setData(data: UserFunItemBean) {
        bd.itemName.text = data.itemName
        // For example, coin 100 and unit "d" show "100/d".
        bd.itemPrice.text = "${data.coin}/${data.unit}"
        bd.vipGroup.visibility = View.GONE
        Glide.with(bd.root).load(data.thumb).into(bd.player)

        // Owned items hide the price. In the prop list the hint shows value plus unit, so a null
        // unitValue and a null unit give "0". Elsewhere it shows use_it.
        if(data.isMyProp()) {
            bd.itemHint.text = if(itemType == R.string.item_prop) "${data.unitValue?: 0}${data.unit?: ""}" else itemView.context.getString(R.string.use_it)
            bd.priceGroup.visibility = View.GONE
        } else {
            bd.priceGroup.visibility = View.VISIBLE
        }
        // Outside the prop list, equipStatus overrides the hint set above: 1 shows drop_item, 0
        // shows use_it, and other values keep it.
        if(itemType != R.string.item_prop && data.equipStatus == 1) {
            bd.itemHint.text = itemView.context.getString(R.string.drop_item)
        }
        if(itemType != R.string.item_prop && data.equipStatus == 0) {
            bd.itemHint.text = itemView.context.getString(R.string.use_it)
        }
    }

}
