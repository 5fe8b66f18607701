/*
 * Inflates R.layout.dialog_purchase_diamond_live and finds four required children by id: the
 * balance text, the close image, the PaySliverView and the RecyclerView. Both inflate overloads
 * funnel into bind, which either returns a binding with every field set or throws naming the first
 * id it could not find.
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
import com.torlera.common.widget.PaySliverView;

/**
 * Binds R.layout.dialog_purchase_diamond_live: balance, close button, the diamond rules grid and the pay bar.
 */
public final class DialogPurchaseDiamondLiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView balance;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final PaySliverView paySliver;

    @NonNull
    public final RecyclerView ruleList;

    private DialogPurchaseDiamondLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView balance, @NonNull ImageView closeBtn, @NonNull PaySliverView paySliver, @NonNull RecyclerView ruleList) {
        this.rootView = rootView;
        this.balance = balance;
        this.closeBtn = closeBtn;
        this.paySliver = paySliver;
        this.ruleList = ruleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseDiamondLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPurchaseDiamondLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added afterwards, and parent
        // must be non-null then.
        View root = inflater.inflate(R.layout.dialog_purchase_diamond_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseDiamondLiveBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order (balance, close_btn, pay_sliver, rule_list) and stop at the
        // first miss, so with both pay_sliver and rule_list absent only pay_sliver is reported.
        missingId: {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.pay_sliver;
            // The found view is cast to the variable's type on assignment, so a view with this id
            // that is not a PaySliverView fails with ClassCastException, not the missing-id error.
            PaySliverView paySliver = ViewBindings.findChildViewById(rootView, id);
            if (paySliver == null) {
                break missingId;
            }

            id = R.id.rule_list;
            RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
            if (ruleList == null) {
                break missingId;
            }

            return new DialogPurchaseDiamondLiveBinding((LinearLayout) rootView, balance, closeBtn, paySliver, ruleList);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
