/*
 * Binds the item_diamond_purchase layout, a card holding a description text and a purchase button,
 * to typed fields. inflate creates the tree and hands its root to bind, which finds describe and
 * then purchase_btn. If either is missing, bind throws and reports that view's resource name.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemDiamondPurchaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final Button purchaseBtn;

  private ItemDiamondPurchaseBinding(@NonNull CardView rootView, @NonNull TextView describe,
      @NonNull Button purchaseBtn) {
    this.rootView = rootView;
    this.describe = describe;
    this.purchaseBtn = purchaseBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attachToRoot false, because the inflater
    // would otherwise return the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_diamond_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block acts as a single exit. Any null lookup jumps past the constructor call
    // with id still naming that view.
    missingId: {
      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      Button purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws before any holder exists.
      return new ItemDiamondPurchaseBinding((CardView) rootView, describe, purchaseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
