/*
 * Shows Mine-tab entries as plain padded text rows built in code rather than inflated from a
 * layout. Each row displays its entry's name and, on a tap, passes that entry to the handler set
 * through setOnItemClick.
 */
package com.torlera.main.viewx

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.UserItemBean
import com.torlera.common.utils.DpUtil

/**
 * One function list of the Mine tab: each entry shows its name; a tap hands the entry on.
 */
class FunAdapter(private var list: List<UserItemBean>) : RecyclerView.Adapter<FunAdapter.Vh>() {

    private var onItemClick: ((UserItemBean) -> Unit)? = null

    fun setData(data: List<UserItemBean>) {
        // Only swaps the list reference, and no notify call is made here, so the caller must
        // notify the adapter before rows redraw.
        list = data
    }

    fun setOnItemClick(click: (UserItemBean) -> Unit) {
        onItemClick = click
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val view = TextView(parent.context)
        val padding = DpUtil.dp2px(12)
        view.setPadding(padding, padding, padding, padding)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Vh(view)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        // The listener is set again on every bind, so a recycled row reports the entry it now
        // shows; with no handler set, a tap does nothing.
        holder.name.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = list.size

    class Vh(val name: TextView) : RecyclerView.ViewHolder(name)
}
