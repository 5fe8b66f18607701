/*
 * Callback for downloading into a file: subclasses must implement onSuccess, while the progress,
 * error and finish hooks default to doing nothing.
 */
package com.torlera.common.http;

import java.io.File;

public abstract class FileDownloadCallback {

    public void onProgress(float progress) {
    }

    public abstract void onSuccess(File file);

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
