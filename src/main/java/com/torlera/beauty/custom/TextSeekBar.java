/*
 * Declares an AppCompatSeekBar subclass that adds nothing; both constructors only pass the context
 * and attributes to the superclass.
 */
package com.torlera.beauty.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of a beauty setting.
 */
public class TextSeekBar extends AppCompatSeekBar {

    public TextSeekBar(Context context) {
        super(context);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
