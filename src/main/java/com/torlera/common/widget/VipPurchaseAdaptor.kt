/*
 * Shows VIP purchase options in a list and keeps exactly one of them as the selection in mCurrent.
 * Selection is matched by id. Every change rebinds all rows, so the old row unselects and the new
 * one selects.
 */
package com.torlera.common.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.VipCenterVipInfo

class VipPurchaseAdaptor(private val list: List<VipCenterVipInfo>): RecyclerView.Adapter<VipPurchaseVH>() {

    var mCurrent: VipCenterVipInfo? = null
    var onSelect: ((VipCenterVipInfo) -> Unit)? = null

    /**
     * Selects the last entry, so with three entries index 2 is chosen. The return inside the
     * inline runCatching exits this function when the list is empty, and any exception is
     * swallowed.
     */
    fun selectDefault() {
        runCatching {
            if (list.isEmpty()) {
                return
            }
            mCurrent = list[list.size - 1]
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPurchaseVH {
        val iv = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_purchase_vip, parent, false)
        return VipPurchaseVH(iv).also {
            // Holders are never recycled, so each one keeps its own click listener and selected
            // state.
            it.setIsRecyclable(false);
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: VipPurchaseVH,
        position: Int
    ) {
        val entry = list[position]
        holder.setData(entry)
        if (mCurrent?.id != entry.id) {
            holder.view.unselect()
        }
        else {
            holder.view.select()
        }
        // Order matters: mCurrent is set before onSelect runs, so the listener sees the new
        // choice, and the full rebind then refreshes every row's state.
        holder.view.setOnClickListener {
            mCurrent = entry
            onSelect?.invoke(entry)
            notifyDataSetChanged()
        }
    }

}
