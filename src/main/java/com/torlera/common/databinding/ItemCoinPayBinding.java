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
 * Inflated binding class for {@code R.layout.item_coin_pay}.
 */
public final class ItemCoinPayBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final LinearLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final LinearLayout bg;

    public final ImageView check;

    public final TextView name;

    public final ImageView thumb;

    /**
     * bg and rootView always refer to the same LinearLayout, as bind passes the root for both.
     */
    private ItemCoinPayBinding(LinearLayout rootView, LinearLayout bg, ImageView check, TextView name,
            ImageView thumb) {
        this.rootView = rootView;
        this.bg = bg;
        this.check = check;
        this.name = name;
        this.thumb = thumb;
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
    public static ItemCoinPayBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params remain unresolved.
        return ItemCoinPayBinding.inflate(inflater, null, false);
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
    public static ItemCoinPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while parent still shapes the layout params.
        // Attaching happens below, only if asked.
        View root = inflater.inflate(R.layout.item_coin_pay, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemCoinPayBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemCoinPayBinding bind(View rootView) {
        int id;
        // The bg cast runs before any ID is assigned. A root that is not a LinearLayout therefore
        // throws ClassCastException, not the missing-view exception.
        missingId: {
            // The root view itself is the "bg" view.
            LinearLayout bg = (LinearLayout) rootView;

            // Only check, name and thumb are looked up, in that order. The first one absent is the
            // one reported.
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            // bg and the root are the same object, so changing either field changes the same view.
            return new ItemCoinPayBinding((LinearLayout) rootView, bg, check, name, thumb);
        }
        // This resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
