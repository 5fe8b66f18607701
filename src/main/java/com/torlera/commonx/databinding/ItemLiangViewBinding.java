/*
 * Gives typed access to the item_liang_view layout: a LinearLayout root holding two CardViews,
 * equipped and item images, name, period, price and VIP-price texts, and price and VIP groups. The
 * inflate overloads inflate the layout and then call bind. bind can also wrap a tree that already
 * exists. bind resolves the ten children in a fixed order and returns a holder only when every one
 * is present. On the first miss it throws a NullPointerException carrying that view's resource
 * name.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemLiangViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * card and itemPeriodGroup are both CardView children of the root, told apart only by id: card
   * uses card, and itemPeriodGroup uses item_period_group.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView equippedIcon;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPeriod;

  @NonNull
  public final CardView itemPeriodGroup;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemVipPrice;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final LinearLayout vipGroup;

  private ItemLiangViewBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull ImageView equippedIcon, @NonNull ImageView itemImg, @NonNull TextView itemName,
      @NonNull TextView itemPeriod, @NonNull CardView itemPeriodGroup, @NonNull TextView itemPrice,
      @NonNull TextView itemVipPrice, @NonNull LinearLayout priceGroup,
      @NonNull LinearLayout vipGroup) {
    this.rootView = rootView;
    this.card = card;
    this.equippedIcon = equippedIcon;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.itemPeriod = itemPeriod;
    this.itemPeriodGroup = itemPeriodGroup;
    this.itemPrice = itemPrice;
    this.itemVipPrice = itemVipPrice;
    this.priceGroup = priceGroup;
    this.vipGroup = vipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiangViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiangViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, so bind gets the
    // new root rather than the parent, which the inflater would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.item_liang_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiangViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so when a break runs, id is the view that was not found. If
    // item_name and vip_group are both missing, the message names item_name, since it comes
    // earlier.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.equipped_icon;
      ImageView equippedIcon = ViewBindings.findChildViewById(rootView, id);
      if (equippedIcon == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_period;
      TextView itemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriod == null) {
        break missingId;
      }

      // Looked up by id like the rest, even though it is a CardView; it is not reached through
      // card.
      id = R.id.item_period_group;
      CardView itemPeriodGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriodGroup == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_vip_price;
      TextView itemVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPrice == null) {
        break missingId;
      }

      id = R.id.price_group;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.vip_group;
      LinearLayout vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      // Built only once all ten children are found. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemLiangViewBinding((LinearLayout) rootView, card, equippedIcon, itemImg, itemName,
          itemPeriod, itemPeriodGroup, itemPrice, itemVipPrice, priceGroup, vipGroup);
    }
    // The failing id is mapped back to its resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
