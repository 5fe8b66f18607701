/*
 * A bottom dialog for picking a year and a month, which reports the pair through onConfirm. The
 * overrides give the layout, style and cancel flag and size the window. After the activity is
 * created, onActivityCreated binds to mRootView and wires the search button.
 */
package com.torlera.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.torlera.common.R
import com.torlera.common.databinding.DialogSelectMonthBinding
import com.torlera.common.utils.ScreenDimenUtil

class MonthSelectorDialog : AbsDialogFragment() {
    lateinit var binding: DialogSelectMonthBinding
    var onConfirm:((year:Int,month:Int)->Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_month;
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2;
    }

    override fun canCancel(): Boolean {
        return true;
    }

    override fun setWindowAttributes(window: Window?) {
        // The double bang throws if no window is passed in.
        window!!.let {
            it.setWindowAnimations(R.style.bottomToTopAnim)
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog takes 35% of the screen height, so a 2000 px screen gives a 700 px
            // dialog.
            attr.height = (ScreenDimenUtil.getInstance().screenHeight * 0.35f).toInt()
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding= DialogSelectMonthBinding.bind(mRootView)
        // The year picker offers nothing before 2024.
        binding.year.setMinYear(2024)
        binding.searchButton.setOnClickListener {
            // Confirming only reports the selection; the dialog stays open until the caller or the
            // user closes it.
            onConfirm?.invoke(binding.year.selectedYear,binding.month.selectedMonth)
        }
    }
}
