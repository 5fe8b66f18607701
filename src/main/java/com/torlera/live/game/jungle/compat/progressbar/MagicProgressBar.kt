/*
 * A custom View that clamps a stored fraction and paints a full-width rounded background with a
 * fill of that fraction drawn over it. setPercent stores the value and calls invalidate, which
 * schedules onDraw.
 */
package com.torlera.live.game.jungle.compat.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A rounded bar filled to [getPercent] (0..1) of its width.
 */
class MagicProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var percent = 0f
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#5A3A1A") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F5C242") }
    private val rect = RectF()

    fun setPercent(percent: Float) {
        // The value is clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0, so the fill never passes
        // either end.
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    fun getPercent(): Float = percent

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height gives fully rounded ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, bgPaint)
        // The same rect is reused, with only its right edge moved, e.g. width 200 at 0.25 fills
        // 0..50.
        rect.right = width * percent
        canvas.drawRoundRect(rect, r, r, fillPaint)
    }
}
