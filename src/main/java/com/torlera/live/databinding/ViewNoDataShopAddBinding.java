/*
 * Wraps the view_no_data_shop_add layout, whose root is a single TextView, and gives typed access
 * to it. Both inflate overloads build the tree and pass it to bind, which checks it for null and
 * casts it, and getRoot returns that same TextView.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewNoDataShopAddBinding implements ViewBinding {
    private final TextView rootView;

    private ViewNoDataShopAddBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ViewNoDataShopAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewNoDataShopAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand, so root stays the layout's own
        // TextView rather than the parent. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_no_data_shop_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewNoDataShopAddBinding bind(View rootView) {
        if (rootView != null) {
            return new ViewNoDataShopAddBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
