/*
 * Callback with a success value plus error, cancel and finish notifications.
 */
package com.torlera.common.mob;

public interface MobCallback {
    void onSuccess(Object sucValue);

    void onError();

    void onCancel();

    void onFinish();
}
