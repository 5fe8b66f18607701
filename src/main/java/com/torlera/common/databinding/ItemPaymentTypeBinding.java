/*
 * Binds the item_payment_type layout: a FrameLayout root holding the TextView accountTxt, the
 * ImageView methodIcon and the TextView methodName. Both inflate overloads create the tree from
 * the layout resource and delegate to bind. bind finds the three children in declaration order and
 * either returns a complete binding or throws naming the first id it could not find.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView methodName;

  private ItemPaymentTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView accountTxt,
      @NonNull ImageView methodIcon, @NonNull TextView methodName) {
    this.rootView = rootView;
    this.accountTxt = accountTxt;
    this.methodIcon = methodIcon;
    this.methodName = methodName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when attachToParent is true. addView below then
    // attaches it, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path after the block can report exactly
    // which view was missing. If accountTxt and methodIcon exist but methodName does not, the
    // message names R.id.method_name.
    missingId: {
      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }
      id = R.id.method_icon;
      ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }
      id = R.id.method_name;
      TextView methodName = ViewBindings.findChildViewById(rootView, id);
      if (methodName == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout.
      return new ItemPaymentTypeBinding((FrameLayout) rootView, accountTxt, methodIcon, methodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
