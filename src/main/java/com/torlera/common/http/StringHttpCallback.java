/*
 * Callback receiving a raw string result; the error and finish hooks are optional no-ops.
 */
package com.torlera.common.http;

public abstract class StringHttpCallback {

    public abstract void onSuccess(String result);

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
