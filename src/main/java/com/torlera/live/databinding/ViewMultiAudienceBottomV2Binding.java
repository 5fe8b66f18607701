/*
 * Holds typed references to the root LinearLayout of the view_multi_audience_bottom_v2 layout and
 * to 24 named views inside it, so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree from the layout resource and hands its root to bind; callers can
 * also pass an already inflated root straight to bind. bind resolves every child by id in a fixed
 * order. It either returns a binding with all fields set or throws NullPointerException naming the
 * first id it could not find. Every field is final and set once in the private constructor.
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

public final class ViewMultiAudienceBottomV2Binding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot. bind casts its argument to LinearLayout
   * only after every child lookup succeeds, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to a view inside rootView's tree and is non-null in any binding
   * bind returns, because bind throws rather than passing a missing view to the constructor.
   */
  @NonNull
  public final LinearLayout bottomCtrGroup;

  @NonNull
  public final LinearLayout btnAuction;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final LinearLayout btnFunction;

  @NonNull
  public final LinearLayout btnGame;

  @NonNull
  public final LinearLayout btnGift;

  @NonNull
  public final FrameLayout btnGoods;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final LinearLayout btnLinkMic;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final LinearLayout btnMsg;

  @NonNull
  public final TextView btnOrderList;

  @NonNull
  public final TextView btnOrderSong;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final TextView btnRoomRule;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final LinearLayout groupMic;

  @NonNull
  public final TextView linkMicTip;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final TextView redPoint;

  @NonNull
  public final LinearLayout voiceMicContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewMultiAudienceBottomV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCtrGroup, @NonNull LinearLayout btnAuction,
      @NonNull LinearLayout btnChat, @NonNull FrameLayout btnContainer, @NonNull ImageView btnFace,
      @NonNull LinearLayout btnFunction, @NonNull LinearLayout btnGame,
      @NonNull LinearLayout btnGift, @NonNull FrameLayout btnGoods, @NonNull TextView btnJoin,
      @NonNull LinearLayout btnLinkMic, @NonNull ImageView btnMic, @NonNull LinearLayout btnMsg,
      @NonNull TextView btnOrderList, @NonNull TextView btnOrderSong, @NonNull ImageView btnRedPack,
      @NonNull TextView btnRoomRule, @NonNull ImageView btnShare, @NonNull ImageView goodsIcon,
      @NonNull LinearLayout groupMic, @NonNull TextView linkMicTip, @NonNull LinearLayout llJoin,
      @NonNull TextView redPoint, @NonNull LinearLayout voiceMicContainer) {
    this.rootView = rootView;
    this.bottomCtrGroup = bottomCtrGroup;
    this.btnAuction = btnAuction;
    this.btnChat = btnChat;
    this.btnContainer = btnContainer;
    this.btnFace = btnFace;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnGoods = btnGoods;
    this.btnJoin = btnJoin;
    this.btnLinkMic = btnLinkMic;
    this.btnMic = btnMic;
    this.btnMsg = btnMsg;
    this.btnOrderList = btnOrderList;
    this.btnOrderSong = btnOrderSong;
    this.btnRedPack = btnRedPack;
    this.btnRoomRule = btnRoomRule;
    this.btnShare = btnShare;
    this.goodsIcon = goodsIcon;
    this.groupMic = groupMic;
    this.linkMicTip = linkMicTip;
    this.llJoin = llJoin;
    this.redPoint = redPoint;
    this.voiceMicContainer = voiceMicContainer;
  }

  /**
   * Returns the same root instance bind received, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ViewMultiAudienceBottomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiAudienceBottomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent. Passing parent still lets LayoutInflater create LayoutParams suited to it.
    View root = inflater.inflate(R.layout.view_multi_audience_bottom_v2, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 24 child views below rootView by id, in the order the fields are declared, and
   * builds the binding only if every lookup finds a view. rootView must therefore hold every id
   * this layout defines.
   */
  @NonNull
  public static ViewMultiAudienceBottomV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then holds that view's ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return at its end, so
    // the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that after a break it still names the lookup that failed.
      // For example, if bottom_ctr_group and btn_auction are found but btn_chat is not, id stays
      // R.id.btn_chat and the message names btn_chat.
      id = R.id.bottom_ctr_group;
      LinearLayout bottomCtrGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtrGroup == null) {
        break missingId;
      }

      id = R.id.btn_auction;
      LinearLayout btnAuction = ViewBindings.findChildViewById(rootView, id);
      if (btnAuction == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_function;
      LinearLayout btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btn_game;
      LinearLayout btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      LinearLayout btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_goods;
      FrameLayout btnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnGoods == null) {
        break missingId;
      }

      id = R.id.btn_join;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_link_mic;
      LinearLayout btnLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      LinearLayout btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_order_list;
      TextView btnOrderList = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderList == null) {
        break missingId;
      }

      id = R.id.btn_order_song;
      TextView btnOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSong == null) {
        break missingId;
      }

      id = R.id.btn_red_pack;
      ImageView btnRedPack = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPack == null) {
        break missingId;
      }

      id = R.id.btn_room_rule;
      TextView btnRoomRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomRule == null) {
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

      id = R.id.link_mic_tip;
      TextView linkMicTip = ViewBindings.findChildViewById(rootView, id);
      if (linkMicTip == null) {
        break missingId;
      }

      id = R.id.ll_join;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.voice_mic_container;
      LinearLayout voiceMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceMicContainer == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view. Argument order must match the
      // constructor's parameters, and many of them share a type, so two swapped LinearLayout
      // arguments would go unnoticed.
      return new ViewMultiAudienceBottomV2Binding((LinearLayout) rootView, bottomCtrGroup,
          btnAuction, btnChat, btnContainer, btnFace, btnFunction, btnGame, btnGift, btnGoods,
          btnJoin, btnLinkMic, btnMic, btnMsg, btnOrderList, btnOrderSong, btnRedPack, btnRoomRule,
          btnShare, goodsIcon, groupMic, linkMicTip, llJoin, redPoint, voiceMicContainer);
    }
    // getResourceName turns the int id into its full resource name in package:id/entry form, and
    // the exception message is built from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
