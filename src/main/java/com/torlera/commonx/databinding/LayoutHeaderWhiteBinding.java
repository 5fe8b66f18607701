/*
 * Binds a header with only a back image and a title text under a FrameLayout root. Unlike the
 * three-child header binding, this bind never looks for head_right_btn, so a layout without one
 * still binds. Inflation goes through the two inflate overloads into bind, which throws, naming
 * the first missing ID.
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

public final class LayoutHeaderWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final TextView headTitle;

  private LayoutHeaderWhiteBinding(@NonNull FrameLayout rootView, @NonNull ImageView headBack,
      @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headBack = headBack;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; addView below does that and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderWhiteBinding bind(@NonNull View rootView) {
    int id;
    // head_back is checked first, so if both children are missing the message names head_back.
    missingId: {
      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the inflated root is some other view
      // type.
      return new LayoutHeaderWhiteBinding((FrameLayout) rootView, headBack, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
