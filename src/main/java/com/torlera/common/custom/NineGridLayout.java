/*
 * Measures the first nine children as equal squares and lays them out row by row with a 3dp gap.
 * Children after the ninth are measured but placed at zero size.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine pictures in a grid of square cells, three a row (one picture takes the
 * whole width, four take two columns).
 */
public class NineGridLayout extends ViewGroup {
    private static final int MAX = 9;
    private final int mSpacing;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    private int columns(int count) {
        // For example, 1 gives one column, 2 or 4 give two, and 3 or 5 through 9 give three.
        return count == 1 ? 1 : count == 2 || count == 4 ? 2 : 3;
    }

    private int shown() {
        return Math.min(getChildCount(), MAX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = shown();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns(count);
        // For example, 300 px wide at density 1 with three columns gives (300 - 6) / 3 = 98 px
        // cells.
        int cell = (width - getPaddingLeft() - getPaddingRight() - mSpacing * (columns - 1)) / columns;
        // Ceiling division, so 5 pictures in three columns take 2 rows and a height of 2 * 98 + 3
        // = 199 px.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * mSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = shown();
        if (count == 0) {
            return;
        }
        int columns = columns(count);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= MAX) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Relies on onMeasure having given every child the same cell size.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
