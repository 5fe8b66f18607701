/*
 * Callback interface receiving a result code, a message and typed data in one call.
 */
package com.torlera.common.http;

public interface BeanCallback<T> {
    void onResult(int code, String msg, T data);
}
