/*
 * Shows diamond purchase packages in a RecyclerView grid with one selected package at a time.
 * mCurrent holds the selection and is compared by id; a click replaces it, redraws every row and
 * then reports the chosen bean through onSelected. When mCurrent is null, no cell is highlighted.
 */
package com.torlera.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.PurchaseDiamondBean

class DiamondGridPurchaseAdapter(var list: List<PurchaseDiamondBean>) : RecyclerView.Adapter<DiamondGridViewHolder>() {
    var mCurrent :PurchaseDiamondBean? = null
    var onSelected : ((PurchaseDiamondBean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondGridViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_purchase_grid_2, parent, false)
        return DiamondGridViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DiamondGridViewHolder, position: Int) {
        val bean = list[position]
        holder.setData(bean)
        holder.setSelected(
            bean.id == mCurrent?.id
        )
        holder.itemView.setOnClickListener {
            mCurrent = bean
            // A full refresh is needed so the previously selected cell also loses its highlight,
            // not just the clicked one.
            notifyDataSetChanged()
            onSelected?.invoke(bean)
        }
    }
}
