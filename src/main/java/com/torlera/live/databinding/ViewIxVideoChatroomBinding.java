/*
 * Binds the view_ix_video_chatroom layout, a ConstraintLayout root with a background ImageView and
 * a FrameLayout for the player. inflate() creates the tree and hands it to bind(), which finds
 * bg_image and then player_group by id and throws a NullPointerException naming the first one
 * absent.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewIxVideoChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Refers to the same ConstraintLayout as rootView; bind() casts the root for it instead of
   * searching.
   */
  @NonNull
  public final ConstraintLayout ivVideoContainer;

  @NonNull
  public final FrameLayout playerGroup;

  private ViewIxVideoChatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ConstraintLayout ivVideoContainer,
      @NonNull FrameLayout playerGroup) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivVideoContainer = ivVideoContainer;
    this.playerGroup = playerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIxVideoChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIxVideoChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ix_video_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIxVideoChatroomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // Taken from the root by cast, so this step cannot leave the block; it sits between the two
      // lookups, and a bg_image miss still reports bg_image because id has not yet changed.
      ConstraintLayout ivVideoContainer = (ConstraintLayout) rootView;

      id = R.id.player_group;
      FrameLayout playerGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerGroup == null) {
        break missingId;
      }

      return new ViewIxVideoChatroomBinding((ConstraintLayout) rootView, bgImage,
          ivVideoContainer, playerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
