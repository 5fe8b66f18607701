/*
 * Fills one grid cell with a package's coin count and formatted price, and paints it as selected
 * or unselected. The adapter calls setData and then setSelected on every bind.
 */
package com.torlera.commonx.widget

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.databinding.ItemDiamondPurchaseGrid2Binding
import com.torlera.commonx.R

class DiamondGridViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemDiamondPurchaseGrid2Binding.bind(view)
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null
    var darkMode = false
    fun setData(data: PurchaseDiamondBean){
        binding.apply {
            purchaseCount.text = "${data.coin}"
            // The money value is inserted into the price_in_currency string resource.
            purchasePrice.text = view.context.getString(R.string.price_in_currency,data.money)
        }
    }

    /**
     * Both branches set the same four properties: price-group tint, both text colours and the
     * frame background. This way a recycled cell carries no look left over from its previous
     * state. The default false gives the unselected look.
     */
    fun setSelected(isSelected : Boolean = false){
        if (isSelected){
            binding.apply {
                priceGroup.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.diamond_selected_color))
                purchasePrice.setTextColor(itemView.context.getColor(R.color.diamond_selected_color_txt))
                purchaseCount.setTextColor(itemView.context.getColor(R.color.diamond_selected_color_txt))
                itemFrame.setBackgroundResource(R.drawable.bg_diamond_grid)
            }
        }else{
            binding.apply {
                itemFrame.setBackgroundResource(R.drawable.bg_common_box)
                purchaseCount.setTextColor(itemView.context.getColor(R.color.text_gray))
                purchasePrice.setTextColor(itemView.context.getColor(R.color.text_gray))
                priceGroup.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.gray_bottom))
            }
        }
    }
}
