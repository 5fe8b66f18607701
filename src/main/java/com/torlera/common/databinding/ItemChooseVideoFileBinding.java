package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.MyFrameLayout2;

/**
 * Inflated binding class for {@code R.layout.item_choose_video_file}.
 */
public final class ItemChooseVideoFileBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final MyFrameLayout2 rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final TextView duration;

    public final ImageView img;

    /**
     * Only bind calls this, after both child lookups succeeded, so duration and img are never
     * null.
     */
    private ItemChooseVideoFileBinding(MyFrameLayout2 rootView, TextView duration, ImageView img) {
        this.rootView = rootView;
        this.duration = duration;
        this.img = img;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MyFrameLayout2 getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemChooseVideoFileBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params stay unresolved.
        return ItemChooseVideoFileBinding.inflate(inflater, null, false);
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
    public static ItemChooseVideoFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False stops the inflater from attaching, but parent still builds the layout params. The
        // addView below attaches only when requested.
        View root = inflater.inflate(R.layout.item_choose_video_file, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemChooseVideoFileBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemChooseVideoFileBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so on break id names the first missing view.
        // duration is checked before img, so a layout lacking both reports duration.
        missingId: {
            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // A root other than MyFrameLayout2 throws ClassCastException here instead of the
            // missing-view exception.
            return new ItemChooseVideoFileBinding((MyFrameLayout2) rootView, duration, img);
        }
        // The numeric ID is resolved to its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
