/*
 * Binds a gift row layout's avatar, text, icon and two plain views into final fields with its
 * FrameLayout root. The inflate methods build the layout and pass its root to bind. bind looks up
 * nine child IDs in a fixed order, breaking to a NullPointerException that names the first one
 * missing. The root is exposed both by getRoot() and by the public root field.
 */
package com.torlera.live.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ViewLiveGiftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    /**
     * Typed as plain View, so bind accepts any view class with this ID. Callers get only View
     * methods without a cast.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final TextView giftGroupCount;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final TextView mulSign;

    @NonNull
    public final TextView name;

    /**
     * The same object as rootView, not a separate child. bind assigns the root view to it instead
     * of looking it up.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Also typed as plain View, like bg, so any view class with this ID passes bind's check.
     */
    @NonNull
    public final View star;

    private ViewLiveGiftBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
            @NonNull View bg, @NonNull TextView content, @NonNull TextView giftCount,
            @NonNull TextView giftGroupCount, @NonNull ImageView giftIcon,
            @NonNull TextView mulSign, @NonNull TextView name, @NonNull FrameLayout root,
            @NonNull View star) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bg = bg;
        this.content = content;
        this.giftCount = giftCount;
        this.giftGroupCount = giftGroupCount;
        this.giftIcon = giftIcon;
        this.mulSign = mulSign;
        this.name = name;
        this.root = root;
        this.star = star;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so a non-null parent only supplies layout params. A true attachToParent
        // with a null parent fails at addView, and a later bind failure leaves the added root in
        // place.
        View root = inflater.inflate(R.layout.view_live_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveGiftBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out on null while id keeps the ID just tried. Only the throw follows
        // the block, so it always reports the first missing ID in lookup order.
        missingId: {
            id = R.id.avatar;
            // The found view is returned as the declared type. A view with this ID that is not a
            // RoundedImageView throws ClassCastException instead of reaching the null check.
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gift_count;
            TextView giftCount = ViewBindings.findChildViewById(rootView, id);
            if (giftCount == null) {
                break missingId;
            }

            id = R.id.gift_group_count;
            TextView giftGroupCount = ViewBindings.findChildViewById(rootView, id);
            if (giftGroupCount == null) {
                break missingId;
            }

            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.mul_sign;
            TextView mulSign = ViewBindings.findChildViewById(rootView, id);
            if (mulSign == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The cast runs between the name and star lookups. A root that is not a FrameLayout
            // throws ClassCastException here before star is checked, even if star is also missing.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.star;
            View star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            // The root is passed as both rootView and root, so the two fields refer to one view.
            return new ViewLiveGiftBinding((FrameLayout) rootView, avatar, bg, content, giftCount,
                    giftGroupCount, giftIcon, mulSign, name, root, star);
        }
        // For example, a layout lacking only star gets past the root cast, fails at the last
        // lookup, and reports R.id.star by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
