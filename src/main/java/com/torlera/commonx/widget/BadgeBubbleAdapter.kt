/*
 * Shows a list of badges or bubbles, one card per item, on top of RefreshAdapter. The isBadge flag
 * chosen at construction decides for every row which style field picks the image, which display
 * name is shown and which wearing check sets the status. Rows come from mList, which updateData
 * replaces as a whole, and taps are passed to onItemClick with the bound item.
 */
package com.torlera.commonx.widget

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.BadgeBubbleBean
import com.torlera.commonx.R

class BadgeBubbleAdapter(
    private val itemType: Int,
    private val isBadge: Boolean // true: 勋章, false: 气泡
) : RefreshAdapter<BadgeBubbleBean>(null) {
    
    /**
     * The click listener reads this at click time, not bind time, so setting it after rows are
     * bound still takes effect.
     */
    var onItemClick: ((BadgeBubbleBean) -> Unit)? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_badge_bubble, parent, false)
        return Vh(view)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            // Holders of any other type are skipped, and position indexes mList directly.
            holder.setData(mList[position])
        }
    }
    
    inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemImage: ImageView = itemView.findViewById(R.id.item_image)
        private val nameText: TextView = itemView.findViewById(R.id.name)
        private val hostNameText: TextView = itemView.findViewById(R.id.host_name)
        private val statusText: TextView = itemView.findViewById(R.id.status)
        
        /**
         * Sets the image, both texts, the status colour and the click listener on each bind,
         * because a recycled holder keeps whatever the previous item left on it.
         */
        fun setData(item: BadgeBubbleBean) {
            // 设置背景图片
            if (this@BadgeBubbleAdapter.isBadge) {
                // 勋章
                setBadgeImage(item.badgeStyle)
            } else {
                // 气泡
                setBubbleImage(item.bubbleStyle)
            }
            
            // 设置显示名称
            val displayName = if (this@BadgeBubbleAdapter.isBadge) item.getBadgeDisplayName() else item.getBubbleDisplayName()
            Log.d("BadgeBubbleAdapter", "设置显示名称: $displayName, badgeType: ${item.badgeType}, hostName: ${item.hostName}, isWearingBadge: ${item.getIsWearingBadge()}, isWearingBubble: ${item.getIsWearingBubble()}, bubbleStyle: ${item.bubbleStyle}")
            nameText.text = displayName

            // 设置拥有者名称
            hostNameText.text = item.hostName ?: "未知主播"
            // 设置拥有状态
            if (this@BadgeBubbleAdapter.isBadge) {
                // 勋章
                if (item.isWearingBadge()) {
                    // Text and colour are always set together in both branches, so a recycled row
                    // never shows one state's text with the other state's colour.
                    statusText.text = "已佩戴"
                    statusText.setTextColor(itemView.context.getColor(R.color.wearing_color))
                } else {
                    statusText.text = "未佩戴"
                    statusText.setTextColor(itemView.context.getColor(R.color.not_wearing_color))
                }
            } else {
                // 气泡
                if (item.isWearingBubble()) {
                    statusText.text = "已佩戴"
                    statusText.setTextColor(itemView.context.getColor(R.color.wearing_color))
                } else {
                    statusText.text = "未佩戴"
                    statusText.setTextColor(itemView.context.getColor(R.color.not_wearing_color))
                }
            }
            
            // 设置点击事件
            itemView.setOnClickListener {
                // Each bind installs a new listener that captures this row's item, so a recycled
                // view reports the item it now shows.
                onItemClick?.invoke(item)
            }
        }
        /**
         * Maps a badge style key to a fixed nameplate image. A null or unlisted key falls back to
         * the guardian nameplate, so the image is never left over from a previous row.
         */
        private fun setBadgeImage(badgeStyle: String?) {
            when (badgeStyle) {
                "top_guardian" -> {
                    // 顶级守护
                    itemImage.setImageResource(R.mipmap.guard_nameplate_1)
                }
                "cp_level1_badge" -> {
                    itemImage.setImageResource(R.mipmap.cp_nameplate_1)
                }
                "cp_level2_badge" -> {
                    itemImage.setImageResource(R.mipmap.cp_nameplate_2)
                }
                "cp_level3_badge" -> {
                    itemImage.setImageResource(R.mipmap.cp_nameplate_3)
                }
                "auction_badge" -> {
                    itemImage.setImageResource(R.mipmap.auction_bubble)
                }
                else -> {
                    // 默认
                    itemImage.setImageResource(R.mipmap.guard_nameplate_1)
                }
            }
        }
        
        /**
         * Uses the same scheme for bubbles: a null or unlisted key shows shouhu1, the same image
         * as top_bubble.
         */
        private fun setBubbleImage(bubbleStyle: String?) {
            when (bubbleStyle) {
                "cp_level3_bubble" -> {
                    itemImage.setImageResource(R.drawable.cp3)
                }
                "top_bubble" -> {
                    // 顶级守护
                    itemImage.setImageResource(R.drawable.shouhu1)
                }
                "cp_level1_bubble" -> {
                    itemImage.setImageResource(R.drawable.cp1)
                }
                "cp_level2_bubble" -> {
                    itemImage.setImageResource(R.drawable.cp2)
                }

                else -> {
                    // 默认
                    itemImage.setImageResource(R.drawable.shouhu1)
                }
            }
        }
    }
    
    /**
     * Replaces the contents rather than appending, and redraws every row, so an empty list clears
     * the view. The elements are copied into mList, so later changes to newList's contents are not
     * seen.
     */
    fun updateData(newList: List<BadgeBubbleBean>) {
        mList.clear()
        mList.addAll(newList)
        notifyDataSetChanged()
    }
}
