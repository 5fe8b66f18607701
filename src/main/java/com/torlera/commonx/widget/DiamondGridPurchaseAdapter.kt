/*
 * Shows diamond packages in a grid with at most one highlighted as selected. The chosen package is
 * kept in mCurrent and compared by id on every bind. A tap records the new choice, redraws every
 * row and then reports the choice through onSelected.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.commonx.R

class DiamondGridPurchaseAdapter(var list : MutableList<PurchaseDiamondBean>) : RecyclerView.Adapter<DiamondGridViewHolder>() {
    var onSelected : ((PurchaseDiamondBean)->Unit)? = null
    var mCurrent : PurchaseDiamondBean? = null
    var darkMode : Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondGridViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_purchase_grid_2,parent, false)
        return DiamondGridViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DiamondGridViewHolder, position: Int) {
        val bean = list[position]
        holder.darkMode = darkMode
        holder.setData(bean)
        // Matching by id rather than by reference keeps the highlight when the list holds new
        // objects for the same package. While mCurrent is null, no row is highlighted.
        holder.setSelected(bean.id == mCurrent?.id)
        holder.itemView.setOnClickListener {
            mCurrent = bean
            notifyDataSetChanged()
            onSelected?.invoke(bean)
        }
    }

}
