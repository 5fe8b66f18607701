package com.torlera.beauty.interfaces;

/**
 * 贴纸动作点击监听
 */
public interface OnTieZhiActionClickListener {

    /**
     * @param id 动作
     */
    void OnTieZhiActionClick(int id);

}
