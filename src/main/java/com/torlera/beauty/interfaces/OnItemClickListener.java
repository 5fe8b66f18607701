/*
 * A generic callback that receives the clicked item of type T and its position.
 */
package com.torlera.beauty.interfaces;

/**
 * recyclerview item点击事件监听
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t, int position);

}
