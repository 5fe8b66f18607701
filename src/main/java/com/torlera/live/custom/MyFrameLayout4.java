package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The link-mic guest's video frame in the push and play views.
 */
public class MyFrameLayout4 extends FrameLayout {

    public MyFrameLayout4(Context context) {
        super(context);
    }

    public MyFrameLayout4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
