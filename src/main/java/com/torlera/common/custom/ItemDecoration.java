/*
 * A RecyclerView decoration that gives each item a right gap of mWidth and a bottom gap of
 * height(), both in pixels. onDraw paints those gaps in the colour, or draws the drawable under
 * each item when one is set. It paints nothing when the offsets-only flag is on.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of list and grid items: each item gets a gap of the given width (dp) on its right and
 * height (dp) below it, filled with the colour (or the drawable) unless only the offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;
    private Drawable mDrawable;
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float widthDp, float heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(color);
        // dp are converted and rounded. For example, 0.5dp at density 3 gives 1.5, which rounds to
        // 2 px.
        mWidth = Math.round(widthDp * density);
        mHeight = Math.round(heightDp * density);
    }

    public ItemDecoration(Context context, int color, float widthDp, int heightDp) {
        this(context, color, widthDp, (float) heightDp);
    }

    /** A transparent gap. */
    public ItemDecoration(Context context, float widthDp, float heightDp) {
        // A colour of 0 paints nothing visible, and the flag skips drawing entirely.
        this(context, 0, widthDp, heightDp);
        mOnlySetItemOffsetsButNoDraw = true;
    }

    /** The drawable between rows, as tall as the drawable. */
    public ItemDecoration(Context context, int drawableRes) {
        this(context, 0, 0f, 0f);
        // The width and height stay 0, and height() then takes the drawable's own height.
        mDrawable = ContextCompat.getDrawable(context, drawableRes);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    private int height() {
        // getIntrinsicHeight is -1 for drawables without a size, so the height is at least 1 px.
        return mDrawable != null ? Math.max(mDrawable.getIntrinsicHeight(), 1) : mHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the offsets, the last one included.
        outRect.set(0, 0, mWidth, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOnlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft(), top = child.getTop(), right = child.getRight(), bottom = child.getBottom();
            if (mDrawable != null) {
                // The drawable spans only the item's width, starting at its bottom edge.
                mDrawable.setBounds(left, bottom, right, bottom + height());
                mDrawable.draw(c);
                continue;
            }
            if (mHeight > 0) {
                // Extends right by mWidth so the corner where the two gaps meet is filled too.
                c.drawRect(left, bottom, right + mWidth, bottom + mHeight, mPaint);
            }
            if (mWidth > 0) {
                c.drawRect(right, top, right + mWidth, bottom, mPaint);
            }
        }
    }
}
