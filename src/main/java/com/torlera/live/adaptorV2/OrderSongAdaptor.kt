/*
 * Shows the queue of requested songs, with OrderSongVH filling the requester details. Each row
 * shows either its 1-based index or, once bean.started() is true, a playing icon. The button is
 * labelled start or end, tinted to match, and shown only when canControl is set. A click passes
 * the bean to onClickControl, and the callback decides what happens.
 */
package com.torlera.live.adaptorV2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.R
import com.torlera.live.beanv2.OrderSongBean

class OrderSongAdaptor(
    private val dataList: MutableList<OrderSongBean>):
    RecyclerView.Adapter<OrderSongVH>(){
    var canControl = false
    var onClickControl: ((OrderSongBean) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderSongVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_order_song, parent, false)
        return OrderSongVH(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: OrderSongVH,
        pos: Int
    ) {
        val bean = dataList[pos]
        // The shown index comes from the holder's layoutPosition instead of pos; during a normal
        // bind the two are the same.
        val position = holder.layoutPosition
        holder.setData(bean)
        holder.binding.orderIndex.text = "${position + 1}"
        holder.binding.endSongBtn.visibility = View.INVISIBLE
        holder.binding.endSongBtn.visibility = if (canControl) View.VISIBLE else View.INVISIBLE
        // A started song gets the end label and end_song_bg tint, and the playing icon replaces
        // the index; otherwise the start label and global tint are used and the index is shown.
        if (bean.started()) {
            holder.binding.endSongBtn.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.end_song_bg))
            holder.binding.endSongBtn.setText(R.string.end_song)
            holder.binding.playingIcon.visibility = View.VISIBLE
            holder.binding.orderIndex.visibility = View.GONE
        } else {
            holder.binding.endSongBtn.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.global))
            holder.binding.endSongBtn.setText(R.string.start_song)
            holder.binding.playingIcon.visibility = View.GONE
            holder.binding.orderIndex.visibility = View.VISIBLE
        }
        holder.binding.endSongBtn.setOnClickListener {
            // The listener captures the bean bound at this time.
            onClickControl?.invoke(bean)
        }
    }
}
