package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_choose_location_0}.
 */
public final class ItemChooseLocation0Binding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final FrameLayout rootView;

    /**
     * Only bind calls this, after a null check, so rootView is never null.
     */
    private ItemChooseLocation0Binding(FrameLayout rootView) {
        this.rootView = rootView;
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
    public static ItemChooseLocation0Binding inflate(LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's XML layout params have no
        // container to resolve against.
        return ItemChooseLocation0Binding.inflate(inflater, null, false);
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
    public static ItemChooseLocation0Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False prevents the inflater from attaching, but the parent still shapes the layout
        // params. Attaching is done below, only on request.
        View root = inflater.inflate(R.layout.item_choose_location_0, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemChooseLocation0Binding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if {@code rootView} is {@code null}.
     */
    public static ItemChooseLocation0Binding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new ItemChooseLocation0Binding((FrameLayout) rootView);
    }
}
