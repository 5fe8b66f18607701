/*
 * Wraps the view_no_data_guard_anc layout, whose root is a FrameLayout. Only the root is kept, so
 * bind does no child lookups and fails only on a null or wrongly typed root.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewNoDataGuardAncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewNoDataGuardAncBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataGuardAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataGuardAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated FrameLayout itself because attachToRoot is false. Attaching is then
    // done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_data_guard_anc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataGuardAncBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // FrameLayout throws ClassCastException when cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataGuardAncBinding((FrameLayout) rootView);
  }
}
