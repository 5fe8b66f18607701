package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_coin}.
 */
public final class ItemCoinBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final FrameLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final FrameLayout bg;

    public final TextView coin;

    public final TextView give;

    public final TextView money;

    /**
     * Only bind calls this, after all four lookups succeeded, so no child field is ever null. bg
     * is a separate child view here, not the root.
     */
    private ItemCoinBinding(FrameLayout rootView, FrameLayout bg, TextView coin, TextView give,
            TextView money) {
        this.rootView = rootView;
        this.bg = bg;
        this.coin = coin;
        this.give = give;
        this.money = money;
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
    public static ItemCoinBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params are not resolved
        // against a container.
        return ItemCoinBinding.inflate(inflater, null, false);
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
    public static ItemCoinBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, though parent still supplies layout params. The
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.item_coin, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemCoinBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemCoinBinding bind(View rootView) {
        int id;
        // Lookups run in the order bg, coin, give, money, and id is set before each one. A break
        // therefore reports the first missing view in that order. For example, if both coin and
        // money are absent, the message names coin.
        missingId: {
            id = R.id.bg;
            FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.coin;
            TextView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.give;
            TextView give = ViewBindings.findChildViewById(rootView, id);
            if (give == null) {
                break missingId;
            }

            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new ItemCoinBinding((FrameLayout) rootView, bg, coin, give, money);
        }
        // This turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
