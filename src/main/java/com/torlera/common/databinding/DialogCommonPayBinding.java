/*
 * Binds the dialog_common_pay layout, whose root is a CoordinatorLayout holding a pay Button and a
 * RecyclerView of payment entries. inflate produces the view tree and hands it to bind. bind
 * resolves pay_btn and then payment_list and returns a binding only if both exist; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogCommonPayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RecyclerView paymentList;

  /**
   * Only bind calls this, after both lookups succeed, so neither field can be null.
   */
  private DialogCommonPayBinding(@NonNull CoordinatorLayout rootView, @NonNull Button payBtn,
      @NonNull RecyclerView paymentList) {
    this.rootView = rootView;
    this.payBtn = payBtn;
    this.paymentList = paymentList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the addView below does the attaching, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pay_btn;
      // Checked first, so if both views are missing the error names pay_btn, not payment_list.
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; a layout whose root has another type fails this cast
      // with ClassCastException.
      return new DialogCommonPayBinding((CoordinatorLayout) rootView, payBtn, paymentList);
    }
    // id holds whichever of the two lookups failed; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
