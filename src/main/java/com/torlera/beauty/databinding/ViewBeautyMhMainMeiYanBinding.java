/*
 * Wraps an inflated view_beauty_mh_main_mei_yan layout whose FrameLayout root is also exposed as
 * btnMeiYan. bind does no id lookups: it rejects a null view and then casts the root once for each
 * field.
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

public final class ViewBeautyMhMainMeiYanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnMeiYan;

  private ViewBeautyMhMainMeiYanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnMeiYan) {
    this.rootView = rootView;
    this.btnMeiYan = btnMeiYan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainMeiYanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainMeiYanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_beauty_mh_main_mei_yan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainMeiYanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnMeiYan and getRoot return the same object. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout btnMeiYan = (FrameLayout) rootView;
    return new ViewBeautyMhMainMeiYanBinding((FrameLayout) rootView, btnMeiYan);
  }
}
