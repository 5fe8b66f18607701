package com.torlera.main.interfaces;

/**
 * Told how far the page's app bar is collapsed (0 open, 1 collapsed); the main screen implements it.
 */
public interface MainAppBarLayoutListener {
    void onOffsetChanged(float rate);
}
