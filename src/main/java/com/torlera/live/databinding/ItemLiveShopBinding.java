/*
 * Gives typed access to the views of the item_live_shop layout. Both inflate methods create the
 * view tree and end in bind, and callers that already have an inflated root can call bind
 * directly. bind looks up eight required children by id and throws at the first one that is
 * absent. Otherwise it builds an immutable holder whose public fields point at those children and
 * whose getRoot returns the FrameLayout root.
 */
package com.torlera.live.databinding;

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

import com.torlera.live.R;

public final class ItemLiveShopBinding implements ViewBinding {
  /**
   * Same object bind received, held with its concrete FrameLayout type so getRoot returns it
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnGoodsShow;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceOrigin;

  @NonNull
  public final TextView priceYong;

  @NonNull
  public final ImageView thumb;

  private ItemLiveShopBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnGoodsShow, @NonNull TextView des, @NonNull TextView num,
      @NonNull TextView price, @NonNull TextView priceOrigin, @NonNull TextView priceYong,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnGoodsShow = btnGoodsShow;
    this.des = des;
    this.num = num;
    this.price = price;
    this.priceOrigin = priceOrigin;
    this.priceYong = priceYong;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters on the root element are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent, when given, only supplies layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_live_shop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so after a break the id still names the view that was
    // missing. Lookups run in field order and stop at the first absent view: if both price_origin
    // and thumb were absent, the exception names price_origin.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_goods_show;
      TextView btnGoodsShow = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsShow == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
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

      id = R.id.price_origin;
      TextView priceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (priceOrigin == null) {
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

      // The cast throws ClassCastException if the supplied root is not a FrameLayout.
      return new ItemLiveShopBinding((FrameLayout) rootView, btnDelete, btnGoodsShow, des, num,
          price, priceOrigin, priceYong, thumb);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
