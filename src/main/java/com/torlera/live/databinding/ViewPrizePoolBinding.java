/*
 * Binds the view_prize_pool layout, whose root is a FrameLayout, without any child lookups. bind
 * uses the root for both rootView and btnPrizePoolLevel, so those two references point to one
 * view.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewPrizePoolBinding implements ViewBinding {
    /**
     * This is the same object as rootView, so a listener or visibility change set through this
     * field applies to the whole layout root.
     */
    public final FrameLayout btnPrizePoolLevel;
    private final FrameLayout rootView;

    private ViewPrizePoolBinding(FrameLayout rootView, FrameLayout btnPrizePoolLevel) {
        this.rootView = rootView;
        this.btnPrizePoolLevel = btnPrizePoolLevel;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewPrizePoolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPrizePoolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_prize_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPrizePoolBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView. A root that is not a
        // FrameLayout throws ClassCastException on the cast.
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ViewPrizePoolBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
