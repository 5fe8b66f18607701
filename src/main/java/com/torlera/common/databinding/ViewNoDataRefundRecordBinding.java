/*
 * Wraps the view_no_data_refund_record layout, whose LinearLayout root is the only view kept;
 * inflate creates the tree, and bind wraps it without searching for children.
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

public final class ViewNoDataRefundRecordBinding implements ViewBinding {
  /**
   * Private and final, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private ViewNoDataRefundRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataRefundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataRefundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView below attaches the
    // root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_data_refund_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataRefundRecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Wrong root types fail this cast.
    return new ViewNoDataRefundRecordBinding((LinearLayout) rootView);
  }
}
