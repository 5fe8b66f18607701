/*
 * Binds the item_payment_type_new layout: a FrameLayout root holding the ImageView imgSelect, the
 * ImageView methodIcon and the TextView methodName. Either inflate overload produces the tree and
 * passes it to bind, which resolves the three children in order and builds the binding only when
 * every one is present. The method_icon and method_name ids are also looked up by
 * ItemPaymentTypeBinding; R ids are shared across the package's layouts, so the two layouts can
 * reuse them.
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

public final class ItemPaymentTypeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView methodName;

  private ItemPaymentTypeNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSelect,
      @NonNull ImageView methodIcon, @NonNull TextView methodName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.methodIcon = methodIcon;
    this.methodName = methodName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout parameters until
    // addView runs below.
    View root = inflater.inflate(R.layout.item_payment_type_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeNewBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out, leaving id set to that view's id. For
    // example, a missing img_select stops bind before methodIcon is searched.
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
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
      return new ItemPaymentTypeNewBinding((FrameLayout) rootView, imgSelect, methodIcon,
          methodName);
    }
    // getResourceName turns the int id back into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
