/*
 * Lists withdrawal methods using the given row layout and highlights the bean whose type matches
 * current. Tapping a row makes its bean current and rebinds all rows, so exactly that type is
 * highlighted.
 */
package com.torlera.common.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.WithdrawTypeBean

class PaySliverCommonAdaptor @JvmOverloads constructor(
    private val layoutId:Int,
    private val mList: List<WithdrawTypeBean>
): RecyclerView.Adapter<PaySliverItemVH>() {
    var current: WithdrawTypeBean?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaySliverItemVH {
        return PaySliverItemCommonVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }
    override fun getItemCount(): Int {
        return mList.count()
    }

    override fun onBindViewHolder(holder: PaySliverItemVH, position: Int) {
        val bean=mList[position]
        // With no selection yet, the first item becomes current on the first bind.
        if(current==null){
            current=mList[0]}
        holder.setData(bean)
        // Selection matches by type, so two beans sharing a type are both highlighted.
        holder.select(bean.type==current?.type)
        holder.itemView.setOnClickListener{
            current=bean
            // A full rebind is needed so the previously selected row loses its highlight.
            this.notifyDataSetChanged()
        }
    }
}
