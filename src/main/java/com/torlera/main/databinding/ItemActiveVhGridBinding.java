/*
 * Turns the item_active_vh_grid layout into an object that holds its LinearLayout root and seven
 * typed descendant views. Both inflate overloads end in bind, which looks up each view by ID in a
 * fixed order. It builds the holder only when every lookup succeeds and otherwise throws with the
 * first absent ID. All fields are final, so one instance can stay with its row view and be read
 * repeatedly without searching the view tree again.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.RatioRoundImageView;
import com.torlera.main.R;
import com.torlera.main.custom.ActiveLikeImage;

public final class ItemActiveVhGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final RatioRoundImageView cover;

  @NonNull
  public final ActiveLikeImage likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  /**
   * Private, so bind is the only way in, and no instance exists with a null view reference.
   */
  private ItemActiveVhGridBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout btnLike,
      @NonNull RatioRoundImageView cover, @NonNull ActiveLikeImage likeIcon,
      @NonNull TextView likeNum, @NonNull TextView name, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnLike = btnLike;
    this.cover = cover;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveVhGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveVhGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent still shapes the root's layout params, but the inflater never attaches the
    // root. The addView below does that, so a non-null parent is required whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_active_vh_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveVhGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.avatar;
      // If the view found under this ID is not a RoundedImageView, the generic result's assignment
      // throws ClassCastException instead of taking the missing-ID path.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.cover;
      RatioRoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ActiveLikeImage likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast also requires the root itself
      // to be a LinearLayout.
      return new ItemActiveVhGridBinding((LinearLayout) rootView, avatar, btnLike, cover, likeIcon,
          likeNum, name, text);
    }
    // Example: with avatar and btn_like present but cover absent, id was left at R.id.cover, so
    // the message names cover's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
