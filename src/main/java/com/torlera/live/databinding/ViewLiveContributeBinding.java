/*
 * Binds the contribute layout's back image, top frame and progress bar into final fields alongside
 * its LinearLayout root. The inflate methods build the layout and hand its root to bind. bind
 * checks each ID in turn, breaking out of a labeled block on the first miss and naming that ID in
 * a NullPointerException.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLiveContributeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ProgressBar progressbar;

    private ViewLiveContributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull FrameLayout flTop, @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.flTop = flTop;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveContributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveContributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when a parent is given, so the parent only supplies layout params.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_live_contribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveContributeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            // Each failed check breaks out of the block while id still holds the ID just tried.
            // The later lookups are skipped, and the error message names this view.
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException on
            // this cast, after all three lookups have succeeded.
            return new ViewLiveContributeBinding((LinearLayout) rootView, btnBack, flTop,
                    progressbar);
        }
        // For example, a layout without progressbar reaches this line with id equal to
        // R.id.progressbar, so the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
