/*
 * Draws the PK score bar as two rectangles in onDraw: blue from the left edge to width times
 * progress, and red for the rest. setProgress clamps and stores the fraction, then requests a
 * redraw. The bar starts at 0.5, an even split.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The PK score bar: the first [progress] (0..1) of the width in blue, the rest in red.
 */
public class PkProgressBar extends View {
    private final Paint mBluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress = 0.5f;

    public PkProgressBar(Context context) {
        this(context, null);
    }

    public PkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBluePaint.setColor(Color.parseColor("#3D8BFF"));
        mRedPaint.setColor(Color.parseColor("#FF3D5A"));
    }

    public void setProgress(float progress) {
        // Clamps the value to 0..1 so the split never leaves the view; for example 1.4 becomes 1
        // (all blue) and -0.2 becomes 0 (all red).
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At a width of 300 and a progress of 0.25, the split falls at 75 px.
        float split = getWidth() * mProgress;
        canvas.drawRect(0, 0, split, getHeight(), mBluePaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), mRedPaint);
    }
}
