/*
 * Binds the floating-window layout's close button and two TextureViews into final fields, along
 * with its FrameLayout root. The inflate methods build the layout and pass its root to bind. bind
 * looks up the three child IDs in order, stops at the first missing one with a
 * NullPointerException, and otherwise returns a binding whose playContainer is the root itself.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLiveFloatTrtcBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextureView liveView;

    @NonNull
    public final TextureView otherView;

    /**
     * Not a child view: bind fills it with the root, so it and getRoot() return the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout playContainer;

    private ViewLiveFloatTrtcBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextureView liveView, @NonNull TextureView otherView,
            @NonNull FrameLayout playContainer) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.liveView = liveView;
        this.otherView = otherView;
        this.playContainer = playContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveFloatTrtcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveFloatTrtcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attach is false. A true attachToParent
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.view_live_float_trtc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveFloatTrtcBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                // A null result breaks out of the block while id still names this view, so the
                // later lookups are skipped.
                break missingId;
            }

            id = R.id.live_view;
            TextureView liveView = ViewBindings.findChildViewById(rootView, id);
            if (liveView == null) {
                break missingId;
            }

            id = R.id.other_view;
            TextureView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }

            // Taken by casting the root instead of by lookup, so it needs no null check. A root
            // that is not a FrameLayout throws ClassCastException here.
            FrameLayout playContainer = (FrameLayout) rootView;

            // The root object is passed twice, once as rootView and once as playContainer.
            return new ViewLiveFloatTrtcBinding((FrameLayout) rootView, btnClose, liveView,
                    otherView, playContainer);
        }
        // For example, if other_view is missing, the first two lookups succeed, id holds
        // R.id.other_view, and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
