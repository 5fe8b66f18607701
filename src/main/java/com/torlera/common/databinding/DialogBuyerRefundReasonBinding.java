/*
 * Binds the dialog_buyer_refund_reason layout: a FrameLayout root with the btnCancel and btnDone
 * text views and a WheelView named wheelview. The inflate overloads produce the tree and pass its
 * root to bind, which resolves the three ids in order. bind either returns the binding with every
 * field set or throws naming the first id it could not find.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.zyyoona7.wheel.WheelView;

public final class DialogBuyerRefundReasonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final WheelView wheelview;

    /**
     * Private, so only bind can create an instance, and only after all three lookups succeed.
     */
    private DialogBuyerRefundReasonBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnDone, @NonNull WheelView wheelview) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.wheelview = wheelview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyerRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller receives a detached root and places it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyerRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's root for bind. attachToParent then adds
        // it, and with a null parent that addView throws.
        View root = inflater.inflate(R.layout.dialog_buyer_refund_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyerRefundReasonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_done;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.wheelview;
            // The lookup is generic, so the WheelView type is applied by a cast here. A view of
            // another class at this id throws ClassCastException rather than returning null.
            WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
            if (wheelview == null) {
                break missingId;
            }

            return new DialogBuyerRefundReasonBinding((FrameLayout) rootView, btnCancel, btnDone,
                    wheelview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
