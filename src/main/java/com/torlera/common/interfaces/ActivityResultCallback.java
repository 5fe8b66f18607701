/*
 * Callback for an activity result: onSuccess is required, while the failure and raw result-code
 * hooks default to no-ops.
 */
package com.torlera.common.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {

    public abstract void onSuccess(Intent intent);

    public void onFailure() {
    }

    public void onResult(int resultCode, Intent data) {
    }
}
