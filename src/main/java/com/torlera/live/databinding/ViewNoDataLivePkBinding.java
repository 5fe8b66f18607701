/*
 * Wraps the view_no_data_live_pk layout, whose root is a single TextView. inflate builds it from
 * the resource, and bind stores it with no child lookups.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewNoDataLivePkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewNoDataLivePkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView is returned, not parent. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_no_data_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataLivePkBinding bind(@NonNull View rootView) {
    // Null throws NullPointerException("rootView"). A non-null view that is not a TextView throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataLivePkBinding((TextView) rootView);
  }
}
