/*
 * Binds the view_avatar layout: a FrameLayout root holding a RoundedImageView avatar, an ImageView
 * garland and an AnimView player. The inflate overloads create the tree and forward to bind. bind
 * finds the three children in a fixed order and builds the binding only when all exist.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView imageGarland;

  @NonNull
  public final AnimView playerView;

  private ViewAvatarBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView imageGarland, @NonNull AnimView playerView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageGarland = imageGarland;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here. addView attaches the root when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      // Assigning to RoundedImageView casts the result, so a plain ImageView under R.id.avatar
      // throws ClassCastException instead of the missing-view error.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image_garland;
      ImageView imageGarland = ViewBindings.findChildViewById(rootView, id);
      if (imageGarland == null) {
        break missingId;
      }

      // player_view is checked last, so it is reported only when avatar and image_garland were
      // both found.
      id = R.id.player_view;
      AnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ViewAvatarBinding((FrameLayout) rootView, avatar, imageGarland, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
