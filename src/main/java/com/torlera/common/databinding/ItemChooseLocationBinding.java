package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_choose_location}.
 */
public final class ItemChooseLocationBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final FrameLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final TextView address;

    public final TextView title;

    /**
     * Only bind calls this, after both lookups succeeded, so address and title are never null.
     */
    private ItemChooseLocationBinding(FrameLayout rootView, TextView address, TextView title) {
        this.rootView = rootView;
        this.address = address;
        this.title = title;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemChooseLocationBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params stay unresolved
        // against any container.
        return ItemChooseLocationBinding.inflate(inflater, null, false);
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
    public static ItemChooseLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, and parent still supplies layout params. The
        // addView below attaches only when requested.
        View root = inflater.inflate(R.layout.item_choose_location, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemChooseLocationBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemChooseLocationBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so the exception names the first missing view. address
        // is checked before title, and a layout lacking both reports address.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If the root is not a FrameLayout, this cast throws ClassCastException.
            return new ItemChooseLocationBinding((FrameLayout) rootView, address, title);
        }
        // This resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
