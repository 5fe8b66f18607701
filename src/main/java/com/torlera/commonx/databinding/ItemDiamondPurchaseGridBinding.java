/*
 * Holds typed references into the item_diamond_purchase_grid layout: a FrameLayout root with an
 * item frame, a price group and count, price and remark texts. Callers get a holder from inflate,
 * which inflates the layout and then calls bind. bind can also be used directly on a tree that
 * already exists. bind checks the five children in field order and stops at the first one it
 * cannot find. That view's resource name goes into a NullPointerException, so a partial holder is
 * never returned.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemDiamondPurchaseGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemFrame;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final TextView purchaseCount;

  @NonNull
  public final TextView purchasePrice;

  @NonNull
  public final TextView purchaseRemark;

  private ItemDiamondPurchaseGridBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemFrame, @NonNull LinearLayout priceGroup,
      @NonNull TextView purchaseCount, @NonNull TextView purchasePrice,
      @NonNull TextView purchaseRemark) {
    this.rootView = rootView;
    this.itemFrame = itemFrame;
    this.priceGroup = priceGroup;
    this.purchaseCount = purchaseCount;
    this.purchasePrice = purchasePrice;
    this.purchaseRemark = purchaseRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondPurchaseGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondPurchaseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to build layout params. It is added afterwards so that the
    // value handed to bind is the new root, not the parent.
    View root = inflater.inflate(R.layout.item_diamond_purchase_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondPurchaseGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so the failure path after the block always reports the
    // view whose lookup returned null. If item_frame and purchase_remark are both absent, only
    // item_frame is named.
    missingId: {
      id = R.id.item_frame;
      LinearLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.price_group;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.purchase_count;
      TextView purchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCount == null) {
        break missingId;
      }

      id = R.id.purchase_price;
      TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.purchase_remark;
      TextView purchaseRemark = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRemark == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout root to be a
      // FrameLayout.
      return new ItemDiamondPurchaseGridBinding((FrameLayout) rootView, itemFrame, priceGroup,
          purchaseCount, purchasePrice, purchaseRemark);
    }
    // The numeric id is turned into its resource name, so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
