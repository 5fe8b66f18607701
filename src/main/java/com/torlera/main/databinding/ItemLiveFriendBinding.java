/*
 * Binds the item_live_friend layout: a MyRelativeLayout7 root and four children looked up by id.
 * inflate builds the tree from R.layout.item_live_friend and hands it to bind. bind either returns
 * a binding with all four children set or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.main.R;

public final class ItemLiveFriendBinding implements ViewBinding {
  @NonNull
  private final MyRelativeLayout7 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView roomTypeIcon;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ItemLiveFriendBinding(@NonNull MyRelativeLayout7 rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView cover, @NonNull TextView name,
      @NonNull ImageView roomTypeIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.name = name;
    this.roomTypeIcon = roomTypeIcon;
  }

  @Override
  @NonNull
  public MyRelativeLayout7 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching happens separately so the
    // layout's root is what gets bound.
    View root = inflater.inflate(R.layout.item_live_friend, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if avatar and cover are found but name is not, id is R.id.name and room_type_icon
    // is never searched.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.room_type_icon;
      ImageView roomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIcon == null) {
        break missingId;
      }

      // The root must be a MyRelativeLayout7, or this cast throws ClassCastException after all
      // four children were found.
      return new ItemLiveFriendBinding((MyRelativeLayout7) rootView, avatar, cover, name,
          roomTypeIcon);
    }
    // Converts the id to a readable resource name. Resources.getResourceName throws
    // NotFoundException for an id those resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
