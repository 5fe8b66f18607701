/*
 * Adapts TransferRecordBean items for a RecyclerView using a single row layout, creating a
 * TransferRecordItemVH per row and handing it the bean at the bound position.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.im.bean.TransferRecordBean

/**
 * 转送记录列表适配器
 */
class TransferRecordAdapter(context: Context) : RefreshAdapter<TransferRecordBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transfer_record, parent, false)
        return TransferRecordItemVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bean = mList[position]
        // The cast holds because onCreateViewHolder creates only TransferRecordItemVH, whatever
        // the view type.
        val vh = holder as TransferRecordItemVH
        vh.setData(bean)

    }
}
