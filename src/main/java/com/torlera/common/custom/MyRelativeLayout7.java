package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The card of a room in the room lists (single-anchor or seat rooms).
 */
public class MyRelativeLayout7 extends RelativeLayout {

    public MyRelativeLayout7(Context context) {
        super(context);
    }

    public MyRelativeLayout7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
