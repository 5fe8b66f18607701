/*
 * A ViewPager whose height is always derived from its measured width, ignoring the parent's height
 * constraint.
 */
package com.torlera.live.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GiftPageViewPager extends ViewPager {

    public GiftPageViewPager(Context context) {
        this(context, null);
    }

    public GiftPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // Height is fixed to half of the width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY with width / 2 truncates, so 1081 px wide gives 540 px tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
