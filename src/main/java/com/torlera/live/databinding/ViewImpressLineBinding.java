/*
 * Wraps the view_impress_line layout, whose root is a LinearLayout with no child views bound.
 * inflate() creates the view and passes it to bind(), which null-checks it, casts it and stores it
 * for getRoot().
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewImpressLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewImpressLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImpressLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImpressLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is attached only when attachToParent is true,
    // and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_impress_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImpressLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is not a LinearLayout.
    return new ViewImpressLineBinding((LinearLayout) rootView);
  }
}
