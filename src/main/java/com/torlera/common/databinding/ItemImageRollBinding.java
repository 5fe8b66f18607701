/*
 * Wraps an inflated item_image_roll layout, a FrameLayout root with two ImageView children, so
 * callers reach the picture and delete views through fields instead of repeated lookups. Both
 * inflate overloads lead into bind. bind resolves each child by id and builds the holder through
 * the private constructor. A missing child stops binding with an exception that names the absent
 * id.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.R;

/**
 * Binds R.layout.item_image_roll: a picture of the album strip and its delete button.
 */
public final class ItemImageRollBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView imageItemView;

    private ItemImageRollBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete, @NonNull ImageView imageItemView) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.imageItemView = imageItemView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageRollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageRollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false, so the parent only supplies layout params;
        // attaching, when asked for, is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_image_roll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageRollBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id that was
        // searched, so the single error path after the block can name it.
        missingId: {
            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.image_item_view;
            ImageView imageItemView = ViewBindings.findChildViewById(rootView, id);
            if (imageItemView == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a FrameLayout; passing any other view
            // here throws ClassCastException.
            return new ItemImageRollBinding((FrameLayout) rootView, btnDelete, imageItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
