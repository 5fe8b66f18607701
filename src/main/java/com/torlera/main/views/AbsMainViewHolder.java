package com.torlera.main.views;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torlera.common.views.AbsViewHolder;

/**
 * A page of the main screen. The main screen drives it: setShowed when its tab is selected or
 * left, loadData when it shows, and the activity's lifecycle (onStart, onResume, onDestroy).
 */
public abstract class AbsMainViewHolder extends AbsViewHolder {

    protected boolean mShowed;
    private boolean mFirstLoadData = true;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void loadData() {
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public boolean isShowed() {
        return mShowed;
    }

    /**
     * True on the first call only: the page loads its list once, later shows keep it.
     */
    protected boolean isFirstLoadData() {
        if (mFirstLoadData) {
            mFirstLoadData = false;
            return true;
        }
        return false;
    }

    /**
     * Leaves room for the status bar above the page's content.
     */
    protected void setStatusHeight() {
        int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? mContext.getResources().getDimensionPixelSize(id) : 0;
        mContentView.setPadding(mContentView.getPaddingLeft(), height, mContentView.getPaddingRight(),
                mContentView.getPaddingBottom());
    }

    /**
     * Closes the screen that holds this page.
     */
    protected void finishAcitivty() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
