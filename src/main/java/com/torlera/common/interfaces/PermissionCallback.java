/*
 * Callback for permissions: onAllGranted is required, and onResult can optionally receive a
 * granted flag for each permission.
 */
package com.torlera.common.interfaces;

import java.util.HashMap;

public abstract class PermissionCallback {

    public abstract void onAllGranted();

    public void onResult(HashMap<String, Boolean> result) {
    }
}
