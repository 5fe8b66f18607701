/*
 * Lists diamond packages as check-box rows with exactly one selected, defaulting to the first.
 * Each bind derives the row's state from mCurrent. It draws that state on the FrameCheckBox root
 * and copies it into the bean's isCheck flag.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.widget.FrameCheckBox
import com.torlera.commonx.R

class DiamondPurchaseNewAdapter(var list : MutableList<PurchaseDiamondBean>) : RecyclerView.Adapter<DiamondNewViewHolder>() {
    var onPurchase : ((PurchaseDiamondBean)->Unit)? = null
    var mCurrent : PurchaseDiamondBean? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondNewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_purchase_new,parent, false)
        return DiamondNewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DiamondNewViewHolder, position: Int) {
        val bean = list[position]
        // The first bind without a selection makes the first package the default, and runCatching
        // guards an empty list. Example: for [A, B] with mCurrent null, binding B sets mCurrent to
        // A, so B shows unselected.
        mCurrent ?: kotlin.run {
            runCatching { mCurrent = list[0] }
        }
        // The layout's root view must be a FrameCheckBox, or this cast throws.
        val box = holder.itemView as FrameCheckBox
        if (mCurrent?.id != bean.id){
            box.unselect()
            bean.isCheck = false
        }else{
            box.select()
            bean.isCheck = true
        }
        holder.itemView.setOnClickListener {
            // A tap only moves the selection and redraws every row; it does not call onPurchase.
            mCurrent = bean
            notifyDataSetChanged()
        }
        holder.setData(bean)
        holder.onPurchase = onPurchase
    }

}
