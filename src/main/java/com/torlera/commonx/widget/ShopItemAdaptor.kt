/*
 * Adapter for shop item lists whose layout and click rules depend on itemType, a string resource
 * id used as a category key. item_liang rows use the liang layout, and all others use ShopItemVH
 * with the same itemType passed on. Binding hands the text to the holder, then decides whether the
 * row can be tapped.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.UserFunItemBean
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemItemViewBinding
import com.torlera.commonx.databinding.ItemLiangViewBinding

class ShopItemAdaptor(context: Context, private val itemType: Int): RefreshAdapter<UserFunItemBean>(context) {
    var onItemClick: ((UserFunItemBean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopCommonItemVH {
        return if(itemType == R.string.item_liang) {
            LiangItemVH(ItemLiangViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
        } else {
            ShopItemVH(ItemItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root, itemType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ShopCommonItemVH
        val bean = mList[position]
        vh.setData(bean)
        // Only owned props are disabled: in the item_prop list a bean whose isMyProp() is true
        // cannot be clicked, while every row in any other list stays enabled.
        val enable = itemType != R.string.item_prop || !bean.isMyProp()
        holder.itemView.isEnabled = enable
        // Passing null on disabled rows removes a listener that a recycled holder may still carry
        // from an enabled row.
        holder.itemView.setOnClickListener(if(enable) View.OnClickListener { onItemClick?.invoke(bean) } else null)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


}
