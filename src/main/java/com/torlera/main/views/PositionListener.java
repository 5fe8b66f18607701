/*
 * Single-method callback that tells a caller a position has changed.
 */
package com.torlera.main.views;

interface PositionListener {
    void onPositionChanged(int position);
}
