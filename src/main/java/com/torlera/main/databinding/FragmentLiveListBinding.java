/*
 * Binds the live list fragment layout, whose ConstraintLayout root holds one CommonRefreshView.
 * inflate builds fragment_live_list and hands it to bind. bind finds that single child or throws
 * at once, naming its ID.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

/**
 * 直播列表
 */
public final class FragmentLiveListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only bound child, found at R.id.live_list.
     */
    @NonNull
    public final CommonRefreshView liveList;

    private FragmentLiveListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonRefreshView liveList) {
        this.rootView = rootView;
        this.liveList = liveList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, parent must be non-null for
        // the manual addView.
        View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveListBinding bind(@NonNull View rootView) {
        // With a single required child there is no labeled block; a null result throws straight
        // away.
        int id = R.id.live_list;
        CommonRefreshView liveList = ViewBindings.findChildViewById(rootView, id);
        if (liveList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be an androidx ConstraintLayout, or the cast throws ClassCastException.
        return new FragmentLiveListBinding((ConstraintLayout) rootView, liveList);
    }
}
