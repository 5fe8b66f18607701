/*
 * Binds the FrameLayout-rooted layout item_relation_fans to typed references for its avatar and
 * view_btn children. Both inflate overloads end in bind, and because the constructor is private,
 * bind is the only way an instance is created, and only after every child has been found. Once
 * built, the binding holds nothing but these view references.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.commonx.R;

public final class ItemRelationFansBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView viewBtn;

    private ItemRelationFansBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedImageView avatar, @NonNull TextView viewBtn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.viewBtn = viewBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelationFansBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // XML layout attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelationFansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_relation_fans, parent, false);
        if (attachToParent) {
            // Inflation above never attaches, so attaching happens here; passing true with a null
            // parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelationFansBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Reassigning id before each lookup lets the code after the block report whichever id
            // failed; lookups run in alphabetical order of id name.
            id = R.id.avatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.view_btn;
            TextView viewBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewBtn == null) {
                break missingId;
            }

            // The cast assumes a FrameLayout root; binding a view of any other type throws
            // ClassCastException even when both children exist.
            return new ItemRelationFansBinding((FrameLayout) rootView, avatar, viewBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
