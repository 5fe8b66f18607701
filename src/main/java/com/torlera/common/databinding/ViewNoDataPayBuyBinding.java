/*
 * Wraps the view_no_data_pay_buy layout, a LinearLayout root with no child views bound; both
 * inflate overloads end in bind, which only validates and casts the root.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.common.R;

public final class ViewNoDataPayBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNoDataPayBuyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataPayBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataPayBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_no_data_pay_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataPayBuyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Non-LinearLayout roots fail the cast.
    return new ViewNoDataPayBuyBinding((LinearLayout) rootView);
  }
}
