/*
 * Wraps the view_impress_item_2 layout, whose root is a MyTextView and which has no child fields.
 * inflate() creates the view, and bind() null-checks it, casts it and stores it for getRoot().
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;
import com.torlera.live.custom.MyTextView;

public final class ViewImpressItem2Binding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  private ViewImpressItem2Binding(@NonNull MyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImpressItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImpressItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without adopting the view; it is attached only when
    // attachToParent is true, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.view_impress_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImpressItem2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MyTextView makes this cast throw ClassCastException.
    return new ViewImpressItem2Binding((MyTextView) rootView);
  }
}
