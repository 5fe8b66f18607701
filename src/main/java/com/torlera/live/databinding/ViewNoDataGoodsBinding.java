/*
 * Wraps the view_no_data_goods layout, whose root is a lone TextView. inflate creates it from the
 * resource, and bind stores it without any id lookups.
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

public final class ViewNoDataGoodsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewNoDataGoodsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here, because attachToRoot is false. The
    // explicit addView below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_data_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataGoodsBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException("rootView") before the cast. A root of another class
    // throws ClassCastException when cast to TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataGoodsBinding((TextView) rootView);
  }
}
