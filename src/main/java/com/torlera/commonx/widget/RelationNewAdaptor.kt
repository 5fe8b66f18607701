/*
 * Renders a read-only list of UserBeanX with the item_relation_user_new layout and binds each row
 * through RelationUserNewVH, passing the row's position and reType. Tapping a row reports the
 * user's id through onClickShow.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.commonx.common.model.UserBeanX

class RelationNewAdaptor(private val context: Context, private val userList: List<UserBeanX>) : RefreshAdapter<UserBeanX>(context,userList) {
    var onClickShow: ((id: String) -> Unit)? = null
    var reType: Int? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_relation_user_new, parent, false)
        return RelationUserNewVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = userList[position]

        // While reType is null, setData is skipped and the row keeps whatever its views already
        // show; only the click listener is set.
        reType?.let { (holder as RelationUserNewVH).setData(item, position, it) }
        holder.itemView.setOnClickListener {
            onClickShow?.invoke(item.id)
        }
    }
}
