/*
 * Converts between dp and px using the display density, and reads the screen width and height in
 * pixels from the window manager.
 */
package com.torlera.commonx.common.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {


    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {

        }
        // If reading the density throws, for example on a null context, the value comes back
        // truncated as if the density were 1.
        return (int) dpValue;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in the other direction: 28px at density 2.75 gives 10.18 + 0.5,
            // truncated to 10.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {

        }
        return (int) pxValue;
    }


    public static int getPhoneWidthPixels(Context context){
        WindowManager wm
                = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Without a window manager the metrics are never filled, so this returns 0.
        return  displayMetrics.widthPixels;
    }


    public static int getPhoneHeightPixels(Context context){
        WindowManager wm
                = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Same as the width: 0 when no window manager is available.
        return  displayMetrics.heightPixels;
    }
}
