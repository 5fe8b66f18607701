/*
 * Binds one row of the all-topics list: a FrameLayout root with a name text and a count text.
 * inflate builds item_active_all_topic and passes it to bind, which looks up name and then num.
 * The three-argument inflate with attachToParent false lets a list parent supply layout params
 * without the row being added to it.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

/**
 * 所有话题--item
 */
public final class ItemActiveAllTopicBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the FrameLayout that bind receives.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView num;

    private ItemActiveAllTopicBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
            @NonNull TextView num) {
        this.rootView = rootView;
        this.name = name;
        this.num = num;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActiveAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActiveAllTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens by hand and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.item_active_all_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActiveAllTopicBinding bind(@NonNull View rootView) {
        int id;
        // If name is absent, id stays R.id.name and num is never searched; if only num is absent,
        // the message names num.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = ViewBindings.findChildViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            // Both texts exist at this point. The root must be a FrameLayout.
            return new ItemActiveAllTopicBinding((FrameLayout) rootView, name, num);
        }
        // Reached only by a break. The ID left in id becomes the resource name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
