/*
 * Listener for the emoji panel: picking a face gives its text and image resource, and delete is a
 * separate call.
 */
package com.torlera.common.interfaces;

/**
 * 表情点击
 */

public interface OnFaceClickListener {
    void onFaceClick(String text, int imgRes);

    void onFaceDeleteClick();
}
