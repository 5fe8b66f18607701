/*
 * A WebView that calls onReadComplete while a drag or release leaves the view near the bottom of
 * its scaled content; it can fire on many move events in one gesture, and every event still passes
 * on to WebView.
 */
package com.torlera.common.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import kotlin.math.abs

class PolicyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var onReadComplete: (() -> Unit)? = null
    var lastY = 0
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = scrollY
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Treat the content as read once scrolled to within 300px of its bottom
                if (abs(height + scrollY - contentHeight * scale) < 300) {
                    onReadComplete?.invoke()
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
