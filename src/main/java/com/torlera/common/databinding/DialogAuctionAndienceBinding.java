/*
 * Binds the dialog_auction_andience layout, whose root is a NestedScrollView, and exposes the
 * TagFlowLayout flowlayout and the ivClose image. The inflate overloads create the tree and pass
 * its root to bind. bind resolves both children by id and throws naming the first one it cannot
 * find.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogAuctionAndienceBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TagFlowLayout flowlayout;

    @NonNull
    public final ImageView ivClose;

    private DialogAuctionAndienceBinding(@NonNull NestedScrollView rootView,
            @NonNull TagFlowLayout flowlayout, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.flowlayout = flowlayout;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuctionAndienceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuctionAndienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the scroll view that bind casts. Passing
        // parent still lets the inflater produce LayoutParams for it.
        View root = inflater.inflate(R.layout.dialog_auction_andience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuctionAndienceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.flowlayout;
            TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
            if (flowlayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root element is not a
            // NestedScrollView.
            return new DialogAuctionAndienceBinding((NestedScrollView) rootView, flowlayout,
                    ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
