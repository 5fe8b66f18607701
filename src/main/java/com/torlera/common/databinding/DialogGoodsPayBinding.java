/*
 * Binds the dialog_goods_pay layout: a LinearLayout root with a close ImageView, a pay TextView,
 * amount and payment-name TextViews, and a RecyclerView. The inflate overloads both funnel into
 * bind, which resolves btn_close, btn_pay, money, pay_name and recyclerView in that order. A
 * binding is returned only once all five are found. Otherwise bind throws a NullPointerException
 * naming the first id that was missing.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogGoodsPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView here, while btn_close is a TextView in the goods cert binding, so code moving
   * between the two dialogs must not assume one type.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView payName;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogGoodsPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnPay, @NonNull TextView money, @NonNull TextView payName,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.money = money;
    this.payName = payName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; attaching is a separate addView step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_goods_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      // The first lookup, so a layout lacking every id reports btn_close.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.pay_name;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      // Looked up by the generic recyclerView id, which must resolve to a RecyclerView under this
      // root or the assignment throws ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs after all five checks pass; the root cast requires a LinearLayout.
      return new DialogGoodsPayBinding((LinearLayout) rootView, btnClose, btnPay, money, payName,
          recyclerView);
    }
    // For example, if money and pay_name are both absent, the break happens at money, so only
    // money is named and pay_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
