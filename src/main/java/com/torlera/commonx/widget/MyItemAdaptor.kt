/*
 * Lists UserFunItemBean entries for one item kind, fixed by itemType at construction. The liang
 * kind gets LiangItemVH cards at half the screen width, and every other kind gets ShopItemVH.
 * Clicks report the bean through onItemClick, except for owned props, whose rows are disabled.
 * dataList is replaced by assignment, and the adapter itself sends no change notification.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.UserFunItemBean
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemItemViewBinding
import com.torlera.commonx.databinding.ItemLiangViewBinding

class MyItemAdaptor(private val itemType: Int) : RecyclerView.Adapter<ShopCommonItemVH>() {
    var dataList: List<UserFunItemBean> = mutableListOf()
    var onItemClick: ((UserFunItemBean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopCommonItemVH {
        return if (itemType == R.string.item_liang) {
            val view =
                ItemLiangViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LiangItemVH(view.root)
        } else {
            val view =
                ItemItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ShopItemVH(view.root, itemType)
        }
    }

    override fun onBindViewHolder(
        holder: ShopCommonItemVH,
        position: Int
    ) {
        val bean = dataList[position]
        if (itemType == R.string.item_liang) {
            // This is set on every bind from the screen width, e.g. 540 px on a 1080 px wide
            // screen.
            holder.itemView.layoutParams.width = ScreenDimenUtil.getInstance().screenWidth / 2
        }
        holder.setData(bean)
        // Only the prop kind disables owned items, so owned items of other kinds stay clickable.
        val isEnable = !(itemType == R.string.item_prop && bean.isMyProp())
        holder.itemView.setOnClickListener(if (isEnable) {
            View.OnClickListener {
                onItemClick?.invoke(bean)
            }
        } else {
            null
        })
        holder.itemView.isEnabled = isEnable
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
