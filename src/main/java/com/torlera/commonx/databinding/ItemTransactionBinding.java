/*
 * Binds the FrameLayout-rooted layout item_transaction to six required children: a tag image and
 * five TextViews. The inflate overloads inflate the layout and pass the root to bind, and bind
 * alone calls the private constructor once all six children are found. The binding keeps no state
 * besides these references, which stay tied to the inflated tree.
 */
package com.torlera.commonx.databinding;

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

import com.torlera.commonx.R;

public final class ItemTransactionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView tagImg;

    @NonNull
    public final TextView transactionName;

    @NonNull
    public final TextView transactionStatus;

    @NonNull
    public final TextView transactionTime;

    @NonNull
    public final TextView transactionValue;

    @NonNull
    public final TextView upTime;

    private ItemTransactionBinding(@NonNull FrameLayout rootView, @NonNull ImageView tagImg,
            @NonNull TextView transactionName, @NonNull TextView transactionStatus,
            @NonNull TextView transactionTime, @NonNull TextView transactionValue,
            @NonNull TextView upTime) {
        this.rootView = rootView;
        this.tagImg = tagImg;
        this.transactionName = transactionName;
        this.transactionStatus = transactionStatus;
        this.transactionTime = transactionTime;
        this.transactionValue = transactionValue;
        this.upTime = upTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching leave the root detached, with its XML layout attributes
        // unapplied until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching; the parent, if present, only shapes
        // the root's layout params.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, and throws NullPointerException if parent is
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups go in alphabetical order of id name, from tag_img to up_time. The first null
        // result breaks out with id still naming that view, so no later lookup runs.
        missingId: {
            id = R.id.tag_img;
            ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
            if (tagImg == null) {
                break missingId;
            }

            id = R.id.transaction_name;
            TextView transactionName = ViewBindings.findChildViewById(rootView, id);
            if (transactionName == null) {
                break missingId;
            }

            id = R.id.transaction_status;
            TextView transactionStatus = ViewBindings.findChildViewById(rootView, id);
            if (transactionStatus == null) {
                break missingId;
            }

            id = R.id.transaction_time;
            TextView transactionTime = ViewBindings.findChildViewById(rootView, id);
            if (transactionTime == null) {
                break missingId;
            }

            id = R.id.transaction_value;
            TextView transactionValue = ViewBindings.findChildViewById(rootView, id);
            if (transactionValue == null) {
                break missingId;
            }

            // up_time is the last lookup, so it is reported only when the five views before it
            // were all found.
            id = R.id.up_time;
            TextView upTime = ViewBindings.findChildViewById(rootView, id);
            if (upTime == null) {
                break missingId;
            }

            // The FrameLayout cast requires the bound view to be this layout's root type;
            // otherwise it throws ClassCastException.
            return new ItemTransactionBinding((FrameLayout) rootView, tagImg, transactionName,
                    transactionStatus, transactionTime, transactionValue, upTime);
        }
        // Example: with tag_img and transaction_name present but transaction_status absent, id is
        // R.id.transaction_status, and its full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
