/*
 * Binds the item_purchase_vip layout: a FrameCheckBox root holding the three TextViews infoLength,
 * infoName and infoPrice. Either inflate overload inflates the tree and calls bind. bind finds the
 * three text views in order and fails on the first absent one, so a returned binding always has
 * every field set. getRoot exposes the FrameCheckBox itself.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.widget.FrameCheckBox;

public final class ItemPurchaseVipBinding implements ViewBinding {
  @NonNull
  private final FrameCheckBox rootView;

  @NonNull
  public final TextView infoLength;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView infoPrice;

  private ItemPurchaseVipBinding(@NonNull FrameCheckBox rootView, @NonNull TextView infoLength,
      @NonNull TextView infoName, @NonNull TextView infoPrice) {
    this.rootView = rootView;
    this.infoLength = infoLength;
    this.infoName = infoName;
    this.infoPrice = infoPrice;
  }

  @Override
  @NonNull
  public FrameCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters. The tree is added to
    // parent only when asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_purchase_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseVipBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. When infoPrice is the one missing, the
    // break leaves id equal to R.id.info_price for the message below.
    missingId: {
      id = R.id.info_length;
      TextView infoLength = ViewBindings.findChildViewById(rootView, id);
      if (infoLength == null) {
        break missingId;
      }
      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }
      id = R.id.info_price;
      TextView infoPrice = ViewBindings.findChildViewById(rootView, id);
      if (infoPrice == null) {
        break missingId;
      }
      // The root must be a FrameCheckBox for this cast to succeed.
      return new ItemPurchaseVipBinding((FrameCheckBox) rootView, infoLength, infoName, infoPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing child leads here, and the exception carries the full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
