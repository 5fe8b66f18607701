/*
 * ProgressBar that every constructor switches into indeterminate mode, so it shows continuous
 * activity rather than a progress value.
 */
package com.torlera.live.game.jungle.compat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ZLoadingView extends ProgressBar {
    public ZLoadingView(Context context) {
        super(context);
        init();
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIndeterminate(true);
    }
}
