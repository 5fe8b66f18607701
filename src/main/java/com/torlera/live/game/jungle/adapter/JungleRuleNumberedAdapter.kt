/*
 * Shows rule strings as a numbered list, with each row labelled by its one-based position and the
 * divider hidden on the last row.
 */
package com.torlera.live.game.jungle.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlera.live.R

class JungleRuleNumberedAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jungle_rule_numbered) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The number is the position plus one, so position 0 shows "1".
        holder.setText(R.id.tvNumber, (holder.bindingAdapterPosition + 1).toString())
        holder.setText(R.id.tvContent, item)

        // 分割线 最后一项 隐藏
        holder.getView<View>(R.id.vDivider).visibility =
            if (holder.bindingAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

}
