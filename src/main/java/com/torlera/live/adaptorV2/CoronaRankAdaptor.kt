/*
 * Lists CoronaBean entries as a ranking, letting CoronaRankVH fill each row and numbering rows
 * from 1. The add button is hidden unless isAnchor is set, and tapping it passes that row's bean
 * to onAddCorona.
 */
package com.torlera.live.adaptorV2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.live.R
import com.torlera.live.beanv2.CoronaBean

class CoronaRankAdaptor(
    private val coronaList: List<CoronaBean>
): RecyclerView.Adapter<CoronaRankVH>(){

    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    var isAnchor = false
    var onAddCorona: ((CoronaBean) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CoronaRankVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_corona_rank, parent, false)
        return CoronaRankVH(v)
    }

    override fun getItemCount(): Int {
        return coronaList.size
    }

    override fun onBindViewHolder(holder: CoronaRankVH, position: Int) {
        val bean = coronaList[position]
        holder.setData(bean)
        // Index 0 is shown as 1.
        holder.binding.orderIndex.text = "${position + 1}"
        if (!isAnchor) holder.binding.btnAddCorona.visibility = View.GONE
        holder.binding.btnAddCorona.setOnClickListener {
            // The listener captures the bean bound to this row.
            onAddCorona?.invoke(bean)
        }
    }
}
