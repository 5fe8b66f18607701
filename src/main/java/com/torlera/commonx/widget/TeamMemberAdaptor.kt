/*
 * Plain RecyclerView adapter over a caller-owned mutable list of team members, binding each
 * position through TeamMemberVH.setData.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.TeamMemberBean
import com.torlera.commonx.R

/**
 * The list reference is kept and read directly, so callers that change it must notify the adapter
 * for rows to update.
 */
class TeamMemberAdaptor(private val dataList: MutableList<TeamMemberBean>): RecyclerView.Adapter<TeamMemberVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMemberVH {
        return TeamMemberVH(LayoutInflater.from(parent.context).inflate(R.layout.item_team_member, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TeamMemberVH, position: Int) {
        holder.setData(dataList[position])
    }
}
