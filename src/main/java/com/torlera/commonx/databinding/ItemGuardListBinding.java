/*
 * Gives typed access to the item_guard_list layout: an avatar, guard and sex images, and
 * diamond-count, name and rank texts under a LinearLayout root. The inflate overloads create the
 * tree and pass it to bind. bind can also attach to a tree that already exists. bind resolves the
 * six children in a fixed order. It returns a holder only when all six are found, and otherwise
 * throws a NullPointerException naming the first id it missed.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;

public final class ItemGuardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView imgGuard;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemGuardListBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView imgGuard, @NonNull ImageView imgSex, @NonNull TextView tvDiamondCount,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgGuard = imgGuard;
    this.imgSex = imgSex;
    this.tvDiamondCount = tvDiamondCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root even when a
    // parent is given. The parent then receives it through addView when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the error text. If avatar is found but imgGuard and tvRank are both
    // missing, id still holds imgGuard when the break runs, so imgGuard is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imgGuard;
      ImageView imgGuard = ViewBindings.findChildViewById(rootView, id);
      if (imgGuard == null) {
        break missingId;
      }

      id = R.id.imgSex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.tvDiamondCount;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // All six children were found. The root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new ItemGuardListBinding((LinearLayout) rootView, avatar, imgGuard, imgSex,
          tvDiamondCount, tvName, tvRank);
    }
    // The failing id is resolved to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
