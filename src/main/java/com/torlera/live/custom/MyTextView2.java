/*
 * Adds nothing to AppCompatTextView: all three constructors pass straight to the superclass, so
 * the class only gives layouts a distinct type to place.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of the lucky gift and room title animations.
 */
public class MyTextView2 extends AppCompatTextView {

    public MyTextView2(Context context) {
        super(context);
    }

    public MyTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
