/*
 * Shows cash rules as single-select check-box rows bound through WithdrawRuleNewVH. mCurrent holds
 * the choice and starts at rules[0] when the list is first bound; clicking a row stores that rule
 * and refreshes all rows.
 */
package com.torlera.common.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.CashRule
import com.torlera.common.widget.FrameCheckBox

class WithdrawRuleNewAdaptor(var rules: List<CashRule> = listOf()) :
    RecyclerView.Adapter<WithdrawRuleNewVH>() {

    var mCurrent: CashRule? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawRuleNewVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_withdraw_checkbox, parent, false)
        return WithdrawRuleNewVH(view)
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: WithdrawRuleNewVH, position: Int) {
        val entity = rules[position]
        if (mCurrent == null) runCatching {
            mCurrent = rules[0]
        }

        holder.setData(entity)

        // Each row's root view must be a FrameCheckBox, or this cast throws.
        val frameCheckBox = holder.itemView as FrameCheckBox
        // Because ids are compared, a rule from a reassigned list with the same id stays selected.
        if (mCurrent?.id != entity.id) {
            frameCheckBox.unselect()
        } else {
            frameCheckBox.select()
        }

        holder.itemView.setOnClickListener {
            mCurrent = entity
            notifyDataSetChanged()
        }
    }


}
