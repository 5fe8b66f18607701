/*
 * Callback for downloading into a Uri: onSuccess carries no result, and the progress, error and
 * finish hooks default to no-ops.
 */
package com.torlera.common.http;

public abstract class UriDownloadCallback {

    public void onProgress(float progress) {
    }

    public abstract void onSuccess();

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
