/*
 * Wraps an inflated item_tiezhi layout and exposes down_arrow, download_ing and thumb, all found
 * by id, plus bg. inflate hands the new root to bind, which checks the three ids in that order and
 * throws a NullPointerException naming the first missing one.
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

public final class ItemTiezhiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout that getRoot returns, so a change made through either one shows
   * on the other.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final FrameLayout downloadIng;

  @NonNull
  public final ImageView thumb;

  private ItemTiezhiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull ImageView downArrow, @NonNull FrameLayout downloadIng, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.bg = bg;
    this.downArrow = downArrow;
    this.downloadIng = downloadIng;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiezhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tiezhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiezhiBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. bg has no lookup here, so it can never be the id named in
    // the error.
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.download_ing;
      FrameLayout downloadIng = ViewBindings.findChildViewById(rootView, id);
      if (downloadIng == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root view itself is the "bg" layout.
      FrameLayout bg = (FrameLayout) rootView;

      // The earlier cast for bg already throws ClassCastException if the root is not a
      // FrameLayout, so this cast cannot fail.
      return new ItemTiezhiBinding((FrameLayout) rootView, bg, downArrow, downloadIng, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
