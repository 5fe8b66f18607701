/*
 * Binds one withdrawal-method row: its name, an icon loaded by Glide, and a selected or unselected
 * look chosen from the checked flag. setData fills the text and image, then applies that state
 * through setChecked.
 */
package com.torlera.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.common.R
import com.torlera.common.bean.WithdrawTypeBean

class WithdrawTypeNewVH (private val v: View) : RecyclerView.ViewHolder(v) {

    val name = v.findViewById<TextView>(R.id.method_name)
    val icon = v.findViewById<ImageView>(R.id.method_icon)

    val img_select = v.findViewById<ImageView>(R.id.img_select)

    /**
     * Read by setChecked but never changed here, so set it before binding.
     */
    var checked = false
    var onPurchase: (WithdrawTypeBean.() -> Unit)? = null

    fun setData(bean: WithdrawTypeBean) {
        name.text = bean.name
        Glide.with(v).load(bean.icon).into(icon)
        setChecked(bean)
    }

    fun setChecked(bean: WithdrawTypeBean) {
        if (checked) {
            v.setBackgroundResource(R.drawable.rectangle_ff4f8b_stroke1_r8)
            img_select.visibility = View.VISIBLE
            // Runs on every checked bind, so it fires again whenever a selected row is rebound.
            onPurchase?.invoke(bean)
        } else {
            v.setBackgroundResource(R.drawable.rectangle_ececec_stroke1_r8)
            img_select.visibility = View.GONE
        }


    }

}
