// Stand-in for hjq ToastUtils' IToastStyle (com.hjq.toast, not served by any registry).
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** The look of every toast: its view (a TextView, or a layout holding one with id android:id/message). */
public interface IToastStyle<V extends View> {
    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }
}
