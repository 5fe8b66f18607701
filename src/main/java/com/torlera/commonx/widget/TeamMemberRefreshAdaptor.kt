/*
 * Adapts a list of TeamMemberBean items for a RecyclerView and picks one of two row layouts for
 * every row, based on the rich flag fixed at construction. Both holder types are treated as
 * TeamMemberCommonVH when bound, so each must extend it. Tapping a row reports the bean and its
 * position to the item click listener, if one is set.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamMemberBean
import com.torlera.commonx.R

class TeamMemberRefreshAdaptor (
    context: Context,
    private val rich: Boolean = false
) : RefreshAdapter<TeamMemberBean> (context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: TeamMemberCommonVH
        if (rich) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rich_team_memeber, parent, false)
            vh = TeamMemberIncomeVH(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_team_member, parent, false)
            vh = TeamMemberVH(view)
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bean = mList[position]
        val vh = holder as TeamMemberCommonVH
        vh.setData(bean)
        vh.rootView.setOnClickListener {
            // The listener is read when the tap happens, so one set after binding still receives
            // it.
            mOnItemClickListener?.onItemClick(bean, position)
        }
    }
}
