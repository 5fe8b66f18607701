/*
 * Inflates R.layout.dialog_quit_team and finds its single required child, apply_btn, as a Button;
 * bind is the one place a binding is built, and it throws when that id is absent.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.R;

/**
 * Binds R.layout.dialog_quit_team: the button that applies to leave a team.
 */
public final class DialogQuitTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button applyBtn;

    private DialogQuitTeamBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuitTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params; adding is done separately so it happens
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.dialog_quit_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitTeamBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.apply_btn;
            Button applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded; the root must be a LinearLayout or the cast
            // throws.
            return new DialogQuitTeamBinding((LinearLayout) rootView, applyBtn);
        }
        // The labeled block is left by break only on a miss, so this runs just for a missing
        // apply_btn and throws NullPointerException naming it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
