/*
 * Wraps the item_corona_rank layout, a RelativeLayout root whose seven children become public
 * final fields: an AvatarView, five TextViews and a LinearLayout. inflate builds the layout,
 * optionally appends it to a parent, and passes the root to bind. bind resolves the seven ids in
 * field order and reassigns id before each lookup, so the failure path can report exactly which
 * view was absent. The constructor is private, so every instance comes through bind with all
 * fields non-null.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemCoronaRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView btnAddCorona;

  @NonNull
  public final TextView diamondCount;

  /**
   * The view with this id must be a LinearLayout. The result of the generic lookup is cast at its
   * assignment in bind, so a view of another type with this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout diamondGroup;

  @NonNull
  public final TextView orderIndex;

  @NonNull
  public final TextView upRemark;

  @NonNull
  public final TextView userName;

  private ItemCoronaRankBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView btnAddCorona, @NonNull TextView diamondCount,
      @NonNull LinearLayout diamondGroup, @NonNull TextView orderIndex,
      @NonNull TextView upRemark, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAddCorona = btnAddCorona;
    this.diamondCount = diamondCount;
    this.diamondGroup = diamondGroup;
    this.orderIndex = orderIndex;
    this.upRemark = upRemark;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoronaRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add the root to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoronaRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than the parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_corona_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoronaRankBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // All seven checks share one break target. Whichever lookup returns null jumps past the return
    // to the error path with id still set. For example, a missing up_remark, after the first five
    // succeed, is reported as up_remark.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_add_corona;
      TextView btnAddCorona = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCorona == null) {
        break missingId;
      }

      id = R.id.diamond_count;
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.diamond_group;
      LinearLayout diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.order_index;
      TextView orderIndex = ViewBindings.findChildViewById(rootView, id);
      if (orderIndex == null) {
        break missingId;
      }

      id = R.id.up_remark;
      TextView upRemark = ViewBindings.findChildViewById(rootView, id);
      if (upRemark == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout comes last, after every child has been found, so a
      // wrong root type surfaces as ClassCastException only for otherwise complete layouts.
      return new ItemCoronaRankBinding((RelativeLayout) rootView, avatar, btnAddCorona,
          diamondCount, diamondGroup, orderIndex, upRemark, userName);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
