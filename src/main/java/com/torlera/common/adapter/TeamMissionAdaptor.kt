/*
 * Adapts team missions to rows of item_team_mission, leaving all field binding to
 * TeamMissionVH.setData.
 */
package com.torlera.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.TeamMissionBean

/**
 * The list defaults to an empty ArrayList and is public and mutable, so callers edit it in place
 * and then notify the adapter themselves.
 */
class TeamMissionAdaptor(val mList: MutableList<TeamMissionBean> = ArrayList()) :
    RecyclerView.Adapter<TeamMissionVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMissionVH {
        return TeamMissionVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_team_mission,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: TeamMissionVH, position: Int) {
        holder.setData(mList[position])
    }

}
