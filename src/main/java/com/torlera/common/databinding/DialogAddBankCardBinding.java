/*
 * Binds the dialog_add_bank_card layout, holding its LinearLayout root and five children: the
 * cardNo and cardType FrameLayouts, the cardNoValue EditText, the cardTypeValue Spinner and the
 * confirm Button. inflate creates the tree and delegates to bind, which resolves the children in
 * declaration order. bind constructs the binding only when all five are present, and otherwise
 * throws with the name of the first missing id.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogAddBankCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout cardNo;

    @NonNull
    public final EditText cardNoValue;

    @NonNull
    public final FrameLayout cardType;

    @NonNull
    public final Spinner cardTypeValue;

    @NonNull
    public final Button confirm;

    /**
     * Private, so instances exist only through bind, and no field is ever null once a binding is
     * returned.
     */
    private DialogAddBankCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardNo,
            @NonNull EditText cardNoValue, @NonNull FrameLayout cardType,
            @NonNull Spinner cardTypeValue, @NonNull Button confirm) {
        this.rootView = rootView;
        this.cardNo = cardNo;
        this.cardNoValue = cardNoValue;
        this.cardType = cardType;
        this.cardTypeValue = cardTypeValue;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is returned detached and without
        // LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so root is the layout's own top view.
        // attachToParent only adds it afterwards, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.dialog_add_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddBankCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of the lookups decides which id is reported when several views are missing.
        // For example, with both card_type and confirm absent, the block is left at card_type and
        // confirm is never searched.
        missingId: {
            id = R.id.card_no;
            FrameLayout cardNo = ViewBindings.findChildViewById(rootView, id);
            if (cardNo == null) {
                break missingId;
            }

            id = R.id.card_no_value;
            EditText cardNoValue = ViewBindings.findChildViewById(rootView, id);
            if (cardNoValue == null) {
                break missingId;
            }

            id = R.id.card_type;
            FrameLayout cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.card_type_value;
            Spinner cardTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (cardTypeValue == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout and throws
            // ClassCastException otherwise.
            return new DialogAddBankCardBinding((LinearLayout) rootView, cardNo, cardNoValue,
                    cardType, cardTypeValue, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
