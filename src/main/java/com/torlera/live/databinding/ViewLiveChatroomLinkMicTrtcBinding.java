/*
 * Binds the link-mic layout's views into typed final fields, so callers can reach them without
 * repeated lookups. Callers start from one of the two inflate methods, which build the layout and
 * pass its root to bind, or they call bind directly on a root that already exists. bind looks up
 * fourteen child views by ID in a fixed order, and each lookup runs only if every earlier one
 * found its view. The binding is built from those views plus the root itself. The first ID that
 * yields no view ends the search and is named in a NullPointerException, so a returned binding has
 * every field set.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyLinearLayout6;
import com.torlera.live.R;

/**
 * Holds references only. Every field is final and set once by the private constructor, so an
 * instance stays tied to the one root it was built from and never re-queries the view tree.
 */
public final class ViewLiveChatroomLinkMicTrtcBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot(). It is the same object as voiceLinkMicContainer.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final FrameLayout cameraPreview00;

    @NonNull
    public final FrameLayout cameraPreview1;

    @NonNull
    public final FrameLayout cameraPreview2;

    @NonNull
    public final FrameLayout cameraPreview3;

    @NonNull
    public final FrameLayout cameraPreview4;

    @NonNull
    public final FrameLayout cameraPreview5;

    @NonNull
    public final ImageView cover1;

    @NonNull
    public final ImageView cover2;

    @NonNull
    public final ImageView cover3;

    @NonNull
    public final ImageView cover4;

    @NonNull
    public final ImageView cover5;

    @NonNull
    public final MyLinearLayout6 groupPreview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not found by a child lookup. bind assigns the root view itself here, so this field and
     * getRoot() return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout voiceLinkMicContainer;

    /**
     * Private, so bind is the only way to get an instance. That means every instance has passed
     * bind's null checks on all fourteen child views.
     */
    private ViewLiveChatroomLinkMicTrtcBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView bgImage, @NonNull FrameLayout cameraPreview00,
            @NonNull FrameLayout cameraPreview1, @NonNull FrameLayout cameraPreview2,
            @NonNull FrameLayout cameraPreview3, @NonNull FrameLayout cameraPreview4,
            @NonNull FrameLayout cameraPreview5, @NonNull ImageView cover1,
            @NonNull ImageView cover2, @NonNull ImageView cover3, @NonNull ImageView cover4,
            @NonNull ImageView cover5, @NonNull MyLinearLayout6 groupPreview,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout voiceLinkMicContainer) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.cameraPreview00 = cameraPreview00;
        this.cameraPreview1 = cameraPreview1;
        this.cameraPreview2 = cameraPreview2;
        this.cameraPreview3 = cameraPreview3;
        this.cameraPreview4 = cameraPreview4;
        this.cameraPreview5 = cameraPreview5;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.cover4 = cover4;
        this.cover5 = cover5;
        this.groupPreview = groupPreview;
        this.recyclerView = recyclerView;
        this.voiceLinkMicContainer = voiceLinkMicContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Declared as FrameLayout rather than View, so callers can use FrameLayout methods on the
        // root without casting.
        return rootView;
    }

    @NonNull
    public static ViewLiveChatroomLinkMicTrtcBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveChatroomLinkMicTrtcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the parent can supply layout params
        // for the root while attaching is left to the step below.
        View root = inflater.inflate(R.layout.view_live_chatroom_link_mic_trtc, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly. The root
        // is added before bind runs, so if bind then throws, the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveChatroomLinkMicTrtcBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup most recently tried. When a lookup fails, it still
        // holds that view's ID for the error message.
        int id;
        // The lookups are nested. A null result skips every deeper lookup, and control falls out
        // of this block to the throw that follows it.
        missingId: {
            id = R.id.bg_image;
            // ViewBindings.findChildViewById returns the view as the declared type. A view with
            // this ID but of another class would throw ClassCastException here instead of failing
            // the null check.
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage != null) {
                id = R.id.camera_preview_00;
                FrameLayout cameraPreview00 = ViewBindings.findChildViewById(rootView, id);
                if (cameraPreview00 != null) {
                    id = R.id.camera_preview_1;
                    FrameLayout cameraPreview1 = ViewBindings.findChildViewById(rootView, id);
                    if (cameraPreview1 != null) {
                        id = R.id.camera_preview_2;
                        FrameLayout cameraPreview2 = ViewBindings.findChildViewById(rootView, id);
                        if (cameraPreview2 != null) {
                            id = R.id.camera_preview_3;
                            FrameLayout cameraPreview3 = ViewBindings.findChildViewById(rootView, id);
                            if (cameraPreview3 != null) {
                                id = R.id.camera_preview_4;
                                FrameLayout cameraPreview4 = ViewBindings.findChildViewById(rootView, id);
                                if (cameraPreview4 != null) {
                                    id = R.id.camera_preview_5;
                                    FrameLayout cameraPreview5 = ViewBindings.findChildViewById(rootView, id);
                                    if (cameraPreview5 != null) {
                                        id = R.id.cover_1;
                                        ImageView cover1 = ViewBindings.findChildViewById(rootView, id);
                                        if (cover1 != null) {
                                            id = R.id.cover_2;
                                            ImageView cover2 = ViewBindings.findChildViewById(rootView, id);
                                            if (cover2 != null) {
                                                id = R.id.cover_3;
                                                ImageView cover3 = ViewBindings.findChildViewById(rootView, id);
                                                if (cover3 != null) {
                                                    id = R.id.cover_4;
                                                    ImageView cover4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (cover4 != null) {
                                                        id = R.id.cover_5;
                                                        ImageView cover5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (cover5 != null) {
                                                            id = R.id.group_preview;
                                                            MyLinearLayout6 groupPreview = ViewBindings.findChildViewById(rootView, id);
                                                            if (groupPreview != null) {
                                                                id = R.id.recyclerView;
                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (recyclerView != null) {
                                                                    // Taken from the root by a cast, not by a lookup, so
                                                                    // it has no null check. A root that is not a
                                                                    // FrameLayout throws ClassCastException here, after
                                                                    // all fourteen lookups have succeeded.
                                                                    FrameLayout voiceLinkMicContainer = (FrameLayout) rootView;

                                                                    // The same root object fills both the rootView and
                                                                    // the voiceLinkMicContainer parameters.
                                                                    return new ViewLiveChatroomLinkMicTrtcBinding((FrameLayout) rootView, bgImage,
                                                                            cameraPreview00, cameraPreview1, cameraPreview2, cameraPreview3,
                                                                            cameraPreview4, cameraPreview5, cover1, cover2, cover3, cover4,
                                                                            cover5, groupPreview, recyclerView, voiceLinkMicContainer);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout has no view with ID cover_3, the three earlier cover lookups
        // succeed, the cover_3 check fails, and id still holds R.id.cover_3. getResourceName then
        // turns it into a name of the form package:id/cover_3.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull return promise. The message
        // names only the first missing view, even if later ones are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
