package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

/**
 * Inflated binding class for {@code R.layout.item_create_room_live_class}.
 */
public final class ItemCreateRoomLiveClassBinding implements ViewBinding {
    /**
     * The view this binding represents.
     */
    private final LinearLayout rootView;

    /**
     * The following are fields representing the views with the given IDs.
     */
    public final ImageView ivLiveIcon;

    public final TextView roomTypeName;

    /**
     * Only bind calls this, after both lookups succeeded, so ivLiveIcon and roomTypeName are never
     * null.
     */
    private ItemCreateRoomLiveClassBinding(LinearLayout rootView, ImageView ivLiveIcon,
            TextView roomTypeName) {
        this.rootView = rootView;
        this.ivLiveIcon = ivLiveIcon;
        this.roomTypeName = roomTypeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of this binding layout from one of your application's layouts.
     *
     * @param inflater LayoutInflater used to inflate the {@link View}.
     * @return An instance of this binding layout inflated by the given {@link LayoutInflater}.
     */
    public static ItemCreateRoomLiveClassBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout params are not resolved
        // against any container.
        return ItemCreateRoomLiveClassBinding.inflate(inflater, null, false);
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
    public static ItemCreateRoomLiveClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False prevents the inflater from attaching, but parent still builds the layout params.
        // The addView below attaches only on request.
        View root = inflater.inflate(R.layout.item_create_room_live_class, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return ItemCreateRoomLiveClassBinding.bind(root);
    }

    /**
     * Binds the provided raw root view with an instance of this binding layout.
     *
     * @param rootView View passed to a binding class.
     * @return An instance of this binding layout.
     * @throws NullPointerException if a required child view is missing.
     */
    public static ItemCreateRoomLiveClassBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view.
        // iv_live_icon is checked before room_type_name, so a layout missing both reports
        // iv_live_icon.
        missingId: {
            id = R.id.iv_live_icon;
            ImageView ivLiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveIcon == null) {
                break missingId;
            }

            id = R.id.room_type_name;
            TextView roomTypeName = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemCreateRoomLiveClassBinding((LinearLayout) rootView, ivLiveIcon,
                    roomTypeName);
        }
        // The numeric ID is turned into its resource name so the message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
