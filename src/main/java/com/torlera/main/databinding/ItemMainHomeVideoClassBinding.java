/*
 * Binds the item_main_home_video_class layout, whose root is a single TextView with no children to
 * look up, so the binding carries only the root.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.main.R;

public final class ItemMainHomeVideoClassBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMainHomeVideoClassBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeVideoClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the TextView is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeVideoClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, and only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_main_home_video_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeVideoClassBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error this method reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the root, so it must inflate to a TextView; any other view type throws
    // ClassCastException here.
    return new ItemMainHomeVideoClassBinding((TextView) rootView);
  }
}
