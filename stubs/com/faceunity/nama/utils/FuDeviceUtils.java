// Stand-in for the FaceUnity demo module's FuDeviceUtils (com.faceunity.nama, not in this repository):
// the device level (0 low, 1 mid, 2 high) judged from the processor count.
package com.faceunity.nama.utils;

import android.os.Build;

public class FuDeviceUtils {
    public static final int DEVICE_LEVEL_LOW = 0;
    public static final int DEVICE_LEVEL_MID = 1;
    public static final int DEVICE_LEVEL_HIGH = 2;

    public static int judgeDeviceLevel() {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores >= 8 ? DEVICE_LEVEL_HIGH : cores >= 4 ? DEVICE_LEVEL_MID : DEVICE_LEVEL_LOW;
    }

    /** {@code useCache} only saves the work on a device; the result is the same. */
    public static int judgeDeviceLevel(boolean useCache) {
        return judgeDeviceLevel();
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
