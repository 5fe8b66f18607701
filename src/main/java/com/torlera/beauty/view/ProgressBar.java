package com.torlera.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The strength bar of a beauty or filter setting, dragged by the user.
 */
public class ProgressBar extends SeekBar {

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
