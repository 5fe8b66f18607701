/*
 * Binds the user avatar preview dialog layout: a background view, a close icon and the image being
 * previewed. inflate builds dialog_user_avatar_preview and passes it to bind. bind resolves bg,
 * btn_close and img in that order under a FrameLayout root, or throws, naming the first absent ID.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

/**
 * 用户头像预览弹窗
 */
public final class DialogUserAvatarPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView img;

    private DialogUserAvatarPreviewBinding(@NonNull FrameLayout rootView, @NonNull View bg,
            @NonNull ImageView btnClose, @NonNull ImageView img) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnClose = btnClose;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_user_avatar_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserAvatarPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If bg is absent, the block exits at once with id equal to R.id.bg, so later lookups
            // never run.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // Built only after every child was found. The root must itself be a FrameLayout.
            return new DialogUserAvatarPreviewBinding((FrameLayout) rootView, bg, btnClose, img);
        }
        // Turns the stored ID into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
