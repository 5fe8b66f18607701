package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.torlera.common.R;
import com.torlera.common.custom.MyFrameLayout2;

/**
 * Inflated binding class for {@code R.layout.item_choose_video_camera}.
 */
public final class ItemChooseVideoCameraBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final MyFrameLayout2 rootView;

    /**
     * Only bind calls this, after its null check, so rootView is never null.
     */
    private ItemChooseVideoCameraBinding(MyFrameLayout2 rootView) {
        this.rootView = rootView;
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
    public static ItemChooseVideoCameraBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params are not resolved
        // against a container.
        return ItemChooseVideoCameraBinding.inflate(inflater, null, false);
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
    public static ItemChooseVideoCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching the view, while parent still determines the
        // layout params. Attaching happens below, only if asked.
        View root = inflater.inflate(R.layout.item_choose_video_camera, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemChooseVideoCameraBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if {@code rootView} is {@code null}.
     */
    public static ItemChooseVideoCameraBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a MyFrameLayout2.
        return new ItemChooseVideoCameraBinding((MyFrameLayout2) rootView);
    }
}
