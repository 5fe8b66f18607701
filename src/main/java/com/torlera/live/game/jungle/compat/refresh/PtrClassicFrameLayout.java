/*
 * Subclass of PtrFrameLayout that adds no behaviour: both constructors forward their arguments
 * unchanged, so it behaves exactly like its parent.
 */
package com.torlera.live.game.jungle.compat.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
