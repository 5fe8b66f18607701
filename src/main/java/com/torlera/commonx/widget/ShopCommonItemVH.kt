/*
 * Common base that lets ShopItemAdaptor bind either shop row layout through one setData call.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.UserFunItemBean

abstract class ShopCommonItemVH(view: View): RecyclerView.ViewHolder(view) {
    abstract fun setData(data: UserFunItemBean)
}
