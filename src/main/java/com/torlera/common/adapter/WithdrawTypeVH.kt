/*
 * Binds a payment-method row from either a withdrawal type or a bank card, with name and icon.
 * Only the withdrawal type sets account text. A checked row gets a grid background; otherwise its
 * background is removed.
 */
package com.torlera.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.common.R
import com.torlera.common.bean.BankCardBean
import com.torlera.common.bean.WithdrawTypeBean

class WithdrawTypeVH (private val v: View) : RecyclerView.ViewHolder(v) {

    val name = v.findViewById<TextView>(R.id.method_name)
    val icon = v.findViewById<ImageView>(R.id.method_icon)
    val account = v.findViewById<TextView>(R.id.account_txt)

    /**
     * Neither setData overload changes this, so set it before binding.
     */
    var checked = false

    fun setData(bean: WithdrawTypeBean) {
        name.text = bean.name
        Glide.with(v).load(bean.icon).into(icon)
        // A type with no bank account gives null, which empties the text.
        account.text = bean.bankAccount?.account
        setChecked()
    }

    fun setData(bean: BankCardBean) {
        name.text = bean.name
        Glide.with(v).load(bean.icon).into(icon)
        setChecked()
    }

    fun setChecked() {
        if (checked) {
            v.setBackgroundResource(R.drawable.bg_diamond_grid)
        } else {
            v.background = null
        }
    }

}
