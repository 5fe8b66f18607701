/*
 * Binds the item_item_view layout, a LinearLayout root with hint, name, price and VIP-price texts,
 * an image, and two nested groups, to final typed fields. inflate builds the tree and delegates to
 * bind. bind looks up the seven children one after another and builds the holder only when every
 * lookup returns a view. On the first miss it stops and throws with that view's resource name, so
 * callers never get a holder with null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHint;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemVipPrice;

  @NonNull
  public final ImageView player;

  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final LinearLayout vipGroup;

  private ItemItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHint,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemVipPrice,
      @NonNull ImageView player, @NonNull LinearLayout priceGroup, @NonNull LinearLayout vipGroup) {
    this.rootView = rootView;
    this.itemHint = itemHint;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemVipPrice = itemVipPrice;
    this.player = player;
    this.priceGroup = priceGroup;
    this.vipGroup = vipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach the view itself, since it would then return the parent and bind
    // would look for the children in the wrong tree. The manual addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned just before each lookup, so after a break it names the view that failed.
    // For example, a layout lacking both item_price and vip_group reports item_price, the earlier
    // of the two.
    missingId: {
      id = R.id.item_hint;
      TextView itemHint = ViewBindings.findChildViewById(rootView, id);
      if (itemHint == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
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

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // price_group and vip_group are nested containers. They are looked up by id from the root,
      // like the text views, not through each other.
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

      // Reached only after all seven lookups succeed. The root must be a LinearLayout for this
      // cast to pass.
      return new ItemItemViewBinding((LinearLayout) rootView, itemHint, itemName, itemPrice,
          itemVipPrice, player, priceGroup, vipGroup);
    }
    // The int id is mapped back to its resource name so the message tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
