/*
 * Lists income records from RefreshAdapter's mList as transaction rows using TransactionItemVH.
 * Every position uses the item_transaction layout. A tap opens a simple dialog with the record's
 * details.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.utils.DialogUitl
import com.torlera.commonx.R
import com.torlera.commonx.common.model.IncomeBean

class IncomeAdaptor(context: Context) : RefreshAdapter<IncomeBean>(context) {
    companion object {
        const val ITYPE_HEAD = 50001
        const val ITYPE_LIST = 50002
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction,parent, false)
        return TransactionItemVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[position]
        holder as TransactionItemVH
        holder.setData(bean)

        holder.binding.root.setOnClickListener {
            // The dialog title joins incomeType and money with +, and its message is the remark.
            DialogUitl.showSimpleDialog(mContext,bean.incomeType + bean.money,bean.remark,true,null)
        }
    }

}
