/*
 * Wraps an inflated item_tiezhi_title layout with a FrameLayout root and exposes the icon_pro
 * ImageView and the name TextView. inflate hands the root to bind, which looks up icon_pro and
 * then name. It throws a NullPointerException with the resource name of the first one missing.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ItemTiezhiTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconPro;

  @NonNull
  public final TextView name;

  private ItemTiezhiTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconPro,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.iconPro = iconPro;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiezhiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiezhiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching is manual and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tiezhi_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiezhiTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id unchanged. If icon_pro is missing, name is never looked
    // up and the message reports icon_pro.
    missingId: {
      id = R.id.icon_pro;
      ImageView iconPro = ViewBindings.findChildViewById(rootView, id);
      if (iconPro == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemTiezhiTitleBinding((FrameLayout) rootView, iconPro, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
