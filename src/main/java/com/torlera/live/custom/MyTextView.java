/*
 * Shows an impression label from an ImpressBean. setBean stores the bean, shows its name and
 * builds a rounded, outlined background in the label's colour. A checked label gets that colour as
 * its fill with white text; an unchecked one gets a clear fill with coloured text. getBean returns
 * the stored bean so click handlers can read it back.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlera.live.bean.ImpressBean;

/**
 * An impression label: its name on a rounded background in the label's colour, filled when the
 * label is checked and outlined otherwise.
 */
public class MyTextView extends AppCompatTextView {
    private ImpressBean mBean;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImpressBean getBean() {
        return mBean;
    }

    public void setBean(ImpressBean bean) {
        mBean = bean;
        setText(bean.getName());
        // The default colour, which stays in effect when the bean's colour is empty or cannot be
        // parsed.
        int color = Color.parseColor("#FF5EC6");
        if (!TextUtils.isEmpty(bean.getColour())) {
            try {
                // A colour without '#' gets one prepended, so "FF5EC6" and "#FF5EC6" both parse;
                // an invalid string throws IllegalArgumentException, which is swallowed so the
                // default stays.
                color = Color.parseColor(bean.getColour().startsWith("#") ? bean.getColour() : "#" + bean.getColour());
            } catch (IllegalArgumentException ignored) {
            }
        }
        GradientDrawable bg = new GradientDrawable();
        // A 12 dp corner radius, and on the next line a 1 dp stroke, both scaled by screen
        // density; at density 3 these are 36 px and 3 px.
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        bg.setStroke((int) getResources().getDisplayMetrics().density, color);
        // Only a check value of exactly 1 counts as checked; any other value draws the outlined
        // style.
        boolean checked = bean.getCheck() == 1;
        bg.setColor(checked ? color : Color.TRANSPARENT);
        setBackground(bg);
        setTextColor(checked ? Color.WHITE : color);
    }
}
