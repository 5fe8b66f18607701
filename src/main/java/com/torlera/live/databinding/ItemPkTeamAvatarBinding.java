/*
 * Binds the item_pk_team_avatar layout, whose root is a FrameLayout, to an avatar view and a seat
 * image. inflate creates the views and hands the root to bind. bind confirms that both children
 * exist and either wraps them or throws with the missing id's name.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemPkTeamAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView ivPkSeat;

  /**
   * Private, so only bind builds instances, after both children have been found.
   */
  private ItemPkTeamAvatarBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView ivPkSeat) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivPkSeat = ivPkSeat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkTeamAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkTeamAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_team_avatar, parent, false);
    // Adding the view here rather than through the inflater gives the same result for both inflate
    // forms, with the tree always built unattached first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkTeamAvatarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Avatar is checked before iv_pk_seat, so when both are absent only avatar is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_pk_seat;
      ImageView ivPkSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSeat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once both lookups pass. A layout whose root has
      // another type fails here with ClassCastException instead of the NullPointerException below.
      return new ItemPkTeamAvatarBinding((FrameLayout) rootView, avatar, ivPkSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
