/*
 * Callback reporting whether a payment attempt succeeded or failed.
 */
package com.torlera.common.pay;

public interface PayCallback {

    void onSuccess();

    void onFailed();
}
