/*
 * Binds the dialog_apply_mic layout to its LinearLayout root and two LinearLayout children,
 * llVideo and llVoice. inflate builds the tree and bind finds both children by id. bind returns
 * the binding only if both exist, and otherwise throws with the resource name of the missing id.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogApplyMicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final LinearLayout llVoice;

    private DialogApplyMicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVideo,
            @NonNull LinearLayout llVoice) {
        this.rootView = rootView;
        this.llVideo = llVideo;
        this.llVoice = llVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogApplyMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApplyMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root, not parent. When
        // attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_apply_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApplyMicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // ll_video is tried first, so if both ids are missing the exception names ll_video.
            id = R.id.ll_video;
            LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.ll_voice;
            LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
            if (llVoice == null) {
                break missingId;
            }

            return new DialogApplyMicBinding((LinearLayout) rootView, llVideo, llVoice);
        }
        // getResourceName turns the numeric id into a package:type/entry name, such as one ending
        // in id/ll_voice, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
