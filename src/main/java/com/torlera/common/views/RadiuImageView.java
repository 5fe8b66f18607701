/*
 * Rounds a picture's corners to 8dp in code and scales it with centre crop.
 */
package com.torlera.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A cover or avatar picture with round corners (8dp).
 */
public class RadiuImageView extends RoundedImageView {

    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels as 8 × density, giving 24px at density 3. It is set after super,
        // so it overrides any corner radius from XML.
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
