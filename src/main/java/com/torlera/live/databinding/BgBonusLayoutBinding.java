package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the bonus background layout.
// The layout contains a FrameLayout root with a single bonus background View.
public final class BgBonusLayoutBinding implements ViewBinding {
    // The root FrameLayout.
    private final FrameLayout rootView;

    // Holds view references resolved from the layout.
    public final View bonusBg;

    // Builds a BgBonusLayoutBinding value from the values passed in.
    private BgBonusLayoutBinding(FrameLayout rootView, View bonusBg) {
        // Only bind calls this, once bonus_bg has been found, so bonusBg is never null.
        this.rootView = rootView;
        this.bonusBg = bonusBg;
    }

    @Override
    // Gets the root FrameLayout wrapped by this binding.
    public FrameLayout getRoot() {
        return rootView;
    }

    // Inflates the bonus background layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static BgBonusLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent, so its layout_
        // attributes are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the bonus background layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static BgBonusLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate step below.
        View root = inflater.inflate(R.layout.bg_bonus_layout, parent, false);
        if (attachToParent) {
            // This runs before bind, so a bind failure leaves the view attached. It throws if
            // attachToParent is set with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated bonus background layout root to this binding.
    public static BgBonusLayoutBinding bind(View rootView) {
        // A missing required child is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bonus_bg;
            // The lookup is typed as plain View, so a view of any class carrying this id satisfies
            // it.
            View bonusBg = ViewBindings.findChildViewById(rootView, id);
            if (bonusBg == null) {
                break missingId;
            }
            // The cast throws if the root is not a FrameLayout.
            return new BgBonusLayoutBinding((FrameLayout) rootView, bonusBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
