/*
 * Binds the RelativeLayout-rooted layout item_team to six required children: a join button, a
 * slash view, a team image and three text fields. inflate creates the view tree and hands it to
 * bind, and bind is the only caller of the private constructor. Each lookup must succeed before
 * construction, so every public field is non-null for the life of the binding.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.commonx.R;

public final class ItemTeamBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnJoin;

    /**
     * Declared as plain View, so any view kind placed under the slash id satisfies its lookup.
     */
    @NonNull
    public final View slash;

    @NonNull
    public final TextView teamBrief;

    @NonNull
    public final RoundedImageView teamImg;

    @NonNull
    public final TextView teamMemberCount;

    @NonNull
    public final TextView teamName;

    private ItemTeamBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnJoin,
            @NonNull View slash, @NonNull TextView teamBrief, @NonNull RoundedImageView teamImg,
            @NonNull TextView teamMemberCount, @NonNull TextView teamName) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.slash = slash;
        this.teamBrief = teamBrief;
        this.teamImg = teamImg;
        this.teamMemberCount = teamMemberCount;
        this.teamName = teamName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params at inflation and its XML layout
        // attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflation detached regardless of attachToParent; the parent only
        // helps generate layout params.
        View root = inflater.inflate(R.layout.item_team, parent, false);
        if (attachToParent) {
            // This runs only when the caller asked to attach, and throws NullPointerException if
            // parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with id still
        // holding the id that failed. Lookups run in alphabetical order of id name, so when
        // several views are absent only the first of them in that order is reported.
        missingId: {
            id = R.id.btn_join;
            TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

            id = R.id.slash;
            View slash = ViewBindings.findChildViewById(rootView, id);
            if (slash == null) {
                break missingId;
            }

            id = R.id.team_brief;
            TextView teamBrief = ViewBindings.findChildViewById(rootView, id);
            if (teamBrief == null) {
                break missingId;
            }

            id = R.id.team_img;
            RoundedImageView teamImg = ViewBindings.findChildViewById(rootView, id);
            if (teamImg == null) {
                break missingId;
            }

            id = R.id.team_member_count;
            TextView teamMemberCount = ViewBindings.findChildViewById(rootView, id);
            if (teamMemberCount == null) {
                break missingId;
            }

            id = R.id.team_name;
            TextView teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            // The RelativeLayout cast means binding a view whose root is another type throws
            // ClassCastException after all six lookups succeed.
            return new ItemTeamBinding((RelativeLayout) rootView, btnJoin, slash, teamBrief,
                    teamImg, teamMemberCount, teamName);
        }
        // Example: with btn_join present and slash absent, the break happens at the second lookup,
        // and the message names slash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
