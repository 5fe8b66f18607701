/*
 * Callback for a video result that gives the file and its duration, or reports failure.
 */
package com.torlera.common.interfaces;

import java.io.File;

public interface VideoResultCallback {
    void onSuccess(File videoFile, long duration);

    void onFailure();
}
