/*
 * Callback for picking an image that reports a file or a failure, with a hook that runs before the
 * camera opens.
 */
package com.torlera.common.interfaces;

import java.io.File;

public interface ImageResultCallback {
    void onSuccess(File file);

    void onFailure();

    void beforeCamera();
}
