/*
 * Records touch input into a single Path and draws it as a pink stroke about 6dp wide. mPointCount
 * counts every touch event received, and clear() empties the path and resets the count together.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The board of a drawn gift: the finger's strokes are drawn as lines; the count of points drawn
 * is what the gift sends.
 */
public class DrawGiftView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPointCount;

    public DrawGiftView(Context context) {
        this(context, null);
    }

    public DrawGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFFF4F8B);
    }

    public int getPointCount() {
        return mPointCount;
    }

    public void clear() {
        mPath.reset();
        mPointCount = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event other than DOWN (MOVE, UP, CANCEL) extends the line, and each new DOWN
        // starts a separate stroke.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else {
            mPath.lineTo(event.getX(), event.getY());
        }
        // Each event counts, including DOWN and UP, so a plain tap adds 2.
        mPointCount++;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }
}
