/*
 * Binds the view_three_chatroom_link_mic layout, a ConstraintLayout root with a background
 * ImageView and a player FrameLayout. bind looks up those two children by ID and fails on the
 * first one missing. ivVideoContainer is the root itself, not a child, so it needs no lookup.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewThreeChatroomLinkMicBinding implements ViewBinding {
    public final ImageView bgImage;
    /**
     * This is the same object as rootView and getRoot, so changes made through any of these
     * references affect the one ConstraintLayout.
     */
    public final ConstraintLayout ivVideoContainer;
    public final FrameLayout playerGroup;
    private final ConstraintLayout rootView;

    private ViewThreeChatroomLinkMicBinding(ConstraintLayout rootView, ImageView bgImage, ConstraintLayout ivVideoContainer, FrameLayout playerGroup) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.ivVideoContainer = ivVideoContainer;
        this.playerGroup = playerGroup;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewThreeChatroomLinkMicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewThreeChatroomLinkMicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_three_chatroom_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewThreeChatroomLinkMicBinding bind(View rootView) {
        int id = R.id.bg_image;
        ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage != null) {
            // Once bg_image is found, a root that is not a ConstraintLayout throws
            // ClassCastException here, before player_group is searched.
            ConstraintLayout ivVideoContainer = (ConstraintLayout) rootView;
            id = R.id.player_group;
            FrameLayout playerGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (playerGroup != null) {
                return new ViewThreeChatroomLinkMicBinding((ConstraintLayout) rootView, bgImage, ivVideoContainer, playerGroup);
            }
        }
        // id holds bg_image or player_group, whichever lookup returned null first. With only
        // player_group absent, for example, the message ends with id/player_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
