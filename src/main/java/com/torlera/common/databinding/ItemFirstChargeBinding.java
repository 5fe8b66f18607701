package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_first_charge}.
 */
public final class ItemFirstChargeBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final LinearLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final TextView count;

    public final ImageView icon;

    public final TextView name;

    /**
     * Only bind calls this, after all three lookups succeeded, so count, icon and name are never
     * null.
     */
    private ItemFirstChargeBinding(LinearLayout rootView, TextView count, ImageView icon,
            TextView name) {
        this.rootView = rootView;
        this.count = count;
        this.icon = icon;
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemFirstChargeBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params are not resolved
        // against any container.
        return ItemFirstChargeBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout will be attached to the
     * {@code parent} argument.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @param parent View root to be the parent of the generated {@link View} hierarchy.
     * @param attachToParent Whether the inflated {@link View} hierarchy should be attached to the
     * {@code parent}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemFirstChargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False prevents the inflater from attaching, but parent still supplies the layout params.
        // The addView below attaches only if asked.
        View root = inflater.inflate(R.layout.item_first_charge, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemFirstChargeBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemFirstChargeBinding bind(View rootView) {
        int id;
        // Lookups run in the order count, icon, name, with id set before each. A break reports the
        // first missing one in that order. For example, if icon and name are both absent, the
        // message names icon.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // missing-view exception.
            return new ItemFirstChargeBinding((LinearLayout) rootView, count, icon, name);
        }
        // The numeric ID is turned into its resource name so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
