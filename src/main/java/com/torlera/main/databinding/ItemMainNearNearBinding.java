/*
 * Binds the item_main_near_near layout, whose root is a MyRelativeLayout5. The root holds two
 * RoundedImageViews (avatar, cover), a DrawableTextView distance, TextViews name and title, and an
 * ImageView type. Callers inflate the layout, which always passes through bind, or call bind on an
 * existing root. bind looks up the six ids in field order and returns a binding only when all are
 * found. Otherwise a NullPointerException names the first missing id.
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
import com.torlera.common.custom.DrawableTextView;
import com.torlera.common.custom.MyRelativeLayout5;
import com.torlera.main.R;

public final class ItemMainNearNearBinding implements ViewBinding {
  /**
   * Typed as MyRelativeLayout5 instead of a platform layout, so getRoot hands callers that class
   * directly without a cast.
   */
  @NonNull
  private final MyRelativeLayout5 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final DrawableTextView distance;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView type;

  private ItemMainNearNearBinding(@NonNull MyRelativeLayout5 rootView,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView cover,
      @NonNull DrawableTextView distance, @NonNull TextView name, @NonNull TextView title,
      @NonNull ImageView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.distance = distance;
    this.name = name;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public MyRelativeLayout5 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNearNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNearNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value, and parent must be non-null whenever
    // attachToParent is true because addView is called on it below.
    View root = inflater.inflate(R.layout.item_main_near_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNearNearBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Order is avatar, cover, distance, name, title, type. If cover and title are both missing,
      // cover is reported.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.distance;
      // The result is assigned straight to a DrawableTextView, so if the view found under this id
      // is some other class, the assignment fails with a ClassCastException instead of returning
      // null.
      DrawableTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MyRelativeLayout5, otherwise a
      // ClassCastException is thrown.
      return new ItemMainNearNearBinding((MyRelativeLayout5) rootView, avatar, cover, distance,
          name, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
