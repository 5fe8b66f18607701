/*
 * Binds the item_main_home_video_2 layout to its root and five child views: two rounded images, a
 * plain name, a DrawableTextView num and a title. Inflate creates the views and passes the root to
 * bind. Bind resolves each child by ID and fails fast with the resource name of the first one
 * missing.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.DrawableTextView;
import com.torlera.common.custom.MyRelativeLayout6;
import com.torlera.main.R;

public final class ItemMainHomeVideo2Binding implements ViewBinding {
  @NonNull
  private final MyRelativeLayout6 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final DrawableTextView num;

  @NonNull
  public final TextView title;

  private ItemMainHomeVideo2Binding(@NonNull MyRelativeLayout6 rootView,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView cover, @NonNull TextView name,
      @NonNull DrawableTextView num, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.name = name;
    this.num = num;
    this.title = title;
  }

  @Override
  @NonNull
  public MyRelativeLayout6 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is added separately when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_home_video_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeVideo2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be named in the exception.
    int id;
    // A labeled block lets any failed lookup jump straight to the shared error path, with id left
    // at the ID that failed. For example, a missing num leaves id equal to R.id.num.
    missingId: {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      DrawableTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMainHomeVideo2Binding((MyRelativeLayout6) rootView, avatar, cover, name, num,
          title);
    }
    // Only reached by a break; converts the failing id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
