package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.main.presenter.CheckLivePresenter

/**
 * Lists friends in rooms, taking items from RefreshAdapter's mList, and opens a friend's live room
 * on tap through one CheckLivePresenter made per adapter.
 */
class FriendsRoomAdaptor(context: Context): RefreshAdapter<UserBeanX>(context) {
    private val presenter = CheckLivePresenter(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friends_room,parent, false)
        return FriendsRoomItemVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any failure here, such as a wrong holder type or an out-of-range position, is swallowed.
        // The row then keeps whatever it showed and did before.
        runCatching {
            val x = mList[position]
            (holder as FriendsRoomItemVH).setData(x)
            holder.binding.root.setOnClickListener {
                presenter.watchLive(x.liveBean)
            }
        }
    }

}
