/*
 * Lists gift-send records in the order given, binding each with PersonalRankVH and passing taps on
 * the whole row to onItemClick.
 */
package com.torlera.live.adaptorV2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.LiveSendGiftRecord
import com.torlera.common.interfaces.OnItemClickListener
import com.torlera.live.R

class PersonalRankAdaptor(
    val mList: List<LiveSendGiftRecord>,
    ): RecyclerView.Adapter<PersonalRankVH>(){

    var onItemClick: OnItemClickListener<LiveSendGiftRecord>? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PersonalRankVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_personal_rank, parent, false)
        return PersonalRankVH(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: PersonalRankVH,
        position: Int
    ) {
        val record = mList[position]
        holder.setData(record)
        holder.itemView.setOnClickListener {
            // Reports the record and the position captured at bind time; the position is not
            // re-read when the click happens.
            onItemClick?.onItemClick(record, position)
        }
    }
}
