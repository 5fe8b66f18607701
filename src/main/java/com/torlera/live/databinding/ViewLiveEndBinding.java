/*
 * Binds the live-end layout's fourteen child views into final fields held next to its
 * RelativeLayout root. Callers reach it through inflate, which inflates the layout and passes the
 * root to bind, or through bind on an existing root. bind looks up each ID in a fixed order and
 * stops at the first one that finds no view, naming it in a NullPointerException. The private
 * constructor then stores the views, so a returned binding never has a null field.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 * Only holds view references and does not set any text or image itself. Callers fill the views
 * through the public fields after binding.
 */
public final class ViewLiveEndBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar1;

    @NonNull
    public final RoundedImageView avatar2;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView duration99;

    @NonNull
    public final LinearLayout endDetail99;

    @NonNull
    public final LinearLayout endDetailContainer;

    @NonNull
    public final LinearLayout group;

    @NonNull
    public final LinearLayout llLiveBody;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView votes;

    @NonNull
    public final TextView votesName;

    @NonNull
    public final TextView watchNum;

    /**
     * Reached only from bind, after every lookup has returned a non-null view.
     */
    private ViewLiveEndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar1,
            @NonNull RoundedImageView avatar2, @NonNull ImageView btnBack,
            @NonNull TextView duration, @NonNull TextView duration99,
            @NonNull LinearLayout endDetail99, @NonNull LinearLayout endDetailContainer,
            @NonNull LinearLayout group, @NonNull LinearLayout llLiveBody, @NonNull TextView name,
            @NonNull TextView text1, @NonNull TextView votes, @NonNull TextView votesName,
            @NonNull TextView watchNum) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.btnBack = btnBack;
        this.duration = duration;
        this.duration99 = duration99;
        this.endDetail99 = endDetail99;
        this.endDetailContainer = endDetailContainer;
        this.group = group;
        this.llLiveBody = llLiveBody;
        this.name = name;
        this.text1 = text1;
        this.votes = votes;
        this.votesName = votesName;
        this.watchNum = watchNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the returned root has no parent layout params until
     * a caller adds it to a container.
     */
    @NonNull
    public static ViewLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here, because attach is false.
        // Attaching happens in the next step, before bind runs, so a bind failure leaves the root
        // already added to parent.
        View root = inflater.inflate(R.layout.view_live_end, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveEndBinding bind(@NonNull View rootView) {
        // Carries the ID of the lookup in progress, so that after a break it identifies the
        // missing view.
        int id;
        // Each lookup below breaks out of this block on null. Because only the throw follows the
        // block, the lookups must stay in this order for the error to name the first missing view.
        missingId: {
            id = R.id.avatar_1;
            ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar_2;
            // findChildViewById returns the view as the declared type. If the view with this ID is
            // not a RoundedImageView, a ClassCastException is thrown here instead of the
            // missing-view error.
            RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.duration99;
            TextView duration99 = ViewBindings.findChildViewById(rootView, id);
            if (duration99 == null) {
                break missingId;
            }

            id = R.id.end_detail_99;
            LinearLayout endDetail99 = ViewBindings.findChildViewById(rootView, id);
            if (endDetail99 == null) {
                break missingId;
            }

            id = R.id.end_detail_container;
            LinearLayout endDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (endDetailContainer == null) {
                break missingId;
            }

            id = R.id.group;
            LinearLayout group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.ll_live_body;
            LinearLayout llLiveBody = ViewBindings.findChildViewById(rootView, id);
            if (llLiveBody == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.votes;
            TextView votes = ViewBindings.findChildViewById(rootView, id);
            if (votes == null) {
                break missingId;
            }

            id = R.id.votes_name;
            TextView votesName = ViewBindings.findChildViewById(rootView, id);
            if (votesName == null) {
                break missingId;
            }

            id = R.id.watch_num;
            TextView watchNum = ViewBindings.findChildViewById(rootView, id);
            if (watchNum == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a RelativeLayout throws
            // ClassCastException here, after all fourteen lookups have succeeded.
            return new ViewLiveEndBinding((RelativeLayout) rootView, avatar1, avatar2, btnBack,
                    duration, duration99, endDetail99, endDetailContainer, group, llLiveBody, name,
                    text1, votes, votesName, watchNum);
        }
        // For example, if watch_num is the only missing ID, all thirteen earlier lookups succeed,
        // id holds R.id.watch_num, and getResourceName turns it into a name of the form
        // package:id/watch_num for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
