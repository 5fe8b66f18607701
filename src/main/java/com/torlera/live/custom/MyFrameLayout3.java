/*
 * Adds nothing to FrameLayout: all three constructors pass straight to the superclass, so the
 * class only gives layouts a distinct type to place.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The anchor's video frame in the push and play views.
 */
public class MyFrameLayout3 extends FrameLayout {

    public MyFrameLayout3(Context context) {
        super(context);
    }

    public MyFrameLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
