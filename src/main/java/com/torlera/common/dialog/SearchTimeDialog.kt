/*
 * Centered dialog that collects a search text and a year-month value and passes both to onSearch
 * before closing itself.
 */
package com.torlera.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.torlera.common.R
import com.torlera.common.databinding.DialogSearchTimeBinding
import com.torlera.common.utils.DpUtil

class SearchTimeDialog : AbsDialogFragment() {
    lateinit var binding: DialogSearchTimeBinding
    override fun getLayoutId(): Int {
        return R.layout.dialog_search_time
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun setWindowAttributes(window: Window?) {
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        val attributes = window.attributes
        // The window has a fixed size of 310 by 350dp.
        attributes.width = DpUtil.dp2px(310)
        attributes.height = DpUtil.dp2px(350)
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun canCancel(): Boolean {
        return true
    }
    /**
     * Receives the search text first and the year-month string second.
     */
    var onSearch :((String,String)->Unit)? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogSearchTimeBinding.bind(mRootView)

        // Sets the earliest year the picker offers.
        binding.year.minYear = 2024

        binding.searchButton.setOnClickListener {
            // The month is padded to two digits, so year 2024 with selectedMonth 3 gives
            // "2024-03".
            val m = "${binding.year.selectedYear}-${(binding.month.selectedMonth).toString().padStart(2,'0')}"
           onSearch?.invoke(binding.searchWords.text.toString(),
               m)
            // The dialog closes after every search, whether or not onSearch is set.
            this.dismiss()
        }

    }

}
