/*
 * Pager title that shows a settable text size (18 by default) while selected and 16 with no
 * background while deselected; its enter and leave callbacks do nothing, so the size changes only
 * when the selection does.
 */
package com.torlera.main.custom;

import android.content.Context;

public class MainHomePageTitleView2 extends MainHomePageTitleView {
    private int mCustomTextSize = 18;

    public MainHomePageTitleView2(Context context) {
        super(context);
    }

    public int getCustomTextSize() {
        return mCustomTextSize;
    }

    public void setCustomTextSize(int customTextSize) {
        mCustomTextSize = customTextSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(mCustomTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setBackgroundResource(0);
        // The deselected size stays 16 whatever value setCustomTextSize was given.
        setTextSize(16);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
