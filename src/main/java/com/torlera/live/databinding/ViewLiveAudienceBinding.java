/*
 * Gives typed access to the views of the view_live_audience layout: a LinearLayout root and
 * thirteen required child views of mixed types. inflate creates the tree and delegates to bind.
 * bind resolves each child id in turn and builds the binding only after every one is found, so no
 * instance ever holds a partial set. Callers read the public final fields and reach the tree
 * itself through getRoot.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLiveAudienceBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts its argument to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnFirstCharge;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  /**
   * Typed as FrameLayout, so the view carrying btn_goods in the layout must be a FrameLayout, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnGoods;

  @NonNull
  public final LinearLayout btnLinkMic;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final TextView linkMicTip;

  @NonNull
  public final TextView redPoint;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already null-checked.
   */
  private ViewLiveAudienceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnChat,
      @NonNull ImageView btnFirstCharge, @NonNull ImageView btnFunction,
      @NonNull ImageView btnGame, @NonNull ImageView btnGift, @NonNull FrameLayout btnGoods,
      @NonNull LinearLayout btnLinkMic, @NonNull ImageView btnMsg,
      @NonNull ImageView btnRedPack, @NonNull ImageView btnShare, @NonNull ImageView goodsIcon,
      @NonNull TextView linkMicTip, @NonNull TextView redPoint) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnFirstCharge = btnFirstCharge;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnGoods = btnGoods;
    this.btnLinkMic = btnLinkMic;
    this.btnMsg = btnMsg;
    this.btnRedPack = btnRedPack;
    this.btnShare = btnShare;
    this.goodsIcon = goodsIcon;
    this.linkMicTip = linkMicTip;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not parent. The manual
    // addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAudienceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order and stop at the first miss. For example, with btn_game
    // and btn_share both missing, only btn_game is reported.
    missingId: {
      id = R.id.btn_chat;
      // The target type is inferred from the declaration, so a view found under this id but of
      // another class throws ClassCastException here rather than reaching the null check.
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_first_charge;
      ImageView btnFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstCharge == null) {
        break missingId;
      }

      id = R.id.btn_function;
      ImageView btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btn_game;
      ImageView btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_goods;
      FrameLayout btnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnGoods == null) {
        break missingId;
      }

      id = R.id.btn_link_mic;
      LinearLayout btnLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_red_pack;
      ImageView btnRedPack = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.goods_icon;
      ImageView goodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsIcon == null) {
        break missingId;
      }

      id = R.id.link_mic_tip;
      TextView linkMicTip = ViewBindings.findChildViewById(rootView, id);
      if (linkMicTip == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      return new ViewLiveAudienceBinding((LinearLayout) rootView, btnChat, btnFirstCharge,
          btnFunction, btnGame, btnGift, btnGoods, btnLinkMic, btnMsg, btnRedPack, btnShare,
          goodsIcon, linkMicTip, redPoint);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
