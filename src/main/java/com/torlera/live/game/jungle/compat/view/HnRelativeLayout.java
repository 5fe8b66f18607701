/*
 * RelativeLayout whose height is forced to a fixed multiple of its width. The multiple is read
 * once from the layoutheight styleable attribute at inflation and defaults to 1.0, which gives a
 * square. onMeasure then re-measures the children with exact specs built from that size.
 */
package com.torlera.live.game.jungle.compat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torlera.live.R;

public class HnRelativeLayout extends RelativeLayout {
    /**
     * Height-to-width factor. It stays 1.0 for the one-argument constructor, because that path
     * skips init.
     */
    private float layoutRatio = 1.0f;

    public HnRelativeLayout(Context context) {
        super(context);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutHeight);
        layoutRatio = typedArray.getFloat(R.styleable.RelativeLayoutHeight_layoutheight, 1.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED, so the width comes entirely from the parent.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        // The cast truncates: width 301 with ratio 0.5 gives 150.5, so the height is 150. The
        // parent's height spec is ignored.
        int measuredHeight = (int) (measuredWidth * layoutRatio);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        // EXACTLY specs make RelativeLayout lay out the children in the computed box and take that
        // box as its final measured size.
        super.onMeasure(childWidthSpec, childHeightSpec);
    }
}
