/*
 * Zooms the image by pinch: a ScaleGestureDetector fed from every touch event keeps a running
 * scale clamped between 1 and MAX_SCALE and applies each step to one shared Matrix, scaled around
 * the focus point between the fingers.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture of the image preview that the user pinches to zoom (1 to 4 times), around the fingers.
 */
public class ZoomView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mDetector;
    private float mScale = 1f;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the cumulative scale; e.g. at mScale 3 with a gesture factor of 2, target
                // is min(4, 6) = 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                // The matrix gets only the step, here 4 / 3, so its total scale stays equal to
                // mScale.
                float factor = target / mScale;
                mScale = target;
                if (mScale == 1f) {
                    // Back at 1 the matrix is reset, dropping the shifts that earlier
                    // focus-centred steps added.
                    mMatrix.reset();
                } else {
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        // Consumes every event so the detector receives the whole gesture.
        return true;
    }
}
