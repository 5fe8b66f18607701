/*
 * Binds the item_diamond_purchase_new layout, whose root is a FrameCheckBox containing a
 * description and a purchase text. The root is exposed twice: privately as rootView and publicly
 * as fCheck, both pointing at the same object. bind looks up describe, takes the root by cast,
 * then looks up purchase_btn, and throws with the name of the first child it cannot find.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.widget.FrameCheckBox;
import com.torlera.commonx.R;

public final class ItemDiamondPurchaseNewBinding implements ViewBinding {
  @NonNull
  private final FrameCheckBox rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final FrameCheckBox fCheck;

  @NonNull
  public final TextView purchaseBtn;

  private ItemDiamondPurchaseNewBinding(@NonNull FrameCheckBox rootView,
      @NonNull TextView describe, @NonNull FrameCheckBox fCheck, @NonNull TextView purchaseBtn) {
    this.rootView = rootView;
    this.describe = describe;
    this.fCheck = fCheck;
    this.purchaseBtn = purchaseBtn;
  }

  @Override
  @NonNull
  public FrameCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent when asked, so bind receives the new root.
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diamond_purchase_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondPurchaseNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root is taken by
      // cast instead. No id check is needed here, and fCheck is the same object as rootView.
      FrameCheckBox fCheck = (FrameCheckBox) rootView;

      id = R.id.purchase_btn;
      TextView purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      // Both cast uses refer to the same view. If the root is not a FrameCheckBox, the cast throws
      // ClassCastException.
      return new ItemDiamondPurchaseNewBinding((FrameCheckBox) rootView, describe, fCheck,
          purchaseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
