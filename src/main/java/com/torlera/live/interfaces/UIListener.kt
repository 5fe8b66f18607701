/*
 * Declares one callback that receives a Rect for rendering.
 */
package com.torlera.live.interfaces

import android.graphics.Rect

interface UIListener {
    fun onRender(rect: Rect)
}
