/*
 * Binds the view_no_data_shut_up layout, whose root is one TextView and whose children are never
 * looked up. Both inflate overloads end in bind, which keeps the root as the only field.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewNoDataShutUpBinding implements ViewBinding {
    private final TextView rootView;

    private ViewNoDataShutUpBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build layout params for the
     * root. Use the three-argument form so that a parent can supply them.
     */
    public static ViewNoDataShutUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewNoDataShutUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_data_shut_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewNoDataShutUpBinding bind(View rootView) {
        if (rootView != null) {
            return new ViewNoDataShutUpBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
