/*
 * Binds the dialog_chat_charge layout: a LinearLayout root holding the btnCharge text view, the
 * btnClose image and a RecyclerView. inflate creates the tree and calls bind, which looks the
 * three ids up in order. bind builds the binding only when all three are found, and otherwise
 * throws with the resource name of the first missing id.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogChatChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCharge;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, and every instance is built by bind from three already-resolved views, so the
     * fields are never null.
     */
    private DialogChatChargeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCharge,
            @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCharge = btnCharge;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). It returns a detached root with no
        // LayoutParams taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is this layout's LinearLayout and not
        // parent. attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_chat_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatChargeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_charge;
            TextView btnCharge = ViewBindings.findChildViewById(rootView, id);
            if (btnCharge == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // If btn_charge and btn_close resolve but recyclerView does not, id is left as
            // R.id.recyclerView and the message names it.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new DialogChatChargeBinding((LinearLayout) rootView, btnCharge, btnClose,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
