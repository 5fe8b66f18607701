/*
 * Binds the item_pk_avatar layout, whose root is a FrameLayout, to typed final fields: an
 * AvatarView and three FrameLayout children. inflate reads the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws with the
 * name of the first id not found.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemPkAvatarBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout blueOverlay;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout redOverlay;

  /**
   * Private, so every instance comes from bind once all of its lookups have succeeded.
   */
  private ItemPkAvatarBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout blueOverlay, @NonNull FrameLayout overlayContainer,
      @NonNull FrameLayout redOverlay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blueOverlay = blueOverlay;
    this.overlayContainer = overlayContainer;
    this.redOverlay = redOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but without attaching, so the returned view is the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.item_pk_avatar, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run avatar, blue_overlay, overlay_container, red_overlay. If blue_overlay and
      // red_overlay are both missing, the block is left at blue_overlay, so only that id is
      // reported.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blue_overlay;
      FrameLayout blueOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blueOverlay == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.red_overlay;
      FrameLayout redOverlay = ViewBindings.findChildViewById(rootView, id);
      if (redOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new ItemPkAvatarBinding((FrameLayout) rootView, avatar, blueOverlay, overlayContainer,
          redOverlay);
    }
    // Converts the int id held at the break into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
