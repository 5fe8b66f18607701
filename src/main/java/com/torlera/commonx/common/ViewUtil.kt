/*
 * Tints an ImageView through a saturation color matrix, where 0 is grayscale and 1 unchanged, and
 * clears that filter again.
 */
package com.torlera.commonx.common

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.setSaturation(v: Float) {
    val cm = ColorMatrix()
    cm.setSaturation(v)
    colorFilter = ColorMatrixColorFilter(cm)
}

fun ImageView.resetColor() {
    colorFilter = null
}
