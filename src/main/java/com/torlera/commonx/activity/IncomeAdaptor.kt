/*
 * Binds TeamLiveDetailIncomeItemBean items from RefreshAdapter's mList into IncomeVH rows inflated
 * from item_team_live_detail.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.beanv2.TeamLiveDetailIncomeItemBean
import com.torlera.commonx.R

class IncomeAdaptor(context: Context) : RefreshAdapter<TeamLiveDetailIncomeItemBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_team_live_detail, parent, false)
        return IncomeVH(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is asserted non-null, so a null entry in mList throws; a holder that is not an
        // IncomeVH is left unbound.
        val item = mList[position]
        (holder as? IncomeVH)?.setData(item!!)
    }
}
