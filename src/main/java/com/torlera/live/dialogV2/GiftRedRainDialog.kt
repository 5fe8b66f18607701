/*
 * Shows a full-screen dialog where red-packet images fall from random horizontal positions while a
 * seconds countdown runs. Tapping a falling image passes the claim callback to
 * ClickUtil.debounceClick. open stores the duration and count in arguments and shows the dialog.
 * onActivityCreated starts a one-second handler tick and decodes the image off the main thread
 * before the drop coroutine starts. The countdown, not the drop loop, ends the dialog: at zero,
 * finishRain stops both, invokes onRainFinished and dismisses.
 */
package com.torlera.live.dialogV2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.live.R
import com.torlera.live.utils.ClickUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftRedRainDialog : AbsDialogFragment() {

    var onClaimClick: (() -> Unit)? = null
    var onRainFinished: (() -> Unit)? = null
    /**
     * These defaults apply only when arguments is null.
     */
    private var durationMs = 30_000L
    private var remainSeconds = 30
    private var nums = 50
    private var durationNumTv: TextView? = null
    private val countdownHandler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself every second until the count reaches zero. The isAdded check halts the loop
     * once the fragment is detached. With 30 seconds, ticks show 29 down to 1, and the thirtieth
     * tick shows 0 and finishes.
     */
    private val countdownTick = object : Runnable {
        override fun run() {
            if (!isAdded) return
            remainSeconds--
            if (remainSeconds <= 0) {
                updateDurationText(0)
                finishRain()
                return
            }
            updateDurationText(remainSeconds)
            countdownHandler.postDelayed(this, 1000)
        }
    }

    companion object {
        private const val KEY_RAIN_ID = "rain_id"
        private const val KEY_STREAM = "stream"
        private const val KEY_DURATION = "duration"
        private const val KEY_NUMS = "nums"

        @JvmStatic
        fun open(
            manager: FragmentManager,
            rainId: Int,
            stream: String,
            durationMs: Long,
            nums: Int,
            onClaim: (() -> Unit)?
        ): GiftRedRainDialog {
            // open never sets onRainFinished, so the caller must assign it on the returned
            // instance.
            return GiftRedRainDialog().apply {
                onClaimClick = onClaim
                arguments = Bundle().apply {
                    putInt(KEY_RAIN_ID, rainId)
                    putString(KEY_STREAM, stream)
                    putLong(KEY_DURATION, durationMs)
                    putInt(KEY_NUMS, nums)
                }
                safeShow(manager, "GiftRedRainDialog")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_gift_red_rain

    override fun getDialogStyle(): Int = R.style.dialog2

    override fun setWindowAttributes(window: Window?) {
        window!!.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        emitter = mRootView.findViewById(R.id.emitter)
        durationNumTv = mRootView.findViewById(R.id.gift_red_rain_duration_num)

        // Bundle getters return 0 for a missing key, so a bundle without these keys gives a
        // duration of 0 and a count of 1 after the coercion.
        durationMs = arguments?.getLong(KEY_DURATION) ?: durationMs
        nums = (arguments?.getInt(KEY_NUMS) ?: nums).coerceAtLeast(1)
        // Rounds up to whole seconds with at least one, so 2500 ms gives 3 and 0 ms gives 1.
        remainSeconds = ((durationMs + 999) / 1000).toInt().coerceAtLeast(1)

        // Swallow the back key so the rain cannot be closed early
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        updateDurationText(remainSeconds)
        // The first decrement runs one second after the initial value is shown.
        countdownHandler.postDelayed(countdownTick, 1000)
        preloadAndStart()
    }

    private fun updateDurationText(seconds: Int) {
        durationNumTv?.text = seconds.coerceAtLeast(0).toString()
    }

    /**
     * Reached only from the countdown tick when it hits zero.
     */
    private fun finishRain() {
        countdownHandler.removeCallbacks(countdownTick)
        animationJob?.cancel()
        onRainFinished?.invoke()
        dismissAllowingStateLoss()
    }

    private fun preloadAndStart() {
        // Decoding and scaling run on the Default dispatcher; the bitmap is handed back to Main
        // because adding views must happen on the UI thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val size = DpUtil.dp2px(48)
            val bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(mContext.resources, R.mipmap.icon_live_red_yu),
                size, size, true
            )
            withContext(Dispatchers.Main) {
                redPackBitmap = bitmap
                startRain(bitmap)
            }
        }
    }

    private var redPackBitmap: Bitmap? = null
    private var emitter: FrameLayout? = null
    private var animationJob: Job? = null

    private fun startRain(bitmap: Bitmap) {
        // Spreads the drops evenly over the duration with an 80 ms floor, so 30000 ms and 50 drops
        // give 600 ms. With 1000 ms and 100 drops, the floor stretches the loop to 8 s, but the
        // countdown cancels it after 1 s.
        val intervalMs = (durationMs / nums.toFloat()).toLong().coerceAtLeast(80L)
        val screenW = ScreenDimenUtil.getInstance().getScreenWidth().toFloat()
        animationJob?.cancel()
        animationJob = lifecycleScope.launch {
            repeat(nums) {
                // Picks x from 0 to the full screen width in 1% steps, so the left edge can sit
                // exactly at the right border.
                val startX = (0..100).random() * screenW / 100f
                rainOne(bitmap, startX)
                delay(intervalMs)
            }
        }
    }

    private fun rainOne(bitmap: Bitmap, startX: Float) {
        val view = ImageView(mContext)
        view.setImageBitmap(bitmap)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Gives a scale between 0.8 and 1.3 in 0.1 steps.
        val scale = (8..13).random() / 10f
        view.scaleX = scale
        view.scaleY = scale
        view.x = startX
        view.setOnClickListener {
            ClickUtil.debounceClick("gift_red_rain_claim") { onClaimClick?.invoke() }
        }
        emitter?.addView(view)

        val animator = ObjectAnimator.ofFloat(
            view, "translationY",
            0f,
            ScreenDimenUtil.getInstance().getScreenHeight().toFloat()
        )
        // Each fall lasts 2500 to 4000 ms, so drops land at different speeds.
        animator.duration = ((0..1500).random() + 2500).toLong()
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            // Removing the view at the end keeps finished drops from piling up in the emitter.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                emitter?.removeView(view)
            }
        })
        animator.start()
    }

    /**
     * Clears the pending tick and the drop job first, so no callback touches the views or
     * listeners nulled below.
     */
    override fun onDestroy() {
        countdownHandler.removeCallbacks(countdownTick)
        animationJob?.cancel()
        animationJob = null
        onClaimClick = null
        onRainFinished = null
        redPackBitmap = null
        durationNumTv = null
        emitter = null
        super.onDestroy()
    }

    /**
     * Together with the swallowed back key, this makes the countdown the only way the dialog
     * closes by itself.
     */
    override fun canCancel(): Boolean = false
}
