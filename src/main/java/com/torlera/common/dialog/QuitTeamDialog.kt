/*
 * Bottom sheet dialog that forwards a tap on its apply button to the optional onApply callback set
 * by the caller.
 */
package com.torlera.common.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.torlera.common.R
import com.torlera.common.databinding.DialogQuitTeamBinding
import com.torlera.common.utils.DpUtil

class QuitTeamDialog:AbsDialogFragment() {
    lateinit var binding: DialogQuitTeamBinding
    /**
     * Left null, the button does nothing; the dialog never dismisses itself, so closing it is up
     * to the callback.
     */
    var onApply :(()->Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_quit_team
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun setWindowAttributes(window: Window?) {
        // Anchors the window to the bottom edge at full width and a fixed height of 300dp.
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = DpUtil.dp2px(300)
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // Binding happens in onStart, so the listener is attached again each time the dialog
        // starts.
        binding = DialogQuitTeamBinding.bind(mRootView)
        binding.applyBtn.setOnClickListener {
            onApply?.invoke()
        }
    }

}
