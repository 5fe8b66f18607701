/*
 * Touch listener that drags a view along with the finger, keeps it a 30 dp margin inside the
 * screen, and treats a quick press as a click.
 */
package com.torlera.common.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.ScreenDimenUtil

@SuppressLint("ClickableViewAccessibility")
class ViewDragHandler : View.OnTouchListener {
    private var dX = 0f
    private var dY = 0f
    private val screenWidth = ScreenDimenUtil.getInstance().screenWidth
    private val screenHeight = ScreenDimenUtil.getInstance().screenHeight
    private var lastDownTime = -1L
    private val bounds = DpUtil.dp2px(30).toFloat()

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This is the offset from the finger to the view's corner; keeping it stops the
                // view from jumping to put its corner under the finger.
                dX = (view?.x ?: 0f) - event.rawX
                dY = (view?.y ?: 0f) - event.rawY
                lastDownTime = System.currentTimeMillis()
                view?.bringToFront()
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算最终位置
                val newX = (event.rawX + dX).coerceAtLeast(bounds)
                    .coerceAtMost(screenWidth - bounds - (view?.width ?: 0))
                val newY = (event.rawY + dY).coerceAtLeast(bounds)
                    .coerceAtMost(screenHeight - bounds - (view?.height ?: 0))
                view?.animate()
                    ?.x(newX)
                    ?.y(newY)
                    ?.setDuration(0)
                    ?.start()
            }

            MotionEvent.ACTION_UP -> {
                // Only the time since the down event is checked, so a drag released within 300 ms
                // also counts as a click.
                if (System.currentTimeMillis() - lastDownTime < 300) {
                    view!!.performClick()
                    lastDownTime = -1L
                }
            }

            else -> return false
        }
        return true
    }
}
