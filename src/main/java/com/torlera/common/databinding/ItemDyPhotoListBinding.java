package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.views.RadiuImageView;

/**
 * Inflated binding class for {@code R.layout.item_dy_photo_list}.
 */
public final class ItemDyPhotoListBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final RelativeLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final RadiuImageView headImage;

    /**
     * Only bind calls this, after the lookup succeeded, so headImage is never null.
     */
    private ItemDyPhotoListBinding(RelativeLayout rootView, RadiuImageView headImage) {
        this.rootView = rootView;
        this.headImage = headImage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemDyPhotoListBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params remain unresolved.
        return ItemDyPhotoListBinding.inflate(inflater, null, false);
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
    public static ItemDyPhotoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while parent still builds the layout params.
        // Attaching happens below, only on request.
        View root = inflater.inflate(R.layout.item_dy_photo_list, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemDyPhotoListBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemDyPhotoListBinding bind(View rootView) {
        int id;
        // There is only one lookup, so when the exception is reached, id is always head_image.
        missingId: {
            id = R.id.head_image;
            RadiuImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ItemDyPhotoListBinding((RelativeLayout) rootView, headImage);
        }
        // This resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
