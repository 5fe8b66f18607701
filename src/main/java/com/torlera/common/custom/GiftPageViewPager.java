/*
 * ViewPager whose measured height always comes from the width it is given, replacing whatever
 * height its parent asks for.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

// 送礼 viewpager，高度固定为宽度的一半
public class GiftPageViewPager extends ViewPager {
    public GiftPageViewPager(Context context) {
        this(context, null);
    }

    public GiftPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 720 px width gives an EXACTLY spec of 360 px; integer division rounds down,
        // so 721 px also gives 360.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
