/*
 * Makes a rounded image whose height is measured under the width's constraint.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded picture as tall as it is wide.
 */
public class SquareRoundedImageView extends RoundedImageView {

    public SquareRoundedImageView(Context context) {
        super(context);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so both sides get the same constraint; an
        // exact 300px width spec gives a 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
