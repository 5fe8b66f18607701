/*
 * Inflates R.layout.dialog_search_time and finds its month and year wheels (MonthWheelView,
 * YearWheelView), the search EditText and the search Button by id. Every inflate path goes through
 * bind, which returns a binding only when all four views exist and otherwise throws
 * NullPointerException with the missing resource name.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.R;
import com.torlera.common.custom.MonthWheelView;
import com.torlera.common.custom.YearWheelView;

/**
 * Binds R.layout.dialog_search_time: year and month wheels, search words and the search button.
 */
public final class DialogSearchTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MonthWheelView month;

    @NonNull
    public final Button searchButton;

    @NonNull
    public final EditText searchWords;

    @NonNull
    public final YearWheelView year;

    private DialogSearchTimeBinding(@NonNull LinearLayout rootView, @NonNull MonthWheelView month, @NonNull Button searchButton, @NonNull EditText searchWords, @NonNull YearWheelView year) {
        this.rootView = rootView;
        this.month = month;
        this.searchButton = searchButton;
        this.searchWords = searchWords;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView only when asked keeps the inflated root from
        // being attached twice; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_search_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchTimeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the missing view; the
        // order month, search_button, search_words, year decides which one is reported when
        // several are absent.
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

            id = R.id.search_words;
            EditText searchWords = ViewBindings.findChildViewById(rootView, id);
            if (searchWords == null) {
                break missingId;
            }

            id = R.id.year;
            // The found view is cast to YearWheelView on assignment, so a different view type
            // under this id throws ClassCastException instead.
            YearWheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, the type getRoot returns.
            return new DialogSearchTimeBinding((LinearLayout) rootView, month, searchButton, searchWords, year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
