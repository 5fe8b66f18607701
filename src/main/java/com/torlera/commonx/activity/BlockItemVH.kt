/*
 * Holds one blocked-user row: it fills in the name, user code and avatar and passes unblock taps
 * to a callback that the adapter sets.
 */
package com.torlera.commonx.activity

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torlera.common.bean.UserBean
import com.torlera.commonx.databinding.ItemBlockListBinding

internal class BlockItemVH(private val cv: View) : RecyclerView.ViewHolder(cv) {
    val binding = ItemBlockListBinding.bind(cv)
    var onUnblock: ((UserBean) -> Unit)? = null
    fun setData(userBean: UserBean) {
        binding.apply {
            name.text = userBean.userNiceName
            Glide.with(cv).load(userBean.avatar).into(avatar as ImageView)
            userCode.text = userBean.userCode
            // The listener reads onUnblock at tap time, so it uses whatever callback the adapter
            // assigned after setData.
            unblockBtn.setOnClickListener {
                onUnblock?.invoke(userBean)
            }
        }
    }

}
