package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_diamond_purchase}.
 */
public final class ItemDiamondPurchaseBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final CardView rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final TextView describe;

    public final Button purchaseBtn;

    /**
     * Only bind calls this, after both lookups succeeded, so describe and purchaseBtn are never
     * null.
     */
    private ItemDiamondPurchaseBinding(CardView rootView, TextView describe, Button purchaseBtn) {
        this.rootView = rootView;
        this.describe = describe;
        this.purchaseBtn = purchaseBtn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemDiamondPurchaseBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params stay unresolved.
        return ItemDiamondPurchaseBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated layout will be attached to the
     * {@code parent} argument.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @param parent View root to be the parent of the generated {@link View} hierarchy.
     * @param attachToParent Whether the inflated {@link View} hierarchy should be attached to the
     * {@code parent}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemDiamondPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while parent still supplies the layout params.
        // Attaching happens below, only when asked.
        View root = inflater.inflate(R.layout.item_diamond_purchase, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemDiamondPurchaseBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemDiamondPurchaseBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so on break id names the first missing view.
        // describe is checked before purchase_btn, so a layout missing both reports describe.
        missingId: {
            id = R.id.describe;
            TextView describe = ViewBindings.findChildViewById(rootView, id);
            if (describe == null) {
                break missingId;
            }

            id = R.id.purchase_btn;
            Button purchaseBtn = ViewBindings.findChildViewById(rootView, id);
            if (purchaseBtn == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here instead of the
            // missing-view exception.
            return new ItemDiamondPurchaseBinding((CardView) rootView, describe, purchaseBtn);
        }
        // This resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
