// Stand-in for zyyoona7's WheelView (com.zyyoona7.wheel.WheelView, not served by any registry). The app only
// declares it in two view bindings and never calls it, so it is a plain view that can be inflated.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
