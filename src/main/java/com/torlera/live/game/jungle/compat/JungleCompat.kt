/*
 * Stateless static helpers for screen width, px/dp conversion, time formatting and image loading.
 * Each conversion falls back to the system Resources when no Context is given, so these helpers
 * work without an Activity.
 */
package com.torlera.live.game.jungle.compat

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import com.torlera.common.glide.ImgLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen, unit, time and image helpers the jungle game calls.
 */
object JungleCompat {

    /**
     * Reads the system-wide display metrics, not a window's, so no Context is needed.
     */
    @JvmStatic
    fun getScreenWidth(): Float = Resources.getSystem().displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun px2dip(context: Context?, px: Float): Int {
        // Adding 0.5 before toInt rounds non-negative results to the nearest whole dp, e.g. 75 px
        // at density 2.0 gives 37.5 + 0.5 = 38.
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (px / density + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dip(px: Float): Int = px2dip(null, px)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dp * density + 0.5f).toInt()
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun timeStamp2SecondTime(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(ms))

    @JvmStatic
    fun setGlideUrl(imageView: ImageView, url: String?) {
        // A null or empty url returns at once and leaves the view's current image as it was.
        if (url.isNullOrEmpty()) return
        ImgLoader.display(imageView.context, url, imageView)
    }
}
