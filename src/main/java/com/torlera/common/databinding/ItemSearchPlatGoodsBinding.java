/*
 * Keeps typed references to the views of the item_search_plat_goods layout, which is a FrameLayout
 * root holding two ImageViews and three TextViews. Both inflate overloads end in bind. bind finds
 * each child by id and builds the object only when all five exist. The fields are final, so a
 * binding keeps pointing at the same views.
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

public final class ItemSearchPlatGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceYong;

  @NonNull
  public final ImageView thumb;

  private ItemSearchPlatGoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView priceYong,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.name = name;
    this.price = price;
    this.priceYong = priceYong;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPlatGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPlatGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build the root's layout params from that
    // parent without attaching the root. The explicit addView below attaches it only on request,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_plat_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPlatGoodsBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    // The lookups run in this fixed order and stop at the first gap. A layout lacking both price
    // and thumb reports price, because id was last set to R.id.price.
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_yong;
      TextView priceYong = ViewBindings.findChildViewById(rootView, id);
      if (priceYong == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other view type throws
      // ClassCastException even when every child was found.
      return new ItemSearchPlatGoodsBinding((FrameLayout) rootView, imgCheck, name, price,
          priceYong, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
