/*
 * Adapter for the team list; rows are TeamItemVH, and a row tap reports that team's id through
 * onJoinClick.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamInfoBean
import com.torlera.commonx.R

class TeamItemAdaptor(context: Context): RefreshAdapter<TeamInfoBean>(context) {
    /**
     * Receives teamId, which can be null; nothing happens if no callback is set.
     */
    var onJoinClick: ((String?) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamItemVH {
        return TeamItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TeamItemVH
        val bean = mList[position]
        vh.setData(bean)
        // The final row hides its separator slash; itemCount is mList.size, so with five teams
        // position 4 hides it.
        if(position == itemCount-1) {
            vh.hideSlash()
        }
        vh.binding.root.setOnClickListener {
            onJoinClick?.invoke(bean.teamId)
        }
    }

}
