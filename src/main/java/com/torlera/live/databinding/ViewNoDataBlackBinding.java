/*
 * Wraps the view_no_data_black layout, whose entire tree is one TextView, so the binding keeps
 * only that root and looks up no children.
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

public final class ViewNoDataBlackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewNoDataBlackBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the TextView rather than parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_data_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataBlackBinding bind(@NonNull View rootView) {
    // A null argument fails here with NullPointerException("rootView"). Any view other than a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataBlackBinding((TextView) rootView);
  }
}
