/*
 * Binds the upload-avatar dialog layout, exposing its close icon, rounded avatar image, submit
 * text and title text. The inflate overloads build dialog_upload_avatar and delegate to bind. bind
 * searches the root's children for the four IDs in a fixed order and wraps them with the
 * FrameLayout root; otherwise it throws, naming the first ID absent.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.main.R;

/**
 * 上传头像弹窗
 */
public final class DialogUploadAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    private DialogUploadAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull RoundedImageView ivAvatar, @NonNull TextView tvSubmit,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivAvatar = ivAvatar;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, the root is added by hand,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_upload_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUploadAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The order of checks decides which ID is reported: btn_close, iv_avatar, tv_submit, then
        // tv_title.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // iv_avatar must be a RoundedImageView. A plain ImageView at that ID would fail the
            // cast with ClassCastException.
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four lookups succeeded. A root that is not a FrameLayout throws
            // ClassCastException here.
            return new DialogUploadAvatarBinding((FrameLayout) rootView, btnClose, ivAvatar,
                    tvSubmit, tvTitle);
        }
        // id still holds the ID that broke out of the block, and getResourceName gives its
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
