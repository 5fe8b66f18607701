/*
 * Wraps a one-view layout whose root FrameLayout is also the btnTeXiao view, so both fields hold
 * the same object. bind does no child lookups; it only checks the root for null and casts it.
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

public final class ViewBeautyMhMainTeXiaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnTeXiao;

  private ViewBeautyMhMainTeXiaoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnTeXiao) {
    this.rootView = rootView;
    this.btnTeXiao = btnTeXiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainTeXiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainTeXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the inflated root, which bind needs; the parent
    // only lends layout parameters. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_beauty_mh_main_te_xiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainTeXiaoBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast with a NullPointerException whose message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout btnTeXiao = (FrameLayout) rootView;

    return new ViewBeautyMhMainTeXiaoBinding((FrameLayout) rootView, btnTeXiao);
  }
}
