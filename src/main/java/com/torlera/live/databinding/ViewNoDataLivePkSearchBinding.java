/*
 * Wraps the view_no_data_live_pk_search layout, whose root is one TextView. The binding holds only
 * that root, and bind performs no id lookups, so it cannot report a missing child.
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

public final class ViewNoDataLivePkSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewNoDataLivePkSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataLivePkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataLivePkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the TextView itself and lets LayoutInflater
    // size it for parent. Attaching then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_data_live_pk_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataLivePkSearchBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException("rootView"). A root of another type throws
    // ClassCastException when cast to TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataLivePkSearchBinding((TextView) rootView);
  }
}
