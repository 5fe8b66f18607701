/*
 * Holds typed references to the view_content_detail_buy layout, a FrameLayout with a buy button
 * and a price text. inflate creates the view tree and hands the root to bind, and bind may also be
 * called on a view inflated elsewhere. bind looks up both children and throws if either is
 * missing, so an instance always has both fields set.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ViewContentDetailBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that callers add to their hierarchy when inflating without
   * attaching.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView price;

  private ViewContentDetailBuyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentDetailBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentDetailBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params to the
    // root without adding it; the root is added below only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_content_detail_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentDetailBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_buy is checked before price; id keeps the id of the last lookup, so if btn_buy is found
    // but price is not, the exception names price.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ViewContentDetailBuyBinding((FrameLayout) rootView, btnBuy, price);
    }
    // The name is resolved only after a failed lookup; the exception is a NullPointerException
    // carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
