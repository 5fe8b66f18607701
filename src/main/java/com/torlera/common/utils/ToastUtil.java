package com.torlera.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.torlera.common.CommonAppContext;

/**
 * The app's toasts. Once the app has set up the toast library (AppContext, then
 * applyGlobalStyle) they go through it, in its style and past its interceptor; before that (the
 * privacy screen) they are plain Android toasts while the app is in front.
 */
public class ToastUtil {

    private static boolean sGlobalStyle;

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    public static void show(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (sGlobalStyle) {
            ToastUtils.show(s);
            return;
        }
        CommonAppContext app = CommonAppContext.getInstance();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // callers on a worker thread (the Retrofit call wrappers) toast on the main thread
            new Handler(Looper.getMainLooper()).post(() -> show(s));
        } else if (app != null && app.isFront()) {
            Toast.makeText(app, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * In the middle of the screen (the app style already is).
     */
    public static void showCenter(String s) {
        if (sGlobalStyle) {
            show(s);
        } else if (!TextUtils.isEmpty(s) && CommonAppContext.getInstance() != null) {
            Toast toast = Toast.makeText(CommonAppContext.getInstance(), s, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Called once the toast library is set up with the app's style: from now on toasts go
     * through it.
     */
    public static void applyGlobalStyle() {
        sGlobalStyle = true;
    }
}
