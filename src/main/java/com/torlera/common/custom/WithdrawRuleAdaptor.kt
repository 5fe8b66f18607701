/*
 * Lists cash rules as a single-choice group of check-box rows. The chosen rule is kept in mCurrent
 * and defaults to the first rule on the first bind. Tapping any row makes that rule current and
 * rebinds every row.
 */
package com.torlera.common.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.CashRule
import com.torlera.common.widget.FrameCheckBox

class WithdrawRuleAdaptor(var rules: List<CashRule> = listOf()) :
    RecyclerView.Adapter<WithdrawRuleVH>() {

    var mCurrent: CashRule? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawRuleVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_withdraw_checkbox, parent, false)
        return WithdrawRuleVH(view)
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: WithdrawRuleVH, position: Int) {
        val entity = rules[position]
        // The first rule is picked only while nothing is chosen, and runCatching absorbs an
        // out-of-range index.
        if (mCurrent == null) runCatching {
            mCurrent = rules[0]
        }

        holder.setData(entity)

        val frameCheckBox = holder.itemView as FrameCheckBox
        // Rows are matched by id, not by object identity.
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
