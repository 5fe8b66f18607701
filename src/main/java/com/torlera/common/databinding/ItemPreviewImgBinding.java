/*
 * Wraps the item_preview_img layout, whose root is a ZoomView with no child views looked up. Both
 * inflate overloads end in bind, which null-checks rootView and casts it, and getRoot returns that
 * ZoomView.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.common.R;
import com.torlera.common.custom.ZoomView;

public final class ItemPreviewImgBinding implements ViewBinding {
  @NonNull
  private final ZoomView rootView;

  private ItemPreviewImgBinding(@NonNull ZoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. Attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view itself to be a ZoomView; otherwise ClassCastException is thrown.
    return new ItemPreviewImgBinding((ZoomView) rootView);
  }
}
