/*
 * Binds the dialog_auction layout: a NestedScrollView root and nine children. These are three
 * EditTexts, the TagFlowLayout flowlayout, the ivClose image, the llAuctionContentPermission
 * container, two RecyclerViews and the tvConfirm text. inflate builds the tree and hands the root
 * to bind, which looks the nine ids up one after another and constructs the binding only when
 * every one resolves. The first missing id ends the search and is reported in a
 * NullPointerException. Callers reach the widgets through the public final fields and the root
 * through getRoot.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogAuctionBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtPrice1;

    @NonNull
    public final EditText edtPrice2;

    @NonNull
    public final TagFlowLayout flowlayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llAuctionContentPermission;

    @NonNull
    public final RecyclerView refreshView2;

    @NonNull
    public final RecyclerView refreshView3;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, and it takes every view already resolved. bind is the only caller, so the ten
     * fields are set once, are non-null and are never reassigned.
     */
    private DialogAuctionBinding(@NonNull NestedScrollView rootView,
            @NonNull EditText edtContent, @NonNull EditText edtPrice1, @NonNull EditText edtPrice2,
            @NonNull TagFlowLayout flowlayout, @NonNull ImageView ivClose,
            @NonNull LinearLayout llAuctionContentPermission, @NonNull RecyclerView refreshView2,
            @NonNull RecyclerView refreshView3, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.edtContent = edtContent;
        this.edtPrice1 = edtPrice1;
        this.edtPrice2 = edtPrice2;
        this.flowlayout = flowlayout;
        this.ivClose = ivClose;
        this.llAuctionContentPermission = llAuctionContentPermission;
        this.refreshView2 = refreshView2;
        this.refreshView3 = refreshView3;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). With no parent, the root gets no
        // LayoutParams from the layout file and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the NestedScrollView root that
        // bind expects. Attaching happens on the next lines and throws if attachToParent is true
        // with a null parent.
        View root = inflater.inflate(R.layout.dialog_auction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuctionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.edt_content;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            // If edt_price1 is missing, the block is left here with id still R.id.edt_price1. The
            // seven later lookups never run, and the message names edt_price1.
            id = R.id.edt_price1;
            EditText edtPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (edtPrice1 == null) {
                break missingId;
            }

            id = R.id.edt_price2;
            EditText edtPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (edtPrice2 == null) {
                break missingId;
            }

            id = R.id.flowlayout;
            TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
            if (flowlayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_auction_content_permission;
            LinearLayout llAuctionContentPermission = ViewBindings.findChildViewById(rootView, id);
            if (llAuctionContentPermission == null) {
                break missingId;
            }

            id = R.id.refreshView2;
            RecyclerView refreshView2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView2 == null) {
                break missingId;
            }

            id = R.id.refreshView3;
            RecyclerView refreshView3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView3 == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast needs the root element to be
            // a NestedScrollView and throws ClassCastException otherwise.
            return new DialogAuctionBinding((NestedScrollView) rootView, edtContent, edtPrice1,
                    edtPrice2, flowlayout, ivClose, llAuctionContentPermission, refreshView2,
                    refreshView3, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
