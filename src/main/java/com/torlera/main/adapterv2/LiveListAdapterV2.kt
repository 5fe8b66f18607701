/*
 * Shows the LiveBeanV2 entries held in RefreshAdapter's mList as a RecyclerView list. Each row is
 * inflated from item_live_dom_v2 into a LiveItemVhV2. On each bind the row is filled from its bean
 * and given an 8 dp bottom margin.
 */
package com.torlera.main.adapterv2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.utils.DensityUtils
import com.torlera.live.beanv2.LiveBeanV2
import com.torlera.main.R

class LiveListAdapterV2(context: Context) : RefreshAdapter<LiveBeanV2>(context) {
    private var mOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        val position = view.tag as Int
    }

    override fun getItemCount(): Int {
        // The row count follows mList directly, so the list must be changed through the adapter's
        // own refresh path for the RecyclerView to stay in step.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveItemVhV2 {
        // Passing parent with attachToRoot false gives the view layout params from the parent
        // without adding it; onBindViewHolder later casts those params to MarginLayoutParams.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_live_dom_v2, parent, false)
        return LiveItemVhV2(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder only creates LiveItemVhV2; a null entry in mList
     * throws at the !! before any view is touched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveItemVhV2).setData(mList[position]!!, position)
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is converted with screen density, e.g. 8 dp gives 24 px at density 3;
        // requestLayout makes the changed margin take effect on the already attached view.
        params.bottomMargin = DensityUtils.dp2px(holder.mView.context, 8f)
        holder.itemView.requestLayout()
    }
}
