/*
 * Binds the LinearLayout-rooted layout item_team_live_detail to five TextView columns, col_1
 * through col_5. The inflate overloads only create the view tree, and bind does the work of
 * finding each column before handing them to the private constructor. The result is a set of fixed
 * references that stay valid for as long as the inflated tree is kept.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemTeamLiveDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView col1;

    @NonNull
    public final TextView col2;

    @NonNull
    public final TextView col3;

    @NonNull
    public final TextView col4;

    @NonNull
    public final TextView col5;

    private ItemTeamLiveDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView col1,
            @NonNull TextView col2, @NonNull TextView col3, @NonNull TextView col4,
            @NonNull TextView col5) {
        this.rootView = rootView;
        this.col1 = col1;
        this.col2 = col2;
        this.col3 = col3;
        this.col4 = col4;
        this.col5 = col5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false. The root comes back unattached, and its
        // XML layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is kept out of inflation so that it
        // follows the flag below.
        View root = inflater.inflate(R.layout.item_team_live_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamLiveDetailBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Each of the five lookups assigns id first, so after a break id names the column that was
        // absent; later columns are not searched at all.
        missingId: {
            id = R.id.col_1;
            TextView col1 = ViewBindings.findChildViewById(rootView, id);
            if (col1 == null) {
                break missingId;
            }

            id = R.id.col_2;
            TextView col2 = ViewBindings.findChildViewById(rootView, id);
            if (col2 == null) {
                break missingId;
            }

            id = R.id.col_3;
            TextView col3 = ViewBindings.findChildViewById(rootView, id);
            if (col3 == null) {
                break missingId;
            }

            id = R.id.col_4;
            TextView col4 = ViewBindings.findChildViewById(rootView, id);
            if (col4 == null) {
                break missingId;
            }

            // col_5 is checked last, so it can only be reported when col_1 through col_4 were all
            // found.
            id = R.id.col_5;
            TextView col5 = ViewBindings.findChildViewById(rootView, id);
            if (col5 == null) {
                break missingId;
            }

            // Reached only after every column lookup succeeded. A bound view that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemTeamLiveDetailBinding((LinearLayout) rootView, col1, col2, col3, col4,
                    col5);
        }
        // Example: if col_2 is missing, the break at the second lookup leaves id as R.id.col_2,
        // and the message ends with its package:id/col_2 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
