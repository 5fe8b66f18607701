/*
 * Binds the LinearLayout-rooted layout item_relation_user_new to seven required children: an
 * AvatarView, one LinearLayout and five TextViews. Both inflate overloads route through bind,
 * which checks each child in alphabetical order of id name before calling the private constructor.
 * A caller therefore either gets a binding with every field set or gets an exception naming the
 * first id, in that order, that was not found.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;

public final class ItemRelationUserNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView balance;

    @NonNull
    public final LinearLayout clIsAuth;

    @NonNull
    public final TextView isAuth;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvIndex;

    private ItemRelationUserNewBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatar, @NonNull TextView balance,
            @NonNull LinearLayout clIsAuth, @NonNull TextView isAuth, @NonNull TextView name,
            @NonNull TextView time, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.balance = balance;
        this.clIsAuth = clIsAuth;
        this.isAuth = isAuth;
        this.name = name;
        this.time = time;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelationUserNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload returns a detached row; its root's XML layout attributes
        // take effect only after a container gives it params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelationUserNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to generate layout params for the root; the false
        // flag keeps the inflater from attaching it.
        View root = inflater.inflate(R.layout.item_relation_user_new, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, so true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelationUserNewBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Because id is updated just before each lookup, its value when a break leaves the block
        // is always the id of the first missing child; for example, a missing cl_is_auth leaves id
        // equal to R.id.cl_is_auth.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.cl_is_auth;
            // The lookup's type must match the layout: a cl_is_auth view that is not a
            // LinearLayout throws ClassCastException on assignment.
            LinearLayout clIsAuth = ViewBindings.findChildViewById(rootView, id);
            if (clIsAuth == null) {
                break missingId;
            }

            id = R.id.is_auth;
            TextView isAuth = ViewBindings.findChildViewById(rootView, id);
            if (isAuth == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            // This point is reached only when all seven lookups returned non-null. The cast then
            // requires the bound view to be a LinearLayout.
            return new ItemRelationUserNewBinding((LinearLayout) rootView, avatar, balance,
                    clIsAuth, isAuth, name, time, tvIndex);
        }
        // getResourceName turns the numeric id into its package:id/name form so the exception
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
