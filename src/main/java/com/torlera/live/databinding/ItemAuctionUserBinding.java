/*
 * Binds the item_auction_user layout, a FrameLayout root holding an AvatarView and a nested
 * FrameLayout. inflate builds the views, optionally adds them to a parent, and hands them to bind.
 * bind resolves both children by id, avatar first, and throws naming the first one that is absent.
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

public final class ItemAuctionUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout redOverlay;

  private ItemAuctionUserBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout redOverlay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.redOverlay = redOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root for bind. Attaching happens below and
    // calls addView on parent, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.item_auction_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionUserBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, it holds red_overlay when only avatar was found.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.red_overlay;
      FrameLayout redOverlay = ViewBindings.findChildViewById(rootView, id);
      if (redOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ItemAuctionUserBinding((FrameLayout) rootView, avatar, redOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
