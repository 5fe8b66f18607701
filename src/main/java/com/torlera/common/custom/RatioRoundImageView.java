/*
 * A RoundedImageView that only declares the two constructors and passes them to its parent, so it
 * adds no behavior of its own.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded picture of a post's grid.
 */
public class RatioRoundImageView extends RoundedImageView {

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
