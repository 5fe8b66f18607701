/*
 * Holds no fields or state, so any two instances are interchangeable.
 */
package com.torlera.beauty.utils;

/**
 * 关闭美颜
 */

public class DestroyBeautyEvent {

    public DestroyBeautyEvent() {
    }
}
