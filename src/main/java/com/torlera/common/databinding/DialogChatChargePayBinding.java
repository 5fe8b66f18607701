/*
 * Binds the dialog_chat_charge_pay layout: a LinearLayout root with the btnCharge text view, the
 * btnClose image, the coin, money and moneySymbol text views and a RecyclerView. The inflate
 * overloads build the tree and pass its root to bind, which resolves the six ids one by one. bind
 * constructs the binding only if each id exists, and reports the first failure by resource name in
 * a NullPointerException. Callers then use the public final fields and getRoot.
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

public final class DialogChatChargePayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCharge;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView coin;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView moneySymbol;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, with every view already resolved by bind; the seven fields are assigned once here.
     */
    private DialogChatChargePayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCharge,
            @NonNull ImageView btnClose, @NonNull TextView coin, @NonNull TextView money,
            @NonNull TextView moneySymbol, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCharge = btnCharge;
        this.btnClose = btnClose;
        this.coin = coin;
        this.money = money;
        this.moneySymbol = moneySymbol;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatChargePayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and carries no LayoutParams
        // made by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatChargePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns this layout's root. The addView
        // that follows throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_chat_charge_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatChargePayBinding bind(@NonNull View rootView) {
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

            id = R.id.coin;
            TextView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            // The lookup order sets the reported id: with money and money_symbol both absent, the
            // block is left here and money_symbol is never searched.
            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R.id.money_symbol;
            TextView moneySymbol = ViewBindings.findChildViewById(rootView, id);
            if (moneySymbol == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast needs the root element to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new DialogChatChargePayBinding((LinearLayout) rootView, btnCharge, btnClose,
                    coin, money, moneySymbol, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
