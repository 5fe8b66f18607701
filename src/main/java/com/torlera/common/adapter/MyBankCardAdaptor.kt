/*
 * Lists bank cards in a RecyclerView with one selected card held in mCurrent and matched by id. A
 * click makes that card current and redraws all rows so the check mark moves. Until something is
 * chosen, the first card counts as selected.
 */
package com.torlera.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.BankCardBean

class MyBankCardAdaptor(var methodList: List<BankCardBean>) :
    RecyclerView.Adapter<WithdrawTypeVH>() {
    var mCurrent: BankCardBean? = null
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): WithdrawTypeVH {
        return WithdrawTypeVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_payment_type, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return methodList.size
    }

    override fun onBindViewHolder(
        holder: WithdrawTypeVH, position: Int
    ) {
        val bean = methodList[position]
        // The first card becomes the default on the first bind; with an empty list no row is
        // bound, so index 0 is read only when an item exists.
        if (mCurrent == null) {
            mCurrent = methodList[0]
        }
        holder.checked = (
            mCurrent?.id ==
                    bean.id
        )
        holder.itemView.setOnClickListener {
            mCurrent = bean
            notifyDataSetChanged()
        }
        holder.setData(bean)
    }


}
