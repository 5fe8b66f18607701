/*
 * Immutable pair of two int values, icon and text, set once in the constructor and only read after
 * that.
 */
package com.torlera.main.bean;

public class MainStartDialogBean {

    private final int mIconRes;
    private final int mTextRes;

    public MainStartDialogBean(int iconRes, int textRes) {
        mIconRes = iconRes;
        mTextRes = textRes;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getTextRes() {
        return mTextRes;
    }
}
