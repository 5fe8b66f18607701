/*
 * Maps the dialog_purchase_diamond layout to a binding with five required child views under a
 * CoordinatorLayout root: two text views, a close image, a PaySliverView and a RecyclerView. Both
 * inflate methods produce the view tree and route its root through bind. bind is the only place
 * where lookups and checks happen, so every instance it returns has all fields set.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.widget.PaySliverView;
import com.torlera.commonx.R;

public final class DialogPurchaseDiamondBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceRecord;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as PaySliverView, so the view declared under pay_sliver must be that class or a
   * subclass; otherwise assigning the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final PaySliverView paySliver;

  /**
   * Only the view reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ruleList;

  /**
   * Private, so callers go through bind, which supplies only non-null views.
   */
  private DialogPurchaseDiamondBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView balance, @NonNull TextView balanceRecord, @NonNull ImageView closeBtn,
      @NonNull PaySliverView paySliver, @NonNull RecyclerView ruleList) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceRecord = balanceRecord;
    this.closeBtn = closeBtn;
    this.paySliver = paySliver;
    this.ruleList = ruleList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root cast once in bind; this is the view that callers display.
    return rootView;
  }

  @NonNull
  public static DialogPurchaseDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the inflater returns the layout's own root;
    // that root then gets the parent's LayoutParams without being added yet.
    View root = inflater.inflate(R.layout.dialog_purchase_diamond, parent, false);
    // A true flag with a null parent fails on this dereference, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseDiamondBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent; balance
      // is checked first and rule_list last.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_record;
      TextView balanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (balanceRecord == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pay_sliver;
      PaySliverView paySliver = ViewBindings.findChildViewById(rootView, id);
      if (paySliver == null) {
        break missingId;
      }

      id = R.id.rule_list;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to pass; a layout whose root is another
      // type fails here rather than at a lookup.
      return new DialogPurchaseDiamondBinding((CoordinatorLayout) rootView, balance, balanceRecord,
          closeBtn, paySliver, ruleList);
    }
    // Only a break reaches this line, so id names the single lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
