package com.torlera.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.interfaces.LifeCycleListener;
import com.torlera.common.utils.ClickUtil;

/**
 * A piece of a screen: inflates getLayoutId() (not attached), then init(). addToParent() puts it
 * into the parent; subscribeActivityLifeCycle() lets an AbsActivity pass its lifecycle on.
 * Arguments given to the constructor reach processArguments() before the layout is inflated.
 */
public abstract class AbsViewHolder implements LifeCycleListener {

    protected String mTag;
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        this(context, parentView, new Object[0]);
    }

    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        mTag = getClass().getSimpleName();
        mContext = context;
        mParentView = parentView;
        processArguments(args);
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected <T extends View> T findViewById(int res) {
        return mContentView.findViewById(res);
    }

    /** The same click throttle as the activities': false for a tap right after another. */
    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    public View getContentView() {
        return mContentView;
    }

    public void addToParent() {
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void removeFromParent() {
        ViewGroup parent = mContentView == null ? null : (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
    }

    public void subscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).addLifeCycleListener(this);
        }
    }

    public void unSubscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).removeLifeCycleListener(this);
        }
    }

    /**
     * Frees what the holder holds; onDestroy calls it.
     */
    public void release() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        release();
    }
}
