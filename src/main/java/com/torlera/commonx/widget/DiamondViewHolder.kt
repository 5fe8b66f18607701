/*
 * Binds one plain package row: the name, a price on the button formatted through
 * price_in_currency, and a tap that passes this package to onPurchase, read at tap time so a null
 * handler does nothing.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemDiamondPurchaseBinding

class DiamondViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemDiamondPurchaseBinding.bind(view)
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null
    fun setData(data: PurchaseDiamondBean){
        binding.describe.text = data.name
        binding.purchaseBtn.text = itemView.context.getString(R.string.price_in_currency,data.money)
        binding.purchaseBtn.setOnClickListener {
            onPurchase?.invoke(data)
        }
    }
}
