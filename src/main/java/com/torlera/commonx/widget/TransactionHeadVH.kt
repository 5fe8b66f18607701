/*
 * Wraps a header row view in a RecyclerView holder that binds no data.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TransactionHeadVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
