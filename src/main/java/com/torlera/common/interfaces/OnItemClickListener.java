/*
 * Listener for item clicks that receives the clicked bean and its position in the list.
 */
package com.torlera.common.interfaces;

public interface OnItemClickListener<T> {

    void onItemClick(T bean, int position);
}
