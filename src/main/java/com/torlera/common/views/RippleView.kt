/*
 * Draws three concentric stroked circles that grow and fade from the view's center. One animator
 * drives them, and each circle reads its progress at a different offset. startRipple and
 * stopRipple switch both the animation and the view's visibility.
 */
package com.torlera.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.torlera.common.R
import kotlin.math.min

class RippleView : View {

    private lateinit var paint: Paint
    private var animator: ValueAnimator? = null

    private var progress = 0f // 动画进度 0 到 1
    private var centerX = 0f
    private var centerY = 0f
    private var maxRadius = 0f
    private val rippleColor = context.getColor(R.color.white)
    private val strokeWidth = 4f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RippleView.strokeWidth
            color = rippleColor
        }

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            // One repeat means the 0 to 1 sweep runs twice, 3 seconds in all, and then stops on
            // its own.
            repeatCount = 1
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // A 100 by 200 px view gives 100 * 0.8 - 4 = 76 px.
        maxRadius = (min(w.toDouble(), h.toDouble()) * 0.8f - strokeWidth).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 通过错位产生多个波纹
        val ripples = 3
        for (i in 0 until ripples) {
            val delay = 0.333f * i
            // Offsets of a third spread the rings evenly; at progress 0.8 the rings sit at 0.8,
            // 0.133 and 0.466 of maxRadius, and each wraps back to the center once it passes 1.
            val rippleProgress = (progress + delay) % 1f
            if (rippleProgress < 0f) continue // 隐藏该波纹（目前不需要）

            val radius = maxRadius * rippleProgress
            // Opacity falls linearly as a ring grows: at 0.8 the alpha is 51.
            paint.alpha = ((1 - rippleProgress) * 255).toInt()
            canvas.drawCircle(centerX, centerY, radius, paint)
        }
    }

    fun startRipple() {
        // A running, visible ripple is left alone; otherwise any run is cancelled and restarted
        // from zero.
        if (animator?.isRunning == true && visibility == VISIBLE) return
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        progress = 0f
        animator?.start()
        visibility = VISIBLE
    }

    fun stopRipple() {
        // Only INVISIBLE counts as already stopped; a GONE view still goes through the reset.
        if (visibility == INVISIBLE) {
            return
        }
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        progress = 0f
        invalidate()
        visibility = INVISIBLE
    }
}
