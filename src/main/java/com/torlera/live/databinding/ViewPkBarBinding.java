/*
 * Binds the view_pk_bar layout, a RelativeLayout root with a PkProgressBar and two TextViews for
 * the blue and red team scores. inflate produces the tree and bind looks up the three children in
 * order, failing on the first missing one; getRoot returns the RelativeLayout.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.PkProgressBar;

public final class ViewPkBarBinding implements ViewBinding {
    @NonNull
    public final PkProgressBar pkProgressBar;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvBlueTeamScore;
    @NonNull
    public final TextView tvRedTeamScore;

    /**
     * The constructor is private and stores references only, so instances come from bind, either
     * directly or through inflate.
     */
    private ViewPkBarBinding(@NonNull RelativeLayout rootView, @NonNull PkProgressBar pkProgressBar, @NonNull TextView tvBlueTeamScore, @NonNull TextView tvRedTeamScore) {
        this.rootView = rootView;
        this.pkProgressBar = pkProgressBar;
        this.tvBlueTeamScore = tvBlueTeamScore;
        this.tvRedTeamScore = tvRedTeamScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPkBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPkBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pk_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPkBarBinding bind(@NonNull View rootView) {
        String missingId;
        // The lookup order is progress bar, blue score, red score, and it decides which ID the
        // error reports when several are missing. With both score views gone, for example, the
        // message names tv_blue_team_score.
        int id = R.id.pk_progress_bar;
        PkProgressBar pkProgressBar = (PkProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (pkProgressBar != null) {
            id = R.id.tv_blue_team_score;
            TextView tvBlueTeamScore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlueTeamScore != null) {
                id = R.id.tv_red_team_score;
                TextView tvRedTeamScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvRedTeamScore != null) {
                    return new ViewPkBarBinding((RelativeLayout) rootView, pkProgressBar, tvBlueTeamScore, tvRedTeamScore);
                }
            }
        }
        // Every failed lookup ends here. getResourceName turns the numeric value in id back into
        // its package-qualified resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
