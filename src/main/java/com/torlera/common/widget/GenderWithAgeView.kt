/*
 * A text view that shows an age inside a gender badge. setGenderAndAge picks the colour and icon
 * by gender and then restyles the view on every call, setting its background, size, text colour,
 * tint, gravity and padding.
 */
package com.torlera.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.torlera.common.R
import com.torlera.common.utils.DpUtil

class GenderWithAgeView(private val context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    fun setGenderAndAge(gender: Int? = null, age: String? = null) {
        val color = context.resources.getColor(R.color.woman_bg)
        val colorInt: Int
        val drawableId: Int
        // Gender 2 gives the woman colour and icon; null or any other value, such as 1 or 0, gives
        // the man colour and icon.
        if (gender == null) {
            colorInt = context.resources.getColor(R.color.man_bg)
            drawableId = R.mipmap.ic_man_white
        } else {
            when (gender) {
                2 -> {
                    colorInt = context.resources.getColor(R.color.woman_bg)
                    drawableId = R.mipmap.ic_woman_white
                }
                else -> {
                    colorInt = context.resources.getColor(R.color.man_bg)
                    drawableId = R.mipmap.ic_man_white
                }
            }
        }
        val zoneDrawable = AppCompatResources.getDrawable(context, drawableId)
        setBackgroundResource(R.drawable.bg_common_box_no_border)
        setCompoundDrawablesWithIntrinsicBounds(zoneDrawable, null, null, null)
        textSize = 10f
        setTextColor(resources.getColor(R.color.white))
        // The tint colours the shared box background, so one drawable serves both genders.
        backgroundTintList = ColorStateList.valueOf(colorInt)
        gravity = Gravity.CENTER
        // A null age leaves only the gender icon visible.
        text = age
        setPadding(DpUtil.dp2px(2), 0, 0, 0)
    }
}
