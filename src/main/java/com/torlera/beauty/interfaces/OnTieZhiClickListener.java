package com.torlera.beauty.interfaces;

/**
 * 贴纸点击回调
 *
 */
public interface OnTieZhiClickListener {

    /**
     * 贴纸点击
     */
    void OnTieZhiClick();

}
