/*
 * Binds a header bar made of a back image, a right-side image and a title text inside a
 * FrameLayout root. Callers inflate through either overload, both ending in bind, or call bind on
 * a root that is already inflated. bind requires all three children and reports the first missing
 * one by resource name.
 */
package com.torlera.commonx.databinding;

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

import com.torlera.commonx.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final ImageView headRightBtn;

  @NonNull
  public final TextView headTitle;

  private LayoutHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView headBack,
      @NonNull ImageView headRightBtn, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headBack = headBack;
    this.headRightBtn = headRightBtn;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; the attach is done below by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is head_back, head_right_btn, head_title; if the right button and the title
    // are both missing, only the right button's ID appears in the message.
    missingId: {
      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_right_btn;
      ImageView headRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (headRightBtn == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; the FrameLayout cast still throws
      // ClassCastException for a root of another type.
      return new LayoutHeaderBinding((FrameLayout) rootView, headBack, headRightBtn, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
