/*
 * Binds the item_search_pay layout: a FrameLayout root holding the ImageViews imgCheck and thumb
 * and the TextViews name, num and price. Both inflate overloads turn the layout resource into a
 * view tree and delegate to bind. bind resolves the five children in order and builds the binding
 * only when all are present. It shares the img_check, name, price and thumb ids with
 * ItemSearchGoodsBinding and differs from it by num in place of origin_price.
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

public final class ItemSearchPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView thumb;

  private ItemSearchPayBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView name, @NonNull TextView num, @NonNull TextView price,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.name = name;
    this.num = num;
    this.price = price;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, supplies layout parameters without attaching. The manual addView
    // below handles attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPayBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block serves all five lookups. id is updated first each time, so a break leaves
    // it naming the missing view; if num is absent, the message names R.id.num.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSearchPayBinding((FrameLayout) rootView, imgCheck, name, num, price, thumb);
    }
    // getResourceName converts the stored int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
