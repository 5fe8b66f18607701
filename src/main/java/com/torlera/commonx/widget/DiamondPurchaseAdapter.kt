/*
 * Lists diamond packages as plain rows with a name and a purchase button, and hands the adapter's
 * onPurchase handler to each holder it binds.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.commonx.R

class DiamondPurchaseAdapter(var list : MutableList<PurchaseDiamondBean>) : RecyclerView.Adapter<DiamondViewHolder>() {
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_purchase,parent, false)
        return DiamondViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DiamondViewHolder, position: Int) {
        holder.setData(list[position])
        // The holder reads onPurchase only when its button is tapped, so setting it after setData
        // works. A handler changed later reaches a row only on its next bind.
        holder.onPurchase = onPurchase
    }

}
