/*
 * Wraps an inflated view_beauty layout with a FrameLayout root and exposes the tip TextView and
 * view_pager as a MyViewPager. inflate hands the root to bind, which looks up tip and then
 * view_pager and throws a NullPointerException naming the first id not found.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;
import com.torlera.common.custom.MyViewPager;

public final class ViewBeautyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final MyViewPager viewPager;

  private ViewBeautyBinding(@NonNull FrameLayout rootView, @NonNull TextView tip,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tip = tip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The found view is assigned to MyViewPager without a check, so a view_pager of another
      // class throws ClassCastException here.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewBeautyBinding((FrameLayout) rootView, tip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
