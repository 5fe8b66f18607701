package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The preview group of a chat room's link-mic seats.
 */
public class MyLinearLayout6 extends LinearLayout {

    public MyLinearLayout6(Context context) {
        super(context);
    }

    public MyLinearLayout6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
