/*
 * Wraps a caller's view in a Dialog with the app's dialog style, sets the window to the view's
 * height, and either keeps the view's own width in the centre or uses the full width at the
 * bottom, then shows it. The finishing check applies only to Activity contexts; other contexts
 * skip it.
 */
package com.torlera.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torlera.common.R;

/**
 * Shows a view as a dialog, centred or along the bottom edge; the caller wires its buttons.
 * Returns null when the activity is already going away.
 */
public class DialogUtils {

    public static Dialog showCenterDialog(Context context, View view) {
        return show(context, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Dialog showBottomDialog(Context context, View view) {
        return show(context, view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static Dialog show(Context context, View view, int gravity, int width) {
        // Returns null without showing anything when the activity is finishing or destroyed, so
        // callers must handle a null result.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // When the window is null, the dialog shows with the default size and position from its
        // style.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }
}
