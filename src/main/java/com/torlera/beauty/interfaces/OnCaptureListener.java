package com.torlera.beauty.interfaces;

/**
 * 拍照回调
 */
public interface OnCaptureListener {
    /**
     * 拍照完成 可以处理事件了
     */
    void OnCapture();
}
