/*
 * Three callbacks: the bottom effect starts hiding, finishes hiding, or starts showing.
 */
package com.torlera.beauty.interfaces;

public interface OnBottomHideListener {

    /**
     * 美颜效果开始隐藏
     */
    void OnBottomStartHide();

    /**
     * 美颜效果完全隐藏
     */
    void OnBottomHide();

    /**
     * 美颜效果开始显示
     */
    void OnBottomShow();

}
