/*
 * Binds the item_live_user layout into a holder of six view references plus the RelativeLayout
 * root. inflate builds the tree and hands it to bind, which checks five ids in turn and throws
 * naming the first one absent, otherwise constructing the holder. rlBody is not looked up at all:
 * it is the root itself, so rlBody and getRoot return the same object.
 */
package com.torlera.live.databinding;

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

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemLiveUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView guardIcon;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final ImageView wrap;

  private ItemLiveUserBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView guardIcon, @NonNull ImageView icon, @NonNull RelativeLayout rlBody,
      @NonNull TextView tvContribution, @NonNull ImageView wrap) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.guardIcon = guardIcon;
    this.icon = icon;
    this.rlBody = rlBody;
    this.tvContribution = tvContribution;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_live_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go avatar, guard_icon, icon, tv_contribution, wrap, and the first absent one ends
    // the block with id still set to it.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.guard_icon;
      ImageView guardIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and id is not reassigned. So this step can only fail with
      // ClassCastException when the root is not a RelativeLayout, never with the missing-view
      // message.
      RelativeLayout rlBody = (RelativeLayout) rootView;

      id = R.id.tv_contribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.wrap;
      ImageView wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      return new ItemLiveUserBinding((RelativeLayout) rootView, avatar, guardIcon, icon, rlBody,
          tvContribution, wrap);
    }
    // Resolves the integer id to its resource name so the message reads like package:id/wrap
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
