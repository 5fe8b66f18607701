/*
 * A RecyclerView adapter for ActiveBean items that picks a view holder from each item's
 * activeType. Type 1 gets UserImageACVH and every other type gets UserActivityViewHolder; both
 * inflate item_user_activity. Binding casts every holder to UserActivityViewHolder, which works
 * for both types because UserImageACVH extends it.
 */
package com.torlera.commonx.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.main.bean.ActiveBean

class UserActivityAdaptor(context: Context) : RefreshAdapter<ActiveBean>(context){
    override fun getItemViewType(position: Int): Int {
        return mList[position].activeType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = mInflater.inflate(R.layout.item_user_activity, parent, false)
        val vh = when(viewType) {
            1 -> UserImageACVH(view)
            else -> UserActivityViewHolder(view)
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[position]
        (holder as UserActivityViewHolder).setupData(bean)
    }
}
