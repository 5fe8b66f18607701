/*
 * Inflates R.layout.dialog_select_month and finds three required children by id: the month and
 * year wheels and a Button held as searchButton. Construction goes only through bind, so a
 * binding's fields are all non-null.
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
import com.torlera.common.custom.MonthWheelView;
import com.torlera.common.custom.YearWheelView;

/**
 * Binds R.layout.dialog_select_month: year and month wheels and the confirm button.
 */
public final class DialogSelectMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MonthWheelView month;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final YearWheelView year;

    private DialogSelectMonthBinding(@NonNull LinearLayout rootView, @NonNull MonthWheelView month, @NonNull Button searchButton, @NonNull YearWheelView year) {
        this.rootView = rootView;
        this.month = month;
        this.searchButton = searchButton;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectMonthBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated with no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; the explicit addView below is the only attach,
        // done only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_select_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectMonthBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means one lookup failed, and id still holds that lookup's id,
        // e.g. R.id.search_button when only that button is absent.
        missingId: {
            id = R.id.month;
            MonthWheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.search_button;
            Button searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.year;
            YearWheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new DialogSelectMonthBinding((LinearLayout) rootView, month, searchButton, year);
        }
        // Resolves the numeric id to its resource name so the NullPointerException message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
