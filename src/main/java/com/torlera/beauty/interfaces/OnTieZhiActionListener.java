package com.torlera.beauty.interfaces;

/**
 * 触摸手势监听
 */
public interface OnTieZhiActionListener {

    /**
     * @param action 手势
     */
    void OnTieZhiAction(int action);

}
