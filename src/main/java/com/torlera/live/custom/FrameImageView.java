/*
 * Adds nothing to AppCompatImageView: all three constructors pass straight to the superclass, so
 * the class only gives layouts a distinct type to place.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The PK frame image of the link-mic PK view.
 */
public class FrameImageView extends AppCompatImageView {

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
