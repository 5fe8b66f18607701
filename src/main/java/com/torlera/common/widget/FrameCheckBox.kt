/*
 * A LinearLayout used as a selectable box. Its normal and selected backgrounds and text colours
 * come from styled attributes. select and unselect swap the background and recolour the TextView
 * children. A click runs mOnClick first and then selects the box; nothing here unselects it on
 * click, so callers must unselect the other boxes themselves.
 */
package com.torlera.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlera.common.R

open class FrameCheckBox(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    val attributeSet: AttributeSet?
    var mSelected = false
    var mBackground: Drawable? = null
    var selectedBg: Drawable? = null
    var mOnClick: View.OnClickListener? = null
    var textSelectedColor = Color.WHITE
    var mTextColor = context.getColor(R.color.textColor)

    init {
        this.attributeSet = attributeSet
        val dst = context.obtainStyledAttributes(attributeSet, R.styleable.FrameCheckBox)
        mBackground = dst.getDrawable(R.styleable.FrameCheckBox_fcb_bg)
        selectedBg = dst.getDrawable(R.styleable.FrameCheckBox_fcb_selected_bg)
        textSelectedColor =
            dst.getColor(R.styleable.FrameCheckBox_text_selected_color, Color.WHITE)
        // When the attribute is missing, white replaces the initial textColor resource value.
        mTextColor = dst.getColor(R.styleable.FrameCheckBox_text_color, Color.WHITE)
        dst.recycle()
        // Applies the unselected look at construction; during XML inflation children are added
        // after the constructor, so here only the background has a visible effect.
        if (!mSelected) unselect()
        setOnClickListener { v ->
            mOnClick?.onClick(v)
            select()
        }
    }


    fun select() {
        mSelected = true
        background = selectedBg
        setTextColor(textSelectedColor)
    }

    fun unselect() {
        mSelected = false
        background = mBackground
        setTextColor(mTextColor)
    }

    fun setTextColor(i: Int) {
        // Only direct children are visited, so a TextView nested in another layout keeps its
        // colour.
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is TextView) {
                view.setTextColor(i)
            }
        }
    }

}
