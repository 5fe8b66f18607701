/*
 * Holds the view_no_data_shop layout, a lone TextView, behind a typed accessor. Both inflate
 * overloads create the tree and hand it to bind, and getRoot yields that TextView.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewNoDataShopBinding implements ViewBinding {
    private final TextView rootView;

    private ViewNoDataShopBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ViewNoDataShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewNoDataShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_data_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewNoDataShopBinding bind(View rootView) {
        if (rootView != null) {
            // The cast succeeds only when the layout root is a TextView, and any other root type
            // throws ClassCastException here. A null root skips this branch and reaches the
            // NullPointerException below.
            return new ViewNoDataShopBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
