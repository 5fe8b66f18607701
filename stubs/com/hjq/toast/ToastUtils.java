// Stand-in for hjq ToastUtils (com.hjq.toast.ToastUtils, not served by any registry): shows Android toasts
// in the style given at init, on the main thread, unless the interceptor drops them.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static IToastInterceptor sInterceptor;
    private static boolean sDebugMode;

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    /** In debug mode each toast's text is also logged. */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    /** Shows the text as a toast (long for text over 20 characters); empty text shows nothing. */
    public static void show(CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        MAIN.post(() -> {
            if (sInterceptor != null && sInterceptor.intercept(text)) {
                return;
            }
            if (sDebugMode) {
                Log.d("ToastUtils", text.toString());
            }
            Toast toast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (sStyle != null) {
                View view = sStyle.createView(sApplication);
                TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
                if (message != null) {
                    message.setText(text);
                }
                toast.setView(view);
                toast.setGravity(sStyle.getGravity(), 0, 0);
            }
            toast.show();
        });
    }
}
