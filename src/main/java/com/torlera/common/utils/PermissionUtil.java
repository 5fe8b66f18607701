package com.torlera.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlera.common.interfaces.PermissionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions: whether they are granted, and asking for them.
 */
public class PermissionUtil {

    private static final AtomicInteger sRequestKey = new AtomicInteger();

    public static boolean checkPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls callback.onAllGranted at once when every permission is granted; otherwise asks the
     * user, and calls onResult with the answer and onAllGranted when all are given.
     *
     * @param titleRes what the permissions are for, as a title
     * @param descRes  why they are needed
     */
    public static void checkPermission(FragmentActivity activity, int titleRes, int descRes,
                                       PermissionCallback callback, String... permissions) {
        if (checkPermission(activity, permissions)) {
            callback.onAllGranted();
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission" + sRequestKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    HashMap<String, Boolean> map = new HashMap<>(result);
                    callback.onResult(map);
                    if (map.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<String, Boolean> e : map.entrySet()) {
                        if (!Boolean.TRUE.equals(e.getValue())) {
                            return;
                        }
                    }
                    callback.onAllGranted();
                });
        launcher[0].launch(permissions);
    }

    /** Asks for the permissions (no title or reason shown first); onAllGranted when all are given. */
    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        checkPermission(activity, 0, 0, callback, permissions);
    }
}
