/*
 * Binds a layout with a LinearLayout root and nineteen required views beneath it, of mixed types:
 * LinearLayouts, FrameLayouts, ImageViews, TextViews and one plain View. inflate builds the tree
 * unattached, attaches it on request and passes it to bind. bind looks the views up one by one in
 * a fixed order and either returns a binding with every field set or throws, naming the first ID
 * it could not find. Fields are final and public, assigned once in the private constructor, which
 * only bind calls.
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

public final class ViewMultiAnchorBottomV2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCtrGroup;

  @NonNull
  public final ImageView btnAuction;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final ImageView btnMicApply;

  @NonNull
  public final ImageView btnMicControl;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final TextView btnOrderList;

  @NonNull
  public final FrameLayout btnOrderSong;

  @NonNull
  public final FrameLayout btnPk;

  @NonNull
  public final ImageView btnPkIcon;

  @NonNull
  public final TextView btnRoomRule;

  @NonNull
  public final TextView redPoint;

  /**
   * Typed as plain View, so the layout may use any view class for this ID; code needing a subtype
   * must cast itself.
   */
  @NonNull
  public final View tipMicApply;

  @NonNull
  public final LinearLayout voiceMicContainer;

  private ViewMultiAnchorBottomV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCtrGroup, @NonNull ImageView btnAuction,
      @NonNull LinearLayout btnChat, @NonNull FrameLayout btnContainer,
      @NonNull ImageView btnFunction, @NonNull ImageView btnGame, @NonNull ImageView btnGift,
      @NonNull ImageView btnMic, @NonNull ImageView btnMicApply, @NonNull ImageView btnMicControl,
      @NonNull ImageView btnMsg, @NonNull TextView btnOrderList,
      @NonNull FrameLayout btnOrderSong, @NonNull FrameLayout btnPk, @NonNull ImageView btnPkIcon,
      @NonNull TextView btnRoomRule, @NonNull TextView redPoint, @NonNull View tipMicApply,
      @NonNull LinearLayout voiceMicContainer) {
    this.rootView = rootView;
    this.bottomCtrGroup = bottomCtrGroup;
    this.btnAuction = btnAuction;
    this.btnChat = btnChat;
    this.btnContainer = btnContainer;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnMic = btnMic;
    this.btnMicApply = btnMicApply;
    this.btnMicControl = btnMicControl;
    this.btnMsg = btnMsg;
    this.btnOrderList = btnOrderList;
    this.btnOrderSong = btnOrderSong;
    this.btnPk = btnPk;
    this.btnPkIcon = btnPkIcon;
    this.btnRoomRule = btnRoomRule;
    this.redPoint = redPoint;
    this.tipMicApply = tipMicApply;
    this.voiceMicContainer = voiceMicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiAnchorBottomV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiAnchorBottomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true, parent must be non-null or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_multi_anchor_bottom_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiAnchorBottomV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming that view, so lookup order decides the report: if
    // both btn_gift and btn_mic are missing, the error names btn_gift because it is checked first.
    missingId: {
      id = R.id.bottom_ctr_group;
      // findChildViewById is generic, so the declared type of the variable drives the cast; a view
      // with this ID but another class throws ClassCastException here rather than returning null.
      LinearLayout bottomCtrGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtrGroup == null) {
        break missingId;
      }

      id = R.id.btn_auction;
      ImageView btnAuction = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btn_mic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_mic_apply;
      ImageView btnMicApply = ViewBindings.findChildViewById(rootView, id);
      if (btnMicApply == null) {
        break missingId;
      }

      id = R.id.btn_mic_control;
      ImageView btnMicControl = ViewBindings.findChildViewById(rootView, id);
      if (btnMicControl == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_order_list;
      // Field types follow the layout's view classes, not the ID prefix: btn_order_list is a
      // TextView, while btn_pk and btn_order_song are FrameLayouts.
      TextView btnOrderList = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderList == null) {
        break missingId;
      }

      id = R.id.btn_order_song;
      FrameLayout btnOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSong == null) {
        break missingId;
      }

      id = R.id.btn_pk;
      FrameLayout btnPk = ViewBindings.findChildViewById(rootView, id);
      if (btnPk == null) {
        break missingId;
      }

      id = R.id.btn_pk_icon;
      ImageView btnPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnPkIcon == null) {
        break missingId;
      }

      id = R.id.btn_room_rule;
      TextView btnRoomRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomRule == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tip_mic_apply;
      // Assigned to View, so this is the one lookup where no class mismatch can fail.
      View tipMicApply = ViewBindings.findChildViewById(rootView, id);
      if (tipMicApply == null) {
        break missingId;
      }

      id = R.id.voice_mic_container;
      LinearLayout voiceMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceMicContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout and fails with
      // ClassCastException if the layout's root is another class.
      return new ViewMultiAnchorBottomV2Binding((LinearLayout) rootView, bottomCtrGroup, btnAuction,
          btnChat, btnContainer, btnFunction, btnGame, btnGift, btnMic, btnMicApply, btnMicControl,
          btnMsg, btnOrderList, btnOrderSong, btnPk, btnPkIcon, btnRoomRule, redPoint, tipMicApply,
          voiceMicContainer);
    }
    // The numeric ID is turned into its resource name for the message, e.g. a name ending in
    // id/red_point when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
