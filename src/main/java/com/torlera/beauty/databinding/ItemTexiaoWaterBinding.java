/*
 * Wraps an inflated item_texiao_water layout with a FrameLayout root and exposes the bg
 * FrameLayout and the thumb ImageView. inflate passes the new root to bind, which finds bg and
 * then thumb among the root's descendants. It throws a NullPointerException naming whichever id is
 * missing first.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ItemTexiaoWaterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView thumb;

  private ItemTexiaoWaterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.bg = bg;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTexiaoWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTexiaoWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root for bind. parent must be non-null when
    // attachToParent is true, since it is added to by hand.
    View root = inflater.inflate(R.layout.item_texiao_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTexiaoWaterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemTexiaoWaterBinding((FrameLayout) rootView, bg, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
