/*
 * Holds one withdrawal-rule row and writes the rule's votes into its rule_amount text, finding
 * that view again on every bind.
 */
package com.torlera.common.custom

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.CashRule

class WithdrawRuleNewVH(private val view: View) : RecyclerView.ViewHolder(view) {
    fun setData(info: CashRule) {
        view.findViewById<TextView>(R.id.rule_amount).text = info.votes
    }
}
