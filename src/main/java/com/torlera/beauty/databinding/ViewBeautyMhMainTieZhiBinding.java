/*
 * Holds a layout whose only bound view is its root FrameLayout, exposed both as the root and as
 * btnTieZhi. inflate builds the tree; bind checks the root for null and casts it, with no lookups
 * by id.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.beauty.R;

public final class ViewBeautyMhMainTieZhiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnTieZhi;

  private ViewBeautyMhMainTieZhiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnTieZhi) {
    this.rootView = rootView;
    this.btnTieZhi = btnTieZhi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainTieZhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainTieZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, comes back from this call, because attaching is left to
    // the addView below; that step runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_beauty_mh_main_tie_zhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainTieZhiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
    FrameLayout btnTieZhi = (FrameLayout) rootView;

    return new ViewBeautyMhMainTieZhiBinding((FrameLayout) rootView, btnTieZhi);
  }
}
