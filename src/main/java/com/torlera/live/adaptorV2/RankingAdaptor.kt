/*
 * Feeds a list of ranking users into a RecyclerView, inflating the same row layout for every view
 * type. Unless listOnlyMode is set, the first TOP_COUNT positions report VIEW_TYPE_TOP and are
 * bound as zero-size rows. Every other row gets a rank label, amount text and an avatar click
 * callback, with the optional providers able to override the defaults.
 */
package com.torlera.live.adaptorV2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.RankingUserBean
import com.torlera.common.interfaces.OnItemClickListener
import com.torlera.live.R

class RankingAdaptor(val mList: List<RankingUserBean>) :
    RecyclerView.Adapter<RankingItemVH>() {
    companion object {
        const val VIEW_TYPE_TOP = 51201
        const val VIEW_TYPE_LIST = 51202
        const val TOP_COUNT = 3
    }
    var roomType: Int? = null
    var hideFollowBtn: Boolean = false
    var listOnlyMode: Boolean = false
    var rankIndexProvider: ((RankingUserBean) -> String?)? = null
    var amountTextProvider: ((RankingUserBean) -> String?)? = null
    var showAmountIcon: Boolean = true

    override fun getItemViewType(position: Int): Int {
        // With TOP_COUNT 3 and listOnlyMode false, positions 0 to 2 are top and position 3 is
        // list; in list-only mode every position is list.
        return if (!listOnlyMode && position < TOP_COUNT) VIEW_TYPE_TOP else VIEW_TYPE_LIST
    }

    var clickListener: OnItemClickListener<RankingUserBean>? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankingItemVH {
        val vie = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_rank_user, parent, false)
        return RankingItemVH(vie)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: RankingItemVH,
        position: Int
    ) {
        // Top entries are shown elsewhere, so their rows collapse to zero size
        if (!listOnlyMode && getItemViewType(position) == VIEW_TYPE_TOP) {
            // RecyclerView pools holders by view type, so a holder collapsed here is reused only
            // for another top position.
            holder.binding.root.layoutParams = ViewGroup.LayoutParams(0, 0)
            holder.binding.root.requestLayout()
            return
        }
        val bean = mList[position]
        // When the provider is unset or returns null, the label falls back to the 1-based
        // position, so position 4 shows "5".
        val indexText = rankIndexProvider?.invoke(bean) ?: (position + 1).toString()
        // A null amount text lets the holder fall back to the bean's own amount.
        holder.setData(indexText, bean, amountTextProvider?.invoke(bean), showAmountIcon)
        holder.binding.followBtn.visibility = View.GONE
        holder.binding.avatar.setOnClickListener {
            // The listener receives the position captured when this row was bound.
            clickListener?.onItemClick(bean, position)
        }

    }

}
