/*
 * Declares seven void, no-argument callbacks. Six are named for tabs, and hideView is for hiding
 * the panel.
 */
package com.torlera.beauty.interfaces;

/**
 * 美颜面板点击事件监听
 */
public interface IBeautyClickListener {

    /**
     * 美颜
     */
    void tabMeiYan();

    /**
     * 美妆
     */
    void tabMakeup();

    /**
     * 贴纸
     */
    void tabTieZhi();

    void tabMain();

    /**
     * 特效
     */
    void tabTeXiao();

    /**
     * 滑稽
     */
    void tabHaHa();

    /**
     * 隐藏
     */
    void hideView();
}
