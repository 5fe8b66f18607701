/*
 * Turns the dialog_add_alipay_acc layout into a typed holder whose final fields point at its
 * LinearLayout root and at three child views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks each child up by id and returns a complete binding, or throws
 * naming the first id it could not find.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogAddAlipayAccBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountPlatName;

    @NonNull
    public final EditText alipayAccountTxt;

    @NonNull
    public final Button confirm;

    private DialogAddAlipayAccBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accountPlatName, @NonNull EditText alipayAccountTxt,
            @NonNull Button confirm) {
        this.rootView = rootView;
        this.accountPlatName = accountPlatName;
        this.alipayAccountTxt = alipayAccountTxt;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddAlipayAccBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives back a detached root that gets no LayoutParams from the
        // layout file, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddAlipayAccBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than
        // parent, and bind needs that root. Attaching is done by the addView below, which throws
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_add_alipay_acc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddAlipayAccBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.account_plat_name;
            TextView accountPlatName = ViewBindings.findChildViewById(rootView, id);
            if (accountPlatName == null) {
                break missingId;
            }

            id = R.id.alipay_account_txt;
            EditText alipayAccountTxt = ViewBindings.findChildViewById(rootView, id);
            if (alipayAccountTxt == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            return new DialogAddAlipayAccBinding((LinearLayout) rootView, accountPlatName,
                    alipayAccountTxt, confirm);
        }
        // Reached only through a break, with id still holding the lookup that failed: if the first
        // two views exist but confirm does not, the message names the resource for R.id.confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
