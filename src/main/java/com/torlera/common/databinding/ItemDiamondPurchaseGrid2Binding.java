package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_diamond_purchase_grid_2}.
 */
public final class ItemDiamondPurchaseGrid2Binding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final FrameLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final LinearLayout itemFrame;

    public final LinearLayout priceGroup;

    public final TextView purchaseCount;

    public final TextView purchasePrice;

    /**
     * Only bind calls this, after all four lookups succeeded, so none of the child fields is ever
     * null.
     */
    private ItemDiamondPurchaseGrid2Binding(FrameLayout rootView, LinearLayout itemFrame,
            LinearLayout priceGroup, TextView purchaseCount, TextView purchasePrice) {
        this.rootView = rootView;
        this.itemFrame = itemFrame;
        this.priceGroup = priceGroup;
        this.purchaseCount = purchaseCount;
        this.purchasePrice = purchasePrice;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemDiamondPurchaseGrid2Binding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params are not resolved
        // against a container.
        return ItemDiamondPurchaseGrid2Binding.inflate(inflater, null, false);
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
    public static ItemDiamondPurchaseGrid2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False stops the inflater from attaching, though parent still determines layout params.
        // The explicit addView below attaches only when requested.
        View root = inflater.inflate(R.layout.item_diamond_purchase_grid_2, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemDiamondPurchaseGrid2Binding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemDiamondPurchaseGrid2Binding bind(View rootView) {
        int id;
        // Lookups run in the order item_frame, price_group, purchase_count, purchase_price, and id
        // is assigned before each. A break therefore reports the earliest missing view in that
        // order. For example, if purchase_count and purchase_price are both absent, the message
        // names purchase_count.
        missingId: {
            id = R.id.item_frame;
            LinearLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
            if (itemFrame == null) {
                break missingId;
            }

            id = R.id.price_group;
            LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
            if (priceGroup == null) {
                break missingId;
            }

            id = R.id.purchase_count;
            TextView purchaseCount = ViewBindings.findChildViewById(rootView, id);
            if (purchaseCount == null) {
                break missingId;
            }

            id = R.id.purchase_price;
            TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
            if (purchasePrice == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout, even when all
            // four children were found.
            return new ItemDiamondPurchaseGrid2Binding((FrameLayout) rootView, itemFrame,
                    priceGroup, purchaseCount, purchasePrice);
        }
        // The numeric ID is turned into its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
