/*
 * A LinearLayout with only the two standard constructors, for building in code or inflating from
 * XML.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The group of the live title tip.
 */
public class MyLinearLayout5 extends LinearLayout {

    public MyLinearLayout5(Context context) {
        super(context);
    }

    public MyLinearLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
