/*
 * Wraps the view tree of the view_multi_audience_bottom_with_game layout. It gives typed, final
 * references to its 22 named child views and to the root LinearLayout. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * routes end in bind, which looks up every child by id and only then builds an instance through
 * the private constructor. A failed lookup stops the build and throws an exception naming the
 * missing id, so a binding never holds a null view.
 */
package com.torlera.livex.databinding;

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

import com.torlera.livex.R;

/**
 * All fields are final and assigned exactly once, in the constructor, so an instance keeps the
 * same view references for its whole life.
 */
public final class ViewMultiAudienceBottomWithGameBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind gets it by casting the view it is given, so the
   * layout's top element has to be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field from here on holds the child found under the matching id in bind, for
   * example bottomCtrGroup under R.id.bottom_ctr_group; the NonNull marks hold because bind throws
   * before construction if any lookup returns null.
   */
  @NonNull
  public final LinearLayout bottomCtrGroup;

  @NonNull
  public final LinearLayout btnAuction;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final LinearLayout btnFunction;

  @NonNull
  public final LinearLayout btnGame;

  @NonNull
  public final FrameLayout btnGameContainer;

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

  /**
   * Private, so instances come only from bind (directly or through inflate), which calls it only
   * after all 22 lookups have succeeded; it just stores the references.
   */
  private ViewMultiAudienceBottomWithGameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCtrGroup, @NonNull LinearLayout btnAuction,
      @NonNull LinearLayout btnChat, @NonNull ImageView btnFace,
      @NonNull LinearLayout btnFunction, @NonNull LinearLayout btnGame,
      @NonNull FrameLayout btnGameContainer, @NonNull LinearLayout btnGift,
      @NonNull FrameLayout btnGoods, @NonNull TextView btnJoin, @NonNull LinearLayout btnLinkMic,
      @NonNull ImageView btnMic, @NonNull LinearLayout btnMsg, @NonNull TextView btnOrderList,
      @NonNull ImageView btnRedPack, @NonNull TextView btnRoomRule, @NonNull ImageView btnShare,
      @NonNull ImageView goodsIcon, @NonNull LinearLayout groupMic, @NonNull TextView linkMicTip,
      @NonNull LinearLayout llJoin, @NonNull TextView redPoint) {
    this.rootView = rootView;
    this.bottomCtrGroup = bottomCtrGroup;
    this.btnAuction = btnAuction;
    this.btnChat = btnChat;
    this.btnFace = btnFace;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGameContainer = btnGameContainer;
    this.btnGift = btnGift;
    this.btnGoods = btnGoods;
    this.btnJoin = btnJoin;
    this.btnLinkMic = btnLinkMic;
    this.btnMic = btnMic;
    this.btnMsg = btnMsg;
    this.btnOrderList = btnOrderList;
    this.btnRedPack = btnRedPack;
    this.btnRoomRule = btnRoomRule;
    this.btnShare = btnShare;
    this.goodsIcon = goodsIcon;
    this.groupMic = groupMic;
    this.linkMicTip = linkMicTip;
    this.llJoin = llJoin;
    this.redPoint = redPoint;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and the view is left detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewMultiAudienceBottomWithGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiAudienceBottomWithGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attachToParent false: the inflater then uses parent only to
    // build the root's layout parameters, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_multi_audience_bottom_with_game, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required id fails exactly as
    // a direct bind call would.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout with all 22 ids among its descendants;
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static ViewMultiAudienceBottomWithGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the single throw
    // below, with id still holding the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if several ids are absent only
      // the first one in this sequence is reported.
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

      id = R.id.btn_game_container;
      FrameLayout btnGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnGameContainer == null) {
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

      // Reached only when all 22 views were found; the cast of rootView is the one check here that
      // is not made by id.
      return new ViewMultiAudienceBottomWithGameBinding((LinearLayout) rootView, bottomCtrGroup,
          btnAuction, btnChat, btnFace, btnFunction, btnGame, btnGameContainer, btnGift, btnGoods,
          btnJoin, btnLinkMic, btnMic, btnMsg, btnOrderList, btnRedPack, btnRoomRule, btnShare,
          goodsIcon, groupMic, linkMicTip, llJoin, redPoint);
    }
    // Only reached through a break. If btn_chat is absent, id still holds R.id.btn_chat, and
    // getResourceName turns it into the full package:type/entry name ending in id/btn_chat, which
    // the message below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
