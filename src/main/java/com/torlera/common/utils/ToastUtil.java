package com.torlera.common.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torlera.common.CommonAppContext;

/**
 * Short toasts on the app context. Nothing is shown while the app is in the background
 * (as AppContext's toast interceptor asks).
 */
public class ToastUtil {

    private static int sGravity = -1;

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    public static void show(String s) {
        show(s, sGravity);
    }

    public static void showCenter(String s) {
        show(s, Gravity.CENTER);
    }

    /**
     * The app-wide toast placement: centred, a little above the middle.
     */
    public static void applyGlobalStyle() {
        sGravity = Gravity.CENTER;
    }

    private static void show(String s, int gravity) {
        CommonAppContext app = CommonAppContext.getInstance();
        if (TextUtils.isEmpty(s) || app == null || !app.isFront()) {
            return;
        }
        Toast toast = Toast.makeText(app, s, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
