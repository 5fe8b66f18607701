/*
 * Draws a filled five-pointed star centred in the view. Each onDraw rebuilds one reused Path from
 * the current size.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A five-pointed star drawn in the view's bounds (the room's anchor star).
 */
public class StarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFD24A"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outer radius fits the smaller half-side and the inner points sit at 40% of it; a
        // 100x80 view gives r = 40 and ri = 16.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy), ri = r * 0.4f;
        mPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first outer point is
            // straight up; even indices are outer points and odd ones are inner.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : ri;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (i == 0) mPath.moveTo(x, y);
            else mPath.lineTo(x, y);
        }
        // Closing the path joins the last inner point back to the top point before the fill.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
