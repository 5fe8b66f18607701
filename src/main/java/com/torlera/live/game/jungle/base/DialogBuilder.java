/*
 * Collects dialog settings through chained setters and is handed to the BaseDialogFragment
 * constructor, which copies its public fields. The defaults give a full-width bottom dialog with
 * half dim that closes on outside touch and wraps its content height.
 */
package com.torlera.live.game.jungle.base;

import android.os.Bundle;

public class DialogBuilder {
    public int mMargin = 0;
    public float mDimAbout = 0.5f;
    public boolean mShowBottomEnable = true;
    public int mWidth = 0;
    public int mHeight = 0;
    public boolean mOutCancel = true;
    public int mStyleId = 0;
    public Bundle bundle;
    /**
     * Must be set to a layout resource; left at zero the fragment dismisses itself when its dialog
     * is created.
     */
    public int resId = 0;
    public OnBaseDialogDismiss onBaseDialogDismiss;

    public DialogBuilder() {
    }


    public DialogBuilder setOnBaseDialogDismiss(OnBaseDialogDismiss onBaseDialogDismiss) {
        this.onBaseDialogDismiss = onBaseDialogDismiss;
        return this;
    }

    public DialogBuilder setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public DialogBuilder setDimAbout(float dimAbout) {
        mDimAbout = dimAbout;
        return this;
    }

    public DialogBuilder setShowBottomEnable(boolean showBottomEnable) {
        mShowBottomEnable = showBottomEnable;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        mHeight = height;
        return this;
    }

    public DialogBuilder setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public DialogBuilder setStyleId(int styleId) {
        mStyleId = styleId;
        return this;
    }

    public DialogBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it ends a chain; the fragment adds its
     * config keys to this same bundle.
     */
    public void setBundle(Bundle buildBundle) {
        this.bundle = buildBundle;
    }

}
