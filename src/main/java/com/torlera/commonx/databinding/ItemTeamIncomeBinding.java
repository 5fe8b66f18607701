/*
 * Binds the LinearLayout-rooted layout item_team_income to four TextView columns, col_1 through
 * col_4. Inflation and binding are split so a view that was inflated elsewhere can go straight to
 * bind. bind finds each column in numeric order, then builds the instance through the private
 * constructor.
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

public final class ItemTeamIncomeBinding implements ViewBinding {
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

    private ItemTeamIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView col1,
            @NonNull TextView col2, @NonNull TextView col3, @NonNull TextView col4) {
        this.rootView = rootView;
        this.col1 = col1;
        this.col2 = col2;
        this.col3 = col3;
        this.col4 = col4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the root receives no layout params here, so its XML layout
        // attributes wait until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamIncomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but never attaching gives the root params matched to that
        // parent while the attach step stays under the caller's flag.
        View root = inflater.inflate(R.layout.item_team_income, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamIncomeBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Columns are checked from col_1 to col_4, and the first missing one ends the search; with
        // col_1 and col_2 present and col_3 absent, id is left as R.id.col_3.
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

            // Every column was found, so all four fields are set; the cast requires a LinearLayout
            // root.
            return new ItemTeamIncomeBinding((LinearLayout) rootView, col1, col2, col3, col4);
        }
        // The exception is a NullPointerException whose message carries the full resource name of
        // the missing column.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
