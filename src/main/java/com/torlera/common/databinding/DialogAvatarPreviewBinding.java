/*
 * Binds the dialog_avatar_preview layout: a FrameLayout root holding a plain View bg and two
 * ImageViews, btnClose and img. Both inflate overloads create the tree and give its root to bind,
 * which finds the three children by id in that order. bind throws naming the first absent child;
 * otherwise the fields stay fixed for the life of the binding.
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

public final class DialogAvatarPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so the bg lookup accepts any widget class at that id.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView img;

    private DialogAvatarPreviewBinding(@NonNull FrameLayout rootView, @NonNull View bg,
            @NonNull ImageView btnClose, @NonNull ImageView img) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnClose = btnClose;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the FrameLayout root, not parent, is returned and bound.
        // attachToParent then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_avatar_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAvatarPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // Requires the root element to be a FrameLayout, or the cast throws
            // ClassCastException.
            return new DialogAvatarPreviewBinding((FrameLayout) rootView, bg, btnClose, img);
        }
        // Only reached after a break. For example, with bg present and btn_close missing, the
        // exception names btn_close and img is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
