/*
 * Binds the item_search_goods layout: a FrameLayout root holding the ImageViews imgCheck and thumb
 * and the TextViews name, originPrice and price. Either inflate overload inflates the tree and
 * hands it to bind. bind looks up the five children in a fixed order and throws on the first one
 * it cannot find, naming its resource id. A returned binding therefore has every public field set
 * to a view inside its own root.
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

public final class ItemSearchGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView thumb;

  private ItemSearchGoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView name, @NonNull TextView originPrice, @NonNull TextView price,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.name = name;
    this.originPrice = originPrice;
    this.price = price;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only decides the root's layout parameters here. Attaching
    // is done by addView when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so breaking out leaves the failing
    // id behind. With imgCheck, name and originPrice present but price missing, the message
    // reports R.id.price and thumb is never searched.
    missingId: {
      id = R.id.img_check;
      // The generic findChildViewById casts at assignment; a view of another class under img_check
      // throws ClassCastException rather than breaking.
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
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
      // The cast requires the layout root to be a FrameLayout.
      return new ItemSearchGoodsBinding((FrameLayout) rootView, imgCheck, name, originPrice, price,
          thumb);
    }
    // Reached only through a break, so no partly built binding escapes. getResourceName gives the
    // readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
