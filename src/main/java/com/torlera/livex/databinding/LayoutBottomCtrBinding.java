/*
 * Binds the layout_bottom_ctr layout, a RelativeLayout root with twelve required descendant views.
 * inflate creates the layout and passes its root to bind, which casts the root first and then
 * looks up each child by id in a fixed order. Only when every lookup succeeds does it call the
 * private constructor, so a returned instance has all public fields non-null, and a missing child
 * ends binding with a NullPointerException naming the first absent id.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.livex.R;

public final class LayoutBottomCtrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(); it is the root itself, not a searched child.
   */
  @NonNull
  public final RelativeLayout bottomCtrGroup;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final FrameLayout btnGoods;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final ImageView btnShare;

  /**
   * Found by searching the whole tree under the root, so its parent in the layout plays no part in
   * binding.
   */
  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final LinearLayout groupMic;

  @NonNull
  public final TextView redPoint;

  /**
   * Private, so instances come only from bind, which has already rejected nulls before calling it.
   */
  private LayoutBottomCtrBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomCtrGroup, @NonNull LinearLayout btnChat,
      @NonNull ImageView btnFunction, @NonNull ImageView btnGame, @NonNull ImageView btnGift,
      @NonNull FrameLayout btnGoods, @NonNull ImageView btnMic, @NonNull ImageView btnMsg,
      @NonNull ImageView btnRedPack, @NonNull ImageView btnShare, @NonNull ImageView goodsIcon,
      @NonNull LinearLayout groupMic, @NonNull TextView redPoint) {
    this.rootView = rootView;
    this.bottomCtrGroup = bottomCtrGroup;
    this.btnChat = btnChat;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnGoods = btnGoods;
    this.btnMic = btnMic;
    this.btnMsg = btnMsg;
    this.btnRedPack = btnRedPack;
    this.btnShare = btnShare;
    this.goodsIcon = goodsIcon;
    this.groupMic = groupMic;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCtrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params while root stays
    // the layout's own root. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.layout_bottom_ctr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout; the lookups find views anywhere below it but never
   * the root itself.
   */
  @NonNull
  public static LayoutBottomCtrBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's resource id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child is searched. No id check is needed because the root cannot be missing.
      RelativeLayout bottomCtrGroup = (RelativeLayout) rootView;

      // Example: if btn_gift is missing, btn_chat through btn_game are found, id holds
      // R.id.btn_gift at the break, and btn_goods onward are never looked up.
      id = R.id.btn_chat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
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

      id = R.id.btn_mic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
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

      id = R.id.group_mic;
      LinearLayout groupMic = ViewBindings.findChildViewById(rootView, id);
      if (groupMic == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      return new LayoutBottomCtrBinding((RelativeLayout) rootView, bottomCtrGroup, btnChat,
          btnFunction, btnGame, btnGift, btnGoods, btnMic, btnMsg, btnRedPack, btnShare, goodsIcon,
          groupMic, redPoint);
    }
    // Reached only through a break, with id naming the first missing child; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
