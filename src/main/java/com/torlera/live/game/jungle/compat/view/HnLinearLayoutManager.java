/*
 * LinearLayoutManager subclass that adds nothing: both constructors forward their arguments
 * unchanged, so orientation and direction come from the parent's defaults.
 */
package com.torlera.live.game.jungle.compat.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HnLinearLayoutManager extends LinearLayoutManager {
    public HnLinearLayoutManager(Context context) {
        super(context);
    }

    public HnLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
