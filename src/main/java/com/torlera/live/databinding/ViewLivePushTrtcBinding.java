/*
 * Binds the view_live_push_trtc layout, rooted at a RelativeLayout, to typed fields. These hold
 * its camera preview, a cover image, and the big, small, left, right and pk containers. inflate
 * creates the tree and hands its root to bind. bind fetches each child by id in a fixed order,
 * then either builds the binding or throws an exception naming the first id it could not find.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.MyFrameLayout3;
import com.torlera.live.custom.MyFrameLayout4;

public final class ViewLivePushTrtcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bigContainer;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final MyFrameLayout4 leftContainer;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final FrameLayout pkContainer;

  @NonNull
  public final MyFrameLayout4 rightContainer;

  @NonNull
  public final MyFrameLayout3 smallContainer;

  private ViewLivePushTrtcBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bigContainer, @NonNull TextureView cameraPreview,
      @NonNull MyFrameLayout4 leftContainer, @NonNull ImageView liveCover,
      @NonNull FrameLayout pkContainer, @NonNull MyFrameLayout4 rightContainer,
      @NonNull MyFrameLayout3 smallContainer) {
    this.rootView = rootView;
    this.bigContainer = bigContainer;
    this.cameraPreview = cameraPreview;
    this.leftContainer = leftContainer;
    this.liveCover = liveCover;
    this.pkContainer = pkContainer;
    this.rightContainer = rightContainer;
    this.smallContainer = smallContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePushTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePushTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching happens in
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.view_live_push_trtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePushTrtcBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first absent child.
    int id;
    // A null from any lookup breaks to the throw after this block; the return inside runs only
    // when all seven children are found. For example, with big_container and camera_preview
    // present but left_container missing, the exception names left_container and the later ids are
    // never looked up.
    missingId: {
      id = R.id.big_container;
      // findChildViewById searches the views below rootView, not rootView itself, so none of these
      // ids can match the root.
      FrameLayout bigContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.left_container;
      MyFrameLayout4 leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.live_cover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.pk_container;
      FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      MyFrameLayout4 rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.small_container;
      MyFrameLayout3 smallContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, which is checked
      // only after every lookup has succeeded.
      return new ViewLivePushTrtcBinding((RelativeLayout) rootView, bigContainer, cameraPreview,
          leftContainer, liveCover, pkContainer, rightContainer, smallContainer);
    }
    // Builds a readable resource name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
