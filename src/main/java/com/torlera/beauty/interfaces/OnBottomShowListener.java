/*
 * A single callback that receives true when shown and false otherwise.
 */
package com.torlera.beauty.interfaces;

public interface OnBottomShowListener {
    /**
     * @param isShow true显示,false不显示
     */
    void onShow(boolean isShow);
}
