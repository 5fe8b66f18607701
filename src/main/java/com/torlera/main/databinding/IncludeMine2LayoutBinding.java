/*
 * Binds the second section of the "mine" page, whose RelativeLayout root holds one RecyclerView.
 * inflate builds include_mine_2_layout and passes it to bind. bind finds recyclerView2 or throws
 * at once, naming its ID.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

/**
 * 我的-页面布局2
 */
public final class IncludeMine2LayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only bound child, found at R.id.recyclerView2.
     */
    @NonNull
    public final RecyclerView recyclerView2;

    private IncludeMine2LayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMine2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMine2LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. With attachToParent true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.include_mine_2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMine2LayoutBinding bind(@NonNull View rootView) {
        // A single lookup, so a null result throws directly instead of breaking out of a labeled
        // block.
        int id = R.id.recyclerView2;
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView2 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new IncludeMine2LayoutBinding((RelativeLayout) rootView, recyclerView2);
    }
}
