/*
 * Binds the anchor detail fragment layout. Its LinearLayout root is exposed both through getRoot
 * and as the public field main, alongside one CommonRefreshView child. inflate builds
 * fragment_anchor_detail and passes it to bind, which needs just one child lookup and so throws
 * directly instead of using a labeled block.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

/**
 * main and rootView always refer to the same object, because bind fills both from the root view.
 */
public final class FragmentAnchorDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final CommonRefreshView refreshView;

    private FragmentAnchorDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout main, @NonNull CommonRefreshView refreshView) {
        this.rootView = rootView;
        this.main = main;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnchorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnchorDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching is done afterwards and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_anchor_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnchorDetailBinding bind(@NonNull View rootView) {
        // main is taken from the root itself, which findChildViewById would not match because it
        // searches only the root's children. A root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout main = (LinearLayout) rootView;

        int id = R.id.refreshView;
        // If refreshView is absent, the resource name of R.id.refreshView goes into the exception
        // message.
        CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
        if (refreshView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast a second time for the private field, so it refers to the same object as
        // main.
        return new FragmentAnchorDetailBinding((LinearLayout) rootView, main, refreshView);
    }
}
