/*
 * Gives a dialog typed references to the room recommendation dialog's views: the close icon, the
 * watch button, the rounded avatar, the nickname, the age and city text, and the invite text. Both
 * inflate overloads build the tree from dialog_recommend_room and pass it to bind. bind looks up
 * every child by ID, then builds the instance through the private constructor. bind can also be
 * called directly on a tree that already exists. Every field is final, so one binding always maps
 * to exactly one tree.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.main.R;

/**
 * 房间推荐弹窗
 */
public final class DialogRecommendRoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnWatch;

    @NonNull
    public final TextView recommendAgeCity;

    @NonNull
    public final RoundedImageView recommendAvatar;

    @NonNull
    public final TextView recommendInviteText;

    @NonNull
    public final TextView recommendNickname;

    private DialogRecommendRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnWatch, @NonNull TextView recommendAgeCity,
            @NonNull RoundedImageView recommendAvatar, @NonNull TextView recommendInviteText,
            @NonNull TextView recommendNickname) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnWatch = btnWatch;
        this.recommendAgeCity = recommendAgeCity;
        this.recommendAvatar = recommendAvatar;
        this.recommendInviteText = recommendInviteText;
        this.recommendNickname = recommendNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container to produce layout
        // params from, and nothing is attached. The caller must add getRoot() to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent only supplies layout params for the
        // root, and attaching happens separately below. So when attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_recommend_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendRoomBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before searching, so a break leaves id holding the first view
        // that is absent. For example, if btn_close is found but btn_watch is not, id equals
        // R.id.btn_watch when control jumps out, and the error names btn_watch.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches only below rootView. It returns null for an absent ID,
            // and the assignment casts the result to the declared widget type.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_watch;
            TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }

            id = R.id.recommend_age_city;
            TextView recommendAgeCity = ViewBindings.findChildViewById(rootView, id);
            if (recommendAgeCity == null) {
                break missingId;
            }

            id = R.id.recommend_avatar;
            RoundedImageView recommendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (recommendAvatar == null) {
                break missingId;
            }

            id = R.id.recommend_invite_text;
            TextView recommendInviteText = ViewBindings.findChildViewById(rootView, id);
            if (recommendInviteText == null) {
                break missingId;
            }

            id = R.id.recommend_nickname;
            TextView recommendNickname = ViewBindings.findChildViewById(rootView, id);
            if (recommendNickname == null) {
                break missingId;
            }

            // Reached only when all six children were found. The cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new DialogRecommendRoomBinding((RelativeLayout) rootView, btnClose, btnWatch,
                    recommendAgeCity, recommendAvatar, recommendInviteText, recommendNickname);
        }
        // getResourceName turns the numeric ID into a package:type/name string, such as one ending
        // in id/btn_watch, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
