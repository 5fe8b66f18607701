/*
 * Wraps the item_block_list layout so callers reach its avatar, name, unblock button and user-code
 * views through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each child once, in a fixed order. It then either builds the holder or
 * throws, naming the first id it could not find. A holder never changes after construction, so one
 * instance stays tied to one inflated tree.
 */
package com.torlera.commonx.databinding;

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
import com.torlera.commonx.R;

public final class ItemBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView unblockBtn;

  @NonNull
  public final TextView userCode;

  private ItemBlockListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView name, @NonNull TextView unblockBtn, @NonNull TextView userCode) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.unblockBtn = unblockBtn;
    this.userCode = userCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent, not the new root, and bind would search the wrong view. Passing parent
    // still lets the inflater build layout params for it. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it still holds the failing id. For example, if
    // name and userCode are both absent, the message names name, because name is checked first.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      TextView unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      id = R.id.userCode;
      TextView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is a LinearLayout, so the
      // layout's root must stay that type.
      return new ItemBlockListBinding((LinearLayout) rootView, avatar, name, unblockBtn, userCode);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
