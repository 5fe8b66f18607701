/*
 * Payment callback variant whose success handler receives string key-value data.
 */
package com.torlera.common.pay;

import java.util.Map;

public interface PayCallbackX {

    void onSuccess(Map<String, String> data);

    void onFailed();
}
