/*
 * Inflates R.layout.dialog_share_image and finds eleven required children by id: a
 * ConstraintLayout, three ImageViews, five TextViews and two plain Views. Unlike the other dialog
 * bindings here, the root is a FrameLayout. bind is the only builder: it walks the ids in order
 * and either returns a binding with every field set or throws NullPointerException naming the
 * first id it could not find.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.R;

/**
 * Binds R.layout.dialog_share_image: the invite card (avatar, code, QR code) and its share buttons.
 */
public final class DialogShareImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clCenter;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView tvWechatCircle;

    /**
     * Typed as plain View, so any view type under this id is accepted.
     */
    @NonNull
    public final View viewBottomBg;

    @NonNull
    public final View viewMainBg;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private DialogShareImageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clCenter, @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull ImageView ivQrCode, @NonNull TextView tvCode, @NonNull TextView tvDesc, @NonNull TextView tvImage, @NonNull TextView tvWechat, @NonNull TextView tvWechatCircle, @NonNull View viewBottomBg, @NonNull View viewMainBg) {
        this.rootView = rootView;
        this.clCenter = clCenter;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.ivQrCode = ivQrCode;
        this.tvCode = tvCode;
        this.tvDesc = tvDesc;
        this.tvImage = tvImage;
        this.tvWechat = tvWechat;
        this.tvWechatCircle = tvWechatCircle;
        this.viewBottomBg = viewBottomBg;
        this.viewMainBg = viewMainBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params while the inflater never attaches;
        // attaching is left to the addView below so it happens once, and only with a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareImageBinding bind(@NonNull View rootView) {
        int id;
        // Every step first assigns id, then looks it up and breaks out on null, so after the block
        // id is the first missing one; e.g. with iv_qr_code and tv_desc both absent, iv_qr_code is
        // reported since it is looked up earlier.
        missingId: {
            id = R.id.cl_center;
            // Assigning to a ConstraintLayout variable casts the found view, so a view of another
            // type under cl_center throws ClassCastException rather than the missing-id error.
            ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
            if (clCenter == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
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

            id = R.id.view_bottom_bg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }

            id = R.id.view_main_bg;
            View viewMainBg = ViewBindings.findChildViewById(rootView, id);
            if (viewMainBg == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root must be a FrameLayout or
            // this cast throws.
            return new DialogShareImageBinding((FrameLayout) rootView, clCenter, ivClose, ivHeader, ivQrCode, tvCode, tvDesc, tvImage, tvWechat, tvWechatCircle, viewBottomBg, viewMainBg);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller catching other exception types will not
        // catch a layout missing one of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
