/*
 * Wraps the view_impress_item layout, a MyTextView root with no bound children. inflate() builds
 * the view and bind() rejects null, casts it and keeps it for getRoot().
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

public final class ViewImpressItemBinding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  private ViewImpressItemBinding(@NonNull MyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when parent is given so that attachment happens only on request; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_impress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImpressItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a MyTextView, this cast throws ClassCastException.
    return new ViewImpressItemBinding((MyTextView) rootView);
  }
}
