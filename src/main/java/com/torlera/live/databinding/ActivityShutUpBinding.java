package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.live.R;

// ViewBinding for the shut-up list.
// The layout contains a LinearLayout root and one CommonRefreshView.
public final class ActivityShutUpBinding implements ViewBinding {
    // The root LinearLayout.
    private final LinearLayout rootView;

    // Holds the refreshView view used by this layout.
    public final CommonRefreshView refreshView;

    // Builds an ActivityShutUpBinding value from the values passed in.
    private ActivityShutUpBinding(LinearLayout rootView, CommonRefreshView refreshView) {
        // Only bind calls this, and only after refreshView was found, so the field is never null.
        this.rootView = rootView;
        this.refreshView = refreshView;
    }

    @Override
    // Gets the root LinearLayout wrapped by this binding.
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the shut-up layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityShutUpBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout params are built for the root, so its layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the shut-up layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityShutUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_shut_up, parent, false);
        if (attachToParent) {
            // This runs before bind, so if bind throws, the view stays attached to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated shut-up layout root to this binding.
    public static ActivityShutUpBinding bind(View rootView) {
        // A missing required child is reported by its resource name.
        int id;
        // A break leaves this block with id still set to the id that was not found, and the code
        // below names it.
        missingId: {
            id = R.id.refreshView;
            CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            // Reached only when refreshView exists. The cast throws if the root is not a
            // LinearLayout.
            return new ActivityShutUpBinding((LinearLayout) rootView, refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
