/*
 * Generic single-method callback that delivers one value of type T.
 */
package com.torlera.common.interfaces;

public abstract class CommonCallback<T> {

    public abstract void callback(T t);
}
