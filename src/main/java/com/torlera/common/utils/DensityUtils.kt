package com.torlera.common.utils

import android.content.Context

/**
 * dp to pixels at the screen's density, rounded.
 */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
