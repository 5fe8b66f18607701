/*
 * Binds the transparent title layout's root frame, back image and title text into typed fields so
 * callers avoid repeated view lookups. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then hand off to bind, which checks that each required
 * child exists before building the binding.
 */
package com.torlera.common.databinding;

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

import com.torlera.common.R;

public final class ViewTitleTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final TextView headTitle;

  private ViewTitleTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView headBack, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.headBack = headBack;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while still
    // returning the inflated root itself; calling with attachToParent true and a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_title_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleTransparentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the top frame, so flTop and rootView are the same object; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout flTop = (FrameLayout) rootView;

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

      return new ViewTitleTransparentBinding((FrameLayout) rootView, flTop, headBack, headTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
