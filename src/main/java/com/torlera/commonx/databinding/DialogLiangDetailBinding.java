/*
 * Binds the dialog_liang_detail layout to typed fields, so callers can reach its views without
 * looking up ids again. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up the nine required child views one after another. It builds the binding only when every
 * one is present, and otherwise throws with the first missing id. Field references are final, so
 * they never change after construction.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * Holds one inflated dialog_liang_detail tree; a fresh instance comes from each inflate or bind
 * call.
 */
public final class DialogLiangDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as CoordinatorLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonBuy;

  @NonNull
  public final TextView currentId;

  @NonNull
  public final TextView currentIdTime;

  @NonNull
  public final ImageView icCoin;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ImageView liangImg;

  @NonNull
  public final TextView liangTxt;

  @NonNull
  public final Button renewBtn;

  @NonNull
  public final TextView validTime;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DialogLiangDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonBuy, @NonNull TextView currentId,
      @NonNull TextView currentIdTime, @NonNull ImageView icCoin, @NonNull TextView itemPrice,
      @NonNull ImageView liangImg, @NonNull TextView liangTxt, @NonNull Button renewBtn,
      @NonNull TextView validTime) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.currentId = currentId;
    this.currentIdTime = currentIdTime;
    this.icCoin = icCoin;
    this.itemPrice = itemPrice;
    this.liangImg = liangImg;
    this.liangTxt = liangTxt;
    this.renewBtn = renewBtn;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so its layout_ attributes
    // take effect only once it is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets LayoutParams generated by
    // the parent but is not added; the inflater then returns the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_liang_detail, parent, false);
    // When attachToParent is true the parent is dereferenced here, so callers must pass a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiangDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup in this fixed order, so when several views are
      // missing only the earliest one is reported; button_buy comes first.
      id = R.id.button_buy;
      LinearLayout buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.current_id;
      TextView currentId = ViewBindings.findChildViewById(rootView, id);
      if (currentId == null) {
        break missingId;
      }

      id = R.id.current_id_time;
      TextView currentIdTime = ViewBindings.findChildViewById(rootView, id);
      if (currentIdTime == null) {
        break missingId;
      }

      id = R.id.ic_coin;
      ImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.liang_img;
      ImageView liangImg = ViewBindings.findChildViewById(rootView, id);
      if (liangImg == null) {
        break missingId;
      }

      id = R.id.liang_txt;
      TextView liangTxt = ViewBindings.findChildViewById(rootView, id);
      if (liangTxt == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      Button renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.valid_time;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new DialogLiangDetailBinding((CoordinatorLayout) rootView, buttonBuy, currentId,
          currentIdTime, icCoin, itemPrice, liangImg, liangTxt, renewBtn, validTime);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
