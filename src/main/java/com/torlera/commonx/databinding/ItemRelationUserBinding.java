/*
 * Binds the LinearLayout-rooted layout item_relation_user, exposing its eight required child views
 * as public final fields, including the custom AvatarView and GenderWithAgeView types. Either
 * inflate overload inflates without attaching, optionally adds the root to the parent, and then
 * calls bind. bind looks up every child and only then invokes the private constructor, so a
 * binding never holds a null field. Beyond these view references it keeps no state, and no call
 * order is needed after construction.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.common.widget.GenderWithAgeView;
import com.torlera.commonx.R;

public final class ItemRelationUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView blockIcon;

    @NonNull
    public final TextView followBtn;

    @NonNull
    public final GenderWithAgeView genderAge;

    @NonNull
    public final LinearLayout groupFollowEnter;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView signature;

    private ItemRelationUserBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
            @NonNull ImageView blockIcon, @NonNull TextView followBtn,
            @NonNull GenderWithAgeView genderAge, @NonNull LinearLayout groupFollowEnter,
            @NonNull TextView locationName, @NonNull TextView name, @NonNull TextView signature) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.blockIcon = blockIcon;
        this.followBtn = followBtn;
        this.genderAge = genderAge;
        this.groupFollowEnter = groupFollowEnter;
        this.locationName = locationName;
        this.name = name;
        this.signature = signature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated from a container, so the root's XML
        // width, height and margins are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params, and any
        // attaching is done separately below. The result is that the root view is what reaches
        // bind.
        View root = inflater.inflate(R.layout.item_relation_user, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelationUserBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // On the first null lookup, the break skips every later lookup and leaves id set to that
        // view's id. findChildViewById searches beneath the root, so a root carrying one of these
        // ids does not satisfy the lookup.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.block_icon;
            ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
            if (blockIcon == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            TextView followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.gender_age;
            // The lookup result is assigned to GenderWithAgeView, so a view of another type under
            // gender_age throws ClassCastException rather than reaching the missing-view path.
            GenderWithAgeView genderAge = ViewBindings.findChildViewById(rootView, id);
            if (genderAge == null) {
                break missingId;
            }

            id = R.id.group_follow_enter;
            LinearLayout groupFollowEnter = ViewBindings.findChildViewById(rootView, id);
            if (groupFollowEnter == null) {
                break missingId;
            }

            id = R.id.location_name;
            TextView locationName = ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            // The LinearLayout cast holds only if the bound view is this layout's root; any other
            // root type throws ClassCastException.
            return new ItemRelationUserBinding((LinearLayout) rootView, avatar, blockIcon,
                    followBtn, genderAge, groupFollowEnter, locationName, name, signature);
        }
        // Example: if every view through name exists but signature is absent, id holds
        // R.id.signature, and the message ends with its full resource name in the
        // package:id/signature form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
