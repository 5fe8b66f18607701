/*
 * Binds the RelativeLayout-rooted layout item_team_member to seven required children: an
 * AvatarView, a GenderWithAgeView, two LinearLayout groups, a level image and two text fields.
 * Both inflate overloads call bind, which resolves every child by id before the private
 * constructor runs. Any missing child stops construction with an exception naming it, so a
 * returned binding always has all fields set.
 */
package com.torlera.commonx.databinding;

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

import com.torlera.common.views.AvatarView;
import com.torlera.common.widget.GenderWithAgeView;
import com.torlera.commonx.R;

public final class ItemTeamMemberBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView fansCount;

    @NonNull
    public final GenderWithAgeView genderView;

    @NonNull
    public final LinearLayout groupFollowEnter;

    @NonNull
    public final LinearLayout levelGroup;

    @NonNull
    public final ImageView levelImg;

    @NonNull
    public final TextView memberName;

    private ItemTeamMemberBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
            @NonNull TextView fansCount, @NonNull GenderWithAgeView genderView,
            @NonNull LinearLayout groupFollowEnter, @NonNull LinearLayout levelGroup,
            @NonNull ImageView levelImg, @NonNull TextView memberName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.fansCount = fansCount;
        this.genderView = genderView;
        this.groupFollowEnter = groupFollowEnter;
        this.levelGroup = levelGroup;
        this.levelImg = levelImg;
        this.memberName = memberName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the returned row is unattached and has no generated layout params, so
        // its XML layout attributes apply only once a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of inflation on purpose, so the root view itself is always what
        // bind receives.
        View root = inflater.inflate(R.layout.item_team_member, parent, false);
        if (attachToParent) {
            // The caller's flag decides attachment; true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamMemberBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // id always holds the id of the lookup in progress, so the code after the block can name
        // it. Lookups follow alphabetical order of id name, so when several children are missing,
        // avatar is reported ahead of fans_count.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fans_count;
            TextView fansCount = ViewBindings.findChildViewById(rootView, id);
            if (fansCount == null) {
                break missingId;
            }

            id = R.id.gender_view;
            // The result is assigned to GenderWithAgeView; a gender_view of another class throws
            // ClassCastException instead of being treated as missing.
            GenderWithAgeView genderView = ViewBindings.findChildViewById(rootView, id);
            if (genderView == null) {
                break missingId;
            }

            id = R.id.group_follow_enter;
            LinearLayout groupFollowEnter = ViewBindings.findChildViewById(rootView, id);
            if (groupFollowEnter == null) {
                break missingId;
            }

            id = R.id.level_group;
            // level_group and level_img are separate required lookups, so the layout must declare
            // both ids.
            LinearLayout levelGroup = ViewBindings.findChildViewById(rootView, id);
            if (levelGroup == null) {
                break missingId;
            }

            id = R.id.level_img;
            ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
            if (levelImg == null) {
                break missingId;
            }

            id = R.id.member_name;
            TextView memberName = ViewBindings.findChildViewById(rootView, id);
            if (memberName == null) {
                break missingId;
            }

            // The RelativeLayout cast fails with ClassCastException for any other root type, even
            // after all seven children were found.
            return new ItemTeamMemberBinding((RelativeLayout) rootView, avatar, fansCount,
                    genderView, groupFollowEnter, levelGroup, levelImg, memberName);
        }
        // Example: if only member_name is absent, the first six lookups succeed, the last one
        // breaks, and the message ends with the package:id/member_name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
