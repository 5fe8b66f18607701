/*
 * Keeps the chosen plan layout and restyles plan layouts. The dialog calls select and unselect
 * directly, and publishes taps through selectPlan so its observer can swap highlights.
 */
package com.torlera.common.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlera.common.R

class VipPlanVM : ViewModel() {
    val currentPlan = MutableLiveData<LinearLayout>()

    fun dismiss(view: View) {
    }

    fun unselect(layout: LinearLayout) {
        // Every child is cast to TextView, so a plan layout with any other child type throws here.
        for (i in 0..<layout.childCount) {
            val child = layout.getChildAt(i)
            (child as TextView).setTextColor(layout.context.getColor(R.color.black_txt))
        }
        layout.setBackgroundResource(R.drawable.bg_golden_box_unselected)
    }

    fun select(layout: LinearLayout) {
        for (i in 0..<layout.childCount) {
            val child = layout.getChildAt(i)
            (child as TextView).setTextColor(layout.context.getColor(R.color.golden_border))
        }
        layout.setBackgroundResource(R.drawable.bg_golden_box)
    }

    // 选中支付方案
    fun selectPlan(view: LinearLayout) {
        currentPlan.value = view
    }

}
