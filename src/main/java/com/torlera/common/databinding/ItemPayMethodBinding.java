/*
 * Binds the item_pay_method layout: a LinearLayout root with the ImageView payIcon and the
 * TextView payName. The one-argument inflate passes a null parent and no attaching to the
 * three-argument form. That form inflates the tree and passes it to bind, which checks both
 * children before building the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView payName;

  private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView payIcon,
      @NonNull TextView payName) {
    this.rootView = rootView;
    this.payIcon = payIcon;
    this.payName = payName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    // Attaching needs a non-null parent. Calls from the one-argument inflate never take this
    // branch, because they pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run payIcon and then payName. Because id is updated before each one, a missing
    // payName reports R.id.pay_name, not R.id.pay_icon.
    missingId: {
      id = R.id.pay_icon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }
      id = R.id.pay_name;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }
      return new ItemPayMethodBinding((LinearLayout) rootView, payIcon, payName);
    }
    // Control only gets here after a break, so a binding with an empty field is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
