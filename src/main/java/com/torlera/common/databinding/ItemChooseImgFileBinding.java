package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.MyFrameLayout2;

/**
 * Inflated binding class for {@code R.layout.item_choose_img_file}.
 */
public final class ItemChooseImgFileBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final MyFrameLayout2 rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final ImageView check;

    public final ImageView img;

    /**
     * Only bind calls this, and only after every child lookup succeeded, so check and img are
     * never null.
     */
    private ItemChooseImgFileBinding(MyFrameLayout2 rootView, ImageView check, ImageView img) {
        this.rootView = rootView;
        this.check = check;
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
    public static ItemChooseImgFileBinding inflate(LayoutInflater inflater) {
        return ItemChooseImgFileBinding.inflate(inflater, null, false);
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
    public static ItemChooseImgFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while parent still supplies the layout params.
        // The explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.item_choose_img_file, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemChooseImgFileBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemChooseImgFileBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first missing view.
        // Since check is looked up before img, a layout missing both reports check.
        missingId: {
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException, not the missing-view exception.
            return new ItemChooseImgFileBinding((MyFrameLayout2) rootView, check, img);
        }
        // The numeric ID becomes its full resource name, so the message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
