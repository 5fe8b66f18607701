/*
 * Binds one diamond package to a grid cell through view binding. setData fills the coin count and
 * a formatted price, and setSelected switches text colours and the frame background between a
 * selected and an unselected look. The adapter calls setData before setSelected on each bind, and
 * the two touch separate properties, so their order does not change the result.
 */
package com.torlera.common.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.databinding.ItemDiamondPurchaseGrid2Binding

class DiamondGridViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemDiamondPurchaseGrid2Binding.bind(view)
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null
    fun setData(data: PurchaseDiamondBean) {
        binding.purchaseCount.text = data.coin.toString()
        // The price resource is formatted with the package's money value as its argument, so
        // currency layout comes from the string resource.
        binding.purchasePrice.text = view.context.getString(
            R.string.price_in_currency, data.money
        )
    }

    /**
     * Called with no argument, this applies the unselected look.
     */
    fun setSelected(isSelected: Boolean = false) {
        if (isSelected) {
            // The root background tint is set only in this branch; the unselected branch does not
            // reset it.
            binding.root.backgroundTintList = ColorStateList.valueOf(
                itemView.context.getColor(R.color.diamond_selected_color)
            )
            binding.purchasePrice.setTextColor(
                itemView.context.getColor(R.color.diamond_selected_color_txt)
            )
            binding.itemFrame.setBackgroundResource(R.drawable.bg_diamond_grid)
            binding.purchaseCount.setTextColor(
                itemView.context.getColor(
                    R.color.diamond_count_dark
                )
            )
        } else {
            binding.itemFrame.setBackgroundResource(R.drawable.bg_diamond_empty_grid)
            binding.purchasePrice.setTextColor(
                itemView.context.getColor(R.color.diamond_selected_color)
            )
            binding.purchaseCount.setTextColor(
                itemView.context.getColor(
                    R.color.gray_bottom
                )
            )
        }
    }
}
