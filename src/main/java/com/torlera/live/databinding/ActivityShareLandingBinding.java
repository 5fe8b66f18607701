package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

// ViewBinding for the Share Landing screen.
// Only the root constraint layout is exposed.
public final class ActivityShareLandingBinding implements ViewBinding {
    // The root ConstraintLayout.
    private final ConstraintLayout rootView;

    // Builds an ActivityShareLandingBinding value from the values passed in.
    private ActivityShareLandingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    // Gets the root ConstraintLayout wrapped by this binding.
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the share landing layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityShareLandingBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are built for the root, so the layout_ attributes on
        // the root element in the XML are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the share landing layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityShareLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. The parent, when given, only supplies matching
        // layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_share_landing, parent, false);
        if (attachToParent) {
            // Asking to attach with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated share landing layout root to this binding.
    public static ActivityShareLandingBinding bind(View rootView) {
        // There are no children to look up, so this is the only check before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ActivityShareLandingBinding((ConstraintLayout) rootView);
    }
}
