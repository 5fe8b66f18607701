/*
 * Wraps the view_no_data_pay_pub layout, keeping only its LinearLayout root. No child ids are
 * looked up, so bind cannot fail for a missing view, only for a null or wrongly typed root.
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

public final class ViewNoDataPayPubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNoDataPayPubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataPayPubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataPayPubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; attaching happens by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_no_data_pay_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataPayPubBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataPayPubBinding((LinearLayout) rootView);
  }
}
