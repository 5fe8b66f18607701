/*
 * Registers itself as a global layout listener on the root view's tree when constructed. On each
 * layout pass it takes the gap between the root view's bottom and the window's visible frame as
 * the keyboard height, and tells the listener only when that height changes. release() unregisters
 * it and drops both references.
 */
package com.torlera.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells the listener the soft keyboard's height (0 when hidden) whenever it changes, from how much
 * of the root view the window still shows.
 */
public class KeyBoardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardHeightListener {
        void onKeyBoardHeightChanged(int height);
    }

    private View mRoot;
    private KeyBoardHeightListener mListener;
    private int mHeight;

    public KeyBoardUtil(View root, KeyBoardHeightListener listener) {
        mRoot = root;
        mListener = listener;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // A layout pass that arrives after release() stops here.
        if (mRoot == null) {
            return;
        }
        Rect visible = new Rect();
        mRoot.getWindowVisibleDisplayFrame(visible);
        // For example, a root view of 2400 px with a visible bottom of 1500 gives 900; a negative
        // gap is clamped to 0.
        int height = Math.max(mRoot.getRootView().getHeight() - visible.bottom, 0);
        // mHeight starts at 0, so a hidden keyboard on the first pass reports nothing.
        if (height != mHeight) {
            mHeight = height;
            mListener.onKeyBoardHeightChanged(height);
        }
    }

    public void release() {
        if (mRoot != null) {
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        mRoot = null;
        mListener = null;
    }
}
