/*
 * Binds the item_seller_daimai layout: a FrameLayout root with five TextViews, among them
 * btnCancel, saleNum and priceYong, and one ImageView. The inflate overloads create the views and
 * pass them to bind. bind requires all six ids to resolve before the private constructor runs, so
 * every public field is non-null.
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

public final class ItemSellerDaimaiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceYong;

  @NonNull
  public final TextView saleNum;

  @NonNull
  public final ImageView thumb;

  private ItemSellerDaimaiBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView priceYong,
      @NonNull TextView saleNum, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.name = name;
    this.price = price;
    this.priceYong = priceYong;
    this.saleNum = saleNum;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerDaimaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's own layout_ attributes have no parent to build params
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerDaimaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so inflate always
    // returns the layout root, which bind then reads.
    View root = inflater.inflate(R.layout.item_seller_daimai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerDaimaiBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    // Each step sets id and then searches the views below rootView. A null result leaves the block
    // with id still naming that view, for example R.id.sale_num when only that view is absent.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.sale_num;
      TextView saleNum = ViewBindings.findChildViewById(rootView, id);
      if (saleNum == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ItemSellerDaimaiBinding((FrameLayout) rootView, btnCancel, name, price, priceYong,
          saleNum, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
