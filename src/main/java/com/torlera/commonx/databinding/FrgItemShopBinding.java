/*
 * Binds the frg_item_shop layout to typed fields: a RecyclerView, a LinearLayout group and a
 * RichRefreshView under a LinearLayout root. The inflate methods build the tree and hand the root
 * to bind. bind looks up the three ids in order. It returns a binding only when all are present,
 * and otherwise throws with the first missing id.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.RichRefreshView;
import com.torlera.commonx.R;

public final class FrgItemShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView myItemList;

  @NonNull
  public final LinearLayout myListGroup;

  /**
   * Must be declared as RichRefreshView or a subclass in the layout; otherwise bind fails with
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RichRefreshView shopItemList;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FrgItemShopBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView myItemList,
      @NonNull LinearLayout myListGroup, @NonNull RichRefreshView shopItemList) {
    this.rootView = rootView;
    this.myItemList = myItemList;
    this.myListGroup = myListGroup;
    this.shopItemList = shopItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are applied only once it is added
    // with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root the parent's LayoutParams and
    // still returns the layout root for bind.
    View root = inflater.inflate(R.layout.frg_item_shop, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgItemShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // my_item_list is checked first; when it is missing, its id is reported even if the later
      // views are also missing.
      id = R.id.my_item_list;
      RecyclerView myItemList = ViewBindings.findChildViewById(rootView, id);
      if (myItemList == null) {
        break missingId;
      }

      id = R.id.my_list_group;
      LinearLayout myListGroup = ViewBindings.findChildViewById(rootView, id);
      if (myListGroup == null) {
        break missingId;
      }

      id = R.id.shop_item_list;
      RichRefreshView shopItemList = ViewBindings.findChildViewById(rootView, id);
      if (shopItemList == null) {
        break missingId;
      }

      // The cast requires frg_item_shop's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FrgItemShopBinding((LinearLayout) rootView, myItemList, myListGroup, shopItemList);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
