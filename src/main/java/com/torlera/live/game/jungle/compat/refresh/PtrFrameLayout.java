/*
 * A plain FrameLayout that exposes a pull-to-refresh style API but handles no gestures. The mode
 * is fixed at REFRESH, setMode and refreshComplete do nothing, and setPtrHandler fires the
 * handler's refresh at once.
 */
package com.torlera.live.game.jungle.compat.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mode getMode() {
        return Mode.REFRESH;
    }

    public void setMode(Mode mode) {
        // no-op
    }

    /**
     * onRefreshBegin runs synchronously during registration, so the handler must be ready to load
     * data before this returns. A null handler throws NullPointerException.
     */
    public void setPtrHandler(PtrDefaultHandler handler) {
        handler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        // no-op
    }

    public enum Mode {
        REFRESH
    }
}
