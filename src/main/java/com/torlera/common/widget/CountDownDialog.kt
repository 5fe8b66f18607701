/*
 * Shows a full-screen, non-cancellable countdown of 3, 2, 1 that scales each number down and then
 * dismisses itself. onCreateDialog starts the countdown, and the mStartCountDown guard lets it run
 * at most once per instance. One animation, repeated twice, drives the countdown: each repeat
 * lowers the count and updates the text, and the end of the animation closes the dialog.
 */
package com.torlera.common.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.torlera.common.R
import com.torlera.common.dialog.AbsDialogFragment

class CountDownDialog : AbsDialogFragment() {
    private var mCountDownText: TextView? = null
    var mStartCountDown = false
    private var mCountDownCount = 3

    override fun getLayoutId(): Int {
        return R.layout.layout_countdown
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    protected override fun canCancel(): Boolean {
        return false
    }

    protected override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        startCountDown()
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    protected fun startCountDown() {
        // Later calls return here, so the animation and the count are never restarted.
        if (mStartCountDown) {
            return
        }
        mStartCountDown = true
        mCountDownText = findViewById(R.id.textview) as TextView?
        mCountDownText!!.text = mCountDownCount.toString()
        // Each pass shrinks the text from three times its size to normal size, centred on the
        // view.
        val animation = ScaleAnimation(
            3.0f, 1.0f,
            3.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1000
        animation.interpolator = AccelerateDecelerateInterpolator()
        // Two repeats make three one-second passes: 3 shows first, the first repeat shows 2, the
        // second shows 1, and the end dismisses.
        animation.repeatCount = 2
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
                if (mCountDownText != null) {
                    // The count is lowered before the text is updated, so the text always shows
                    // the number for the pass that is starting.
                    mCountDownCount--
                    if (mCountDownCount > 0) {
                        mCountDownText!!.text = mCountDownCount.toString()
                    } else {
                        mCountDownText!!.text = null
                    }
                }
            }
        })
        mCountDownText!!.startAnimation(animation)
    }
}
