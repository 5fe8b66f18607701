/*
 * Binds a read-only list of UserBeanX to item_relation_fans rows, which show only an avatar
 * through RelationFansVH. Each item is cast to SearchUserBean before binding, and tapping a row
 * hands that user's id to onClickShow.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.live.bean.SearchUserBean

class RelationFansAdaptor(private val context: Context, private val userList: List<UserBeanX>) : RefreshAdapter<UserBeanX>(context,userList) {
    /**
     * Set by the host to receive the tapped user's id; while null, taps are ignored.
     */
    var onClickShow: ((id: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_relation_fans, parent, false)
        return RelationFansVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = userList[position]
        val vh = holder as RelationFansVH
        // The Glide target returned by setData is not used here; the image load happens inside the
        // holder.
        vh.setData(item as SearchUserBean)
        holder.itemView.setOnClickListener {
            onClickShow?.invoke(item.id)
        }
    }
}
