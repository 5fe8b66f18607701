/*
 * Holds the row view of a package in the check-box list, showing the coin count and the money
 * value unformatted; the adapter draws its selection.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.commonx.databinding.ItemDiamondPurchaseNewBinding

class DiamondNewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemDiamondPurchaseNewBinding.bind(view)
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null
    fun setData(data: PurchaseDiamondBean){
        binding.apply {
            describe.text = "${data.coin}"
            purchaseBtn.text = data.money
        }
    }
}
