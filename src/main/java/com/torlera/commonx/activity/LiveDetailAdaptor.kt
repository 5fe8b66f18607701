/*
 * Binds TeamLiveDetailItemBean items into LiveDetailVH rows, using the same item_team_live_detail
 * layout as IncomeAdaptor. Tapping a row opens the income detail for that item's id through
 * RouteUtil.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.beanv2.TeamLiveDetailItemBean
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R

class LiveDetailAdaptor(context: Context) : RefreshAdapter<TeamLiveDetailItemBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_team_live_detail, parent, false)
        return LiveDetailVH(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is asserted non-null, so a null entry in mList throws.
        val item = mList[position]
        (holder as? LiveDetailVH)?.run {
            setData(item!!)
            // The listener is replaced on every bind, so a recycled row always opens the item now
            // at this position; null is passed as the last argument.
            v.setOnClickListener {
                RouteUtil.forwardLiveIncomeDetail(mContext, item.id, null)
            }
        }
    }
}
