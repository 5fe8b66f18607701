/*
 * Answers whether the app may draw overlay windows, through one lazily created shared instance.
 * The checks are independent: a system setting query, a reflective app-ops lookup, and a trial add
 * and remove of an overlay view, each failing to false.
 */
package com.torlera.live.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.torlera.common.CommonAppContext;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限
 */
public class FloatWindowPermission {

    public static FloatWindowPermission sInstance;
    /**
     * The outer null test skips locking once the instance exists; the inner test under the class
     * lock stops two racing threads from both constructing one.
     */
    public static FloatWindowPermission getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowPermission.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowPermission();
                }
            }
        }
        return sInstance;
    }

    private FloatWindowPermission() {

    }

    public void requestPermission() {
    }

    private boolean hasPermission() {
        return Settings.canDrawOverlays(CommonAppContext.getInstance());
    }

    public boolean hasPermissionOnActivityResult(Context context) {
        // The context argument is not read; the result is the same Settings.canDrawOverlays query
        // that hasPermission makes.
        return Settings.canDrawOverlays(CommonAppContext.getInstance());
    }

    private boolean hasPermissionBelowMarshmallow() {
        try {
            AppOpsManager manager = (AppOpsManager) CommonAppContext.getInstance().getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp",int.class, int.class, String.class);
            int result = (int) method.invoke(manager,24, Binder.getCallingUid(), "com.torlera.jiayuanmiai");
            // Only MODE_ALLOWED counts; any other mode, or an exception from the reflective lookup
            // or call, gives false.
            return (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return false;
    }

    private boolean hasPermissionForO(Context context){
        boolean result = false;
        try {
            WindowManager mgr = (WindowManager)CommonAppContext.getInstance().getSystemService(Context.WINDOW_SERVICE);
            if(mgr==null) return false; //getSystemService might return null

            View viewToAdd = new View(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0,0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            // A zero-size, non-focusable, non-touchable overlay view is added and removed at once;
            // if addView throws, the catch leaves the result false.
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        }
        catch(Exception e){}
        return result;
    }




}
