/*
 * Binds the item_active_image layout, whose root is the custom MyFrameLayout2, to an icon_add
 * ImageView and an img RoundedImageView. inflate builds the tree and passes its root to bind. bind
 * needs both children and otherwise throws a NullPointerException naming the missing id.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.main.R;

public final class ItemActiveImageBinding implements ViewBinding {
  /**
   * Typed as MyFrameLayout2, so getRoot returns the custom root and callers need no cast.
   */
  @NonNull
  private final MyFrameLayout2 rootView;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final RoundedImageView img;

  private ItemActiveImageBinding(@NonNull MyFrameLayout2 rootView, @NonNull ImageView iconAdd,
      @NonNull RoundedImageView img) {
    this.rootView = rootView;
    this.iconAdd = iconAdd;
    this.img = img;
  }

  @Override
  @NonNull
  public MyFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the caller must supply a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_active_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // icon_add is looked up first, so it is the id reported when both children are absent.
    missingId: {
      id = R.id.icon_add;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The layout's root must be a MyFrameLayout2, or this cast throws ClassCastException.
      return new ItemActiveImageBinding((MyFrameLayout2) rootView, iconAdd, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
