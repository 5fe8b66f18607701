/*
 * Binds the minor-protection dialog layout: a dismiss text, an open control that is a LinearLayout
 * rather than a button widget, and a tip text. inflate builds dialog_teenager and hands the tree
 * to bind. bind checks the three children in a fixed order and throws, naming the first one
 * absent.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

/**
 * 未成年保护弹窗
 */
public final class DialogTeenagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final LinearLayout btnOpen;

    @NonNull
    public final TextView tip;

    private DialogTeenagerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDismiss,
            @NonNull LinearLayout btnOpen, @NonNull TextView tip) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnOpen = btnOpen;
        this.tip = tip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching is a separate step. So
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_teenager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenagerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names exactly the view that
        // was missing.
        missingId: {
            id = R.id.btn_dismiss;
            TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btn_open;
            // btn_open must resolve to a LinearLayout. Another widget class at that ID fails with
            // ClassCastException on this assignment, not with the missing-view error.
            LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // Reached only when btn_dismiss, btn_open and tip all exist. The root itself must also
            // be a LinearLayout.
            return new DialogTeenagerBinding((LinearLayout) rootView, btnDismiss, btnOpen, tip);
        }
        // Reached only through a break, with id left at the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
