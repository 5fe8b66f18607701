/*
 * Reads the default display's size, density and system bar heights once, when the singleton is
 * first built, and returns them through plain getters. The constructor fills one DisplayMetrics
 * object twice: the first read gives the usable width and height, the second gives the full
 * physical height and the density values. Status and navigation bar heights come from platform
 * dimension resources. All fields are final, so later rotation or configuration changes are not
 * reflected.
 */
package com.torlera.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torlera.common.CommonAppContext;

/**
 * 屏幕尺寸
 */
public class ScreenDimenUtil {

    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static ScreenDimenUtil sInstance;

    private final int mScreenWidth;
    private final int mScreenHeight;
    /**
     * Height from getRealMetrics, which includes areas such as the navigation bar that
     * mScreenHeight leaves out.
     */
    private final int mScreenRealHeight;
    private final int mDensityDpi;
    private final float mDensity;
    private final float mScaledDensity;
    private final int mDefaultDensity;
    private final int mStatusBarHeight;
    private final int mNavigationBarHeight;

    @SuppressWarnings("deprecation")
    private ScreenDimenUtil() {
        final DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) CommonAppContext.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        display.getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        // This overwrites the same metrics object, so width and height must already be copied out
        // before this call.
        display.getRealMetrics(metrics);
        mScreenRealHeight = metrics.heightPixels;

        final String TAG = this.getClass().getSimpleName();

        // The density values are taken after getRealMetrics, so they come from the real metrics
        // read.
        mDensityDpi = metrics.densityDpi;
        mDensity = metrics.density;
        mScaledDensity = metrics.scaledDensity;
        mDefaultDensity = DisplayHintUtil.getDefaultDisplayDensity();

        LogUtil.print(TAG, "screen width:" + mScreenWidth);
        LogUtil.print(TAG, "screen height:" + mScreenHeight);
        LogUtil.print(TAG, "screen real height:" + mScreenRealHeight);
        LogUtil.print(TAG, "screen density DPI:" + mDensityDpi);
        LogUtil.print(TAG, "screen density:" + mDensity);
        LogUtil.print(TAG, "screen scaled density:" + mScaledDensity);
        LogUtil.print(TAG, "screen default density:" + mDefaultDensity);

        Resources resources = CommonAppContext.getInstance().getResources();
        // getIdentifier returns 0 when the platform has no such resource, so the height falls back
        // to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            mStatusBarHeight = 0;
        }
        LogUtil.print(TAG, "status bar height:" + mStatusBarHeight);

        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            mNavigationBarHeight = 0;
        }
        LogUtil.print(TAG, "navigation bar height:" + mNavigationBarHeight);
    }

    /**
     * Double-checked locking builds only one instance under the class lock; the first call needs
     * CommonAppContext to be ready.
     */
    public static ScreenDimenUtil getInstance() {
        if (sInstance == null) {
            synchronized (ScreenDimenUtil.class) {
                if (sInstance == null) {
                    sInstance = new ScreenDimenUtil();
                }
            }
        }
        return sInstance;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenRealHeight() {
        return mScreenRealHeight;
    }

    public int getDensityDpi() {
        return mDensityDpi;
    }

    public float getDensity() {
        return mDensity;
    }

    public float getScaledDensity() {
        return mScaledDensity;
    }

    public int getDefaultDensity() {
        return mDefaultDensity;
    }

    /**
     * In pixels, converted from the platform dimension resource, or 0 when it is absent.
     */
    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public int getNavigationBarHeight() {
        return mNavigationBarHeight;
    }

}
