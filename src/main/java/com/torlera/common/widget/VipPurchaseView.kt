/*
 * Shows VIP options as a two-column grid backed by a VipPurchaseAdaptor. Assigning data configures
 * everything and selects the last option by default. onSelect must be set before data, because it
 * is copied into the adaptor only at that moment.
 */
package com.torlera.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.VipCenterVipInfo

class VipPurchaseView(
    private val ctx: Context,
    attributeSet: AttributeSet?
) : RecyclerView(ctx, attributeSet) {

    var adaptor: VipPurchaseAdaptor? = null

    var currentSelected: VipCenterVipInfo? = null

    var onSelect: ((VipCenterVipInfo) -> Unit)? = null

    var data = listOf<VipCenterVipInfo>()
        set(value) {
            // The adaptor is built only on the first assignment, from that first value; later
            // assignments reuse it.
            adaptor = adaptor ?: VipPurchaseAdaptor(value)
            adaptor?.onSelect = onSelect
            adapter = adaptor
            field = value
            layoutManager = GridLayoutManager(ctx, 2)
            adaptor?.selectDefault()
            // This is a snapshot taken after the default selection. Later clicks update the
            // adaptor's mCurrent and call onSelect, but do not change this field.
            currentSelected = adaptor?.mCurrent
        }

}
