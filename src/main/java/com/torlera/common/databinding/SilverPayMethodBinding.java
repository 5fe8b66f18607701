/*
 * Binds the silver_pay_method layout: a LinearLayout root with a Button, a RecyclerView and a
 * title TextView. Either inflate overload inflates and forwards to bind. bind checks the three ids
 * in the order pay_btn, pay_method_list, title and constructs the binding only when all resolve.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class SilverPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RecyclerView payMethodList;

  @NonNull
  public final TextView title;

  private SilverPayMethodBinding(@NonNull LinearLayout rootView, @NonNull Button payBtn,
      @NonNull RecyclerView payMethodList, @NonNull TextView title) {
    this.rootView = rootView;
    this.payBtn = payBtn;
    this.payMethodList = payMethodList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilverPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilverPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is used instead of letting the inflater attach, so the value passed to bind is
    // always the inflated layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.silver_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilverPayMethodBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.pay_btn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_method_list;
      // Assigned as RecyclerView, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView payMethodList = ViewBindings.findChildViewById(rootView, id);
      if (payMethodList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SilverPayMethodBinding((LinearLayout) rootView, payBtn, payMethodList, title);
    }
    // getResourceName turns the stored int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
