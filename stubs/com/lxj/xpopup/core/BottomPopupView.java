// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, not served by any registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** A popup whose content sits at the bottom of the screen; a tap above it closes the popup. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
    }

    @Override
    protected LayoutParams getPopupImplLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
