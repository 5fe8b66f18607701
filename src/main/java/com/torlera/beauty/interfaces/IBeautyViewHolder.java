/*
 * Declares page operations to bind views, show, hide, report whether the page is showing, and
 * release resources. A nested VisibleListener receives the new visibility flag.
 */
package com.torlera.beauty.interfaces;

public interface IBeautyViewHolder {

  /**
   * 绑定view
   *
   */
  void bind();

  /**
   * 展示当前页面
   *
   */
  void show();

  /**
   * 隐藏当前页面
   *
   */
  void hide();

  /**
   * 是否正在显示
   *
   */
  boolean isShowed();

  /**
   * 释放资源
   *
   */
  void release();

  /**
   * 设置可见监听
   *
   */
  void setVisibleListener(VisibleListener visibleListener);

  /**
   * 可见监听
   */
  interface VisibleListener {

    /**
     * 可见状态改变
     *
     */
    void onVisibleChanged(boolean isVisible);
  }
}
