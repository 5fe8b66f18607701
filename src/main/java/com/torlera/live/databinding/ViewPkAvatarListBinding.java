/*
 * Binds the view_pk_avatar_list layout, a LinearLayout root that holds a status pill, two
 * RecyclerViews for the blue and red teams, and two TextViews for the difference and the timer.
 * inflate builds the tree and calls bind, which resolves each child by ID in a fixed order and
 * stops at the first one that is absent. The resulting object only holds references and does not
 * change the views.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewPkAvatarListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout pkStatusPill;
    @NonNull
    public final RecyclerView rvPkBlueTeam;
    @NonNull
    public final RecyclerView rvPkRedTeam;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvPkDiff;
    @NonNull
    public final TextView tvPkTimer;

    private ViewPkAvatarListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pkStatusPill, @NonNull RecyclerView rvPkBlueTeam, @NonNull RecyclerView rvPkRedTeam, @NonNull TextView tvPkDiff, @NonNull TextView tvPkTimer) {
        this.rootView = rootView;
        this.pkStatusPill = pkStatusPill;
        this.rvPkBlueTeam = rvPkBlueTeam;
        this.rvPkRedTeam = rvPkRedTeam;
        this.tvPkDiff = tvPkDiff;
        this.tvPkTimer = tvPkTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPkAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPkAvatarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take the root's layout params
        // from parent while still returning the root itself, which bind needs. Attaching is then
        // done by hand, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.view_pk_avatar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPkAvatarListBinding bind(@NonNull View rootView) {
        String missingId;
        // id is reassigned before each lookup, so on failure it still holds the ID of the first
        // view that was not found, and later children are never searched.
        int id = R.id.pk_status_pill;
        LinearLayout pkStatusPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (pkStatusPill != null) {
            id = R.id.rv_pk_blue_team;
            RecyclerView rvPkBlueTeam = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPkBlueTeam != null) {
                id = R.id.rv_pk_red_team;
                RecyclerView rvPkRedTeam = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvPkRedTeam != null) {
                    id = R.id.tv_pk_diff;
                    TextView tvPkDiff = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPkDiff != null) {
                        id = R.id.tv_pk_timer;
                        TextView tvPkTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPkTimer != null) {
                            // This line is reached only when all five children are present. The
                            // cast assumes the layout root is a LinearLayout.
                            return new ViewPkAvatarListBinding((LinearLayout) rootView, pkStatusPill, rvPkBlueTeam, rvPkRedTeam, tvPkDiff, tvPkTimer);
                        }
                    }
                }
            }
        }
        // For example, if rv_pk_red_team is absent, id still equals R.id.rv_pk_red_team.
        // getResourceName then gives a name ending in id/rv_pk_red_team, and that name completes
        // the exception message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
