/*
 * Binds each TeamInfoBean of the adapter's list to a TeamIncomeVH inflated from item_team_income,
 * and leaves filling the row to the holder's setData.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamInfoBean
import com.torlera.commonx.R

/** Team profit rows (item_team_income): team, time, members, amount. */
class TeamIncomeAdaptor(context: Context): RefreshAdapter<TeamInfoBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamIncomeVH {
        return TeamIncomeVH(LayoutInflater.from(parent.context).inflate(R.layout.item_team_income, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only makes TeamIncomeVH holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeamIncomeVH).setData(mList[position])
    }
}
