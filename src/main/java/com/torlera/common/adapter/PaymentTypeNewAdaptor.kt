/*
 * Works like the single-selection payment list but with the newer row layout and
 * WithdrawTypeNewVH. mCurrent, matched by type and defaulting to the first method, drives the
 * check state, and a click moves it and redraws all rows. The adapter forwards its onPurchase
 * callback to each holder.
 */
package com.torlera.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.WithdrawTypeBean

class PaymentTypeNewAdaptor(val methodList: List<WithdrawTypeBean>) :
    RecyclerView.Adapter<WithdrawTypeNewVH>() {
    var mCurrent: WithdrawTypeBean? = null
    var onPurchase: ((WithdrawTypeBean) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawTypeNewVH {
        return WithdrawTypeNewVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_payment_type_new,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return methodList.size
    }

    override fun onBindViewHolder(
        holder: WithdrawTypeNewVH,
        position: Int
    ) {
        val bean = methodList[position]
        if (mCurrent == null) {
            mCurrent = methodList[0]
        }
        holder.checked = (
            mCurrent?.type ==
                    bean.type
        )
        holder.itemView.setOnClickListener {
            mCurrent = bean
            notifyDataSetChanged()
        }
        // The holder receives whatever callback is set at bind time, so a callback assigned later
        // reaches rows only after they are bound again.
        holder.onPurchase = onPurchase
        holder.setData(bean)
    }


}
