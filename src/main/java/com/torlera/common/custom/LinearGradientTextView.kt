/*
 * Draws a TextView's text itself with a bold, anti-aliased paint whose shader is a diagonal
 * gradient between two colours taken from XML attributes. The constructor loads the colours and
 * text size, onSizeChanged rebuilds the gradient across the current bounds, and onDraw paints the
 * text with this paint and does not call the superclass.
 */
package com.torlera.common.custom

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torlera.common.R

/**
 * @Name : 自定义渐变色文字
 */
class LinearGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val mPaint: Paint

    private val mStartColor: Int
    private val mEndColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientTextView)
        mStartColor = typedArray.getColor(R.styleable.LinearGradientTextView_lgt_startColor, 0)
        mEndColor = typedArray.getColor(R.styleable.LinearGradientTextView_lgt_endColor, 0)
        // Missing attributes fall back to 0, which gives a transparent colour and a zero text
        // size.
        val textSize = typedArray.getDimension(R.styleable.LinearGradientTextView_lgt_textSize, 0f)
        typedArray.recycle()

        mPaint = Paint()
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            this.textSize = textSize
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val shader = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            mStartColor,
            mEndColor,
            Shader.TileMode.CLAMP
        )
        mPaint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        // Text starts at x 0, and the baseline is raised by fontMetricsInt.bottom: a height of 60
        // and a bottom of 8 put it at y 52.
        canvas.drawText(
            text,
            0f,
            (height - mPaint.fontMetricsInt.bottom).toFloat(),
            mPaint
        )
    }
}
