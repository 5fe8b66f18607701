/*
 * Inflates R.layout.dialog_share and finds four required TextViews by id: the copy and image
 * entries and two share targets. bind builds every instance and throws when any of the four ids is
 * missing from the root's tree.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.R;

/**
 * Binds R.layout.dialog_share: the share targets (WeChat, Moments, copy link, invite picture).
 */
public final class DialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView tvWechatCircle;

    private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy, @NonNull TextView tvImage, @NonNull TextView tvWechat, @NonNull TextView tvWechatCircle) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvImage = tvImage;
        this.tvWechat = tvWechat;
        this.tvWechatCircle = tvWechatCircle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call; attaching happens on the next line, only when
        // requested, and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in alphabetical order of field name, tv_copy first, and stop at the first
        // null; with tv_copy and tv_wechat both absent, only tv_copy is reported.
        missingId: {
            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_image;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.tv_wechat_circle;
            TextView tvWechatCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatCircle == null) {
                break missingId;
            }

            // All four views were found; the cast requires a LinearLayout root.
            return new DialogShareBinding((LinearLayout) rootView, tvCopy, tvImage, tvWechat, tvWechatCircle);
        }
        // id here is the one whose lookup returned null, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
