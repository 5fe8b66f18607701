/*
 * Wraps an inflated view_beauty_mh_main_mei_zhuang layout whose FrameLayout root is also exposed
 * as btnMakeup. bind does no id lookups: it rejects a null view and then casts the root once for
 * each field.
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

public final class ViewBeautyMhMainMeiZhuangBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnMakeup;

  private ViewBeautyMhMainMeiZhuangBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnMakeup) {
    this.rootView = rootView;
    this.btnMakeup = btnMakeup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainMeiZhuangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainMeiZhuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_beauty_mh_main_mei_zhuang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainMeiZhuangBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnMakeup and getRoot return the same object. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout btnMakeup = (FrameLayout) rootView;
    return new ViewBeautyMhMainMeiZhuangBinding((FrameLayout) rootView, btnMakeup);
  }
}
