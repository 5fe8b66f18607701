/*
 * Binds the item_pk_result_member layout, which holds an avatar, a nested rank LinearLayout and
 * three text views, to final fields. inflate creates the tree and optionally adds it to a parent,
 * then delegates to bind. bind checks five ids in a fixed order and builds the binding only when
 * all are present; otherwise it throws. The fields never change after construction, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemPkResultMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * A LinearLayout child of the root, found by id like the text views, so callers can reach its
   * own children through it.
   */
  @NonNull
  public final LinearLayout layoutRank;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemPkResultMemberBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout layoutRank, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layoutRank = layoutRank;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkResultMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkResultMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the view itself; attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.item_pk_result_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkResultMemberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The five lookups run in declaration order and the first null ends the block. If layout_rank
    // is missing, id is R.id.layout_rank when control reaches the name lookup after the block, and
    // tv_level, tv_name and tv_rank are never searched.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_rank;
      LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemPkResultMemberBinding((LinearLayout) rootView, avatar, layoutRank, tvLevel,
          tvName, tvRank);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name ending in id/ followed by the entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
