/*
 * Runs a full-screen, non-cancellable 3-2-1 countdown, then calls onCountDownEnd after the last
 * digit has shrunk away. onActivityCreated chains three startCountDown calls. Each call swaps the
 * image, shrinks it to nothing over one second and starts the next step from its horizontal
 * animator's end callback. Every animator is kept in animationList so onDestroy can detach and
 * stop them all.
 */
package com.torlera.live.dialogV2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.live.R
import com.torlera.live.databinding.DialogBonusCountdownBinding
import com.torlera.live.utils.ClickUtil

class BonusCountDownDialog : AbsDialogFragment() {
    private lateinit var binding: DialogBonusCountdownBinding

    /**
     * Read only when the third digit finishes, so set it before then; if it is null, the countdown
     * ends without a callback.
     */
    var onCountDownEnd: (() -> Unit)? = null
    private var rotateAnimation: ValueAnimator? = null
    override fun canCancel(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bonus_countdown
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun setWindowAttributes(window: Window?) {
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogBonusCountdownBinding.bind(mRootView)

        this.startCountDown(R.drawable.ic_count_down_3) {
            this.startCountDown(R.drawable.ic_count_down_2) {
                this.startCountDown(R.drawable.ic_count_down_1) {
                    // The key changes every 30 seconds of wall-clock time: at 95,000 ms it is
                    // 95000 / 1000 / 30 = 3 with integer division, so every call up to 119,999 ms
                    // shares "open_bonus_rain_3".
                    ClickUtil.debounceClick("open_bonus_rain_${System.currentTimeMillis()/1000/30}") {
                        onCountDownEnd?.invoke()
                    }
                }
            }
        }
        // Swallow the back key so the countdown can't be dismissed
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }


    /**
     * Needs binding, so call it only after onActivityCreated; each call adds two animators to
     * animationList, six after a full countdown.
     */
    fun startCountDown(src: Int, onEnd: () -> Unit) {
        val countDownImg = binding.countDownImg
        countDownImg.setImageResource(src)
        val scaleXAnimator = ObjectAnimator.ofFloat(countDownImg, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(countDownImg, "scaleY", 1f, 0f)

        animationList.add(scaleXAnimator)
        animationList.add(scaleYAnimator)
        
        scaleXAnimator.duration = 1000
        scaleYAnimator.duration = 1000

        // Only the scaleX animator drives the chain; scaleY has the same duration and finishes
        // alongside it.
        scaleXAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animation.cancel()
                onEnd()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleXAnimator.start()
        scaleYAnimator.start()
    }

    private val animationList = mutableListOf<ValueAnimator>()
    override fun onDestroy() {
        super.onDestroy()
        try {
            for (it in animationList) {
                // Listeners are removed before cancel because cancelling a running animator also
                // reports onAnimationEnd, which would call onEnd and start the next digit on a
                // destroyed view.
                it.removeAllListeners()
                it.cancel()
            }
            animationList.clear()
            rotateAnimation?.cancel()
        } catch (ignore: Throwable) {
        }
    }
}
