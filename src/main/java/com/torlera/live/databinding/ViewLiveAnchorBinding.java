/*
 * Binds the view_live_anchor layout under a LinearLayout root. It holds twelve child views: a
 * RelativeLayout control group, LinearLayout and ImageView buttons, and TextViews for a close-game
 * button, a link-mic tip and a red point. inflate hands the layout root to bind. bind resolves
 * each child by id in field order and constructs the binding only after all twelve are found. Any
 * absent id stops the process with an exception naming that id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLiveAnchorBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the binding keeps no other state beyond these final view references.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomCtrGroup;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final TextView btnCloseGame;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final LinearLayout btnLinkMic;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final ImageView btnPk;

  @NonNull
  public final ImageView btnShop;

  @NonNull
  public final ImageView linkMicIcon;

  @NonNull
  public final TextView linkMicTip;

  @NonNull
  public final TextView redPoint;

  /**
   * Only bind calls this constructor, and only after every argument has been found, so no field is
   * ever null.
   */
  private ViewLiveAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomCtrGroup, @NonNull LinearLayout btnChat,
      @NonNull TextView btnCloseGame, @NonNull ImageView btnFunction,
      @NonNull LinearLayout btnLinkMic, @NonNull ImageView btnMic, @NonNull ImageView btnMsg,
      @NonNull ImageView btnPk, @NonNull ImageView btnShop, @NonNull ImageView linkMicIcon,
      @NonNull TextView linkMicTip, @NonNull TextView redPoint) {
    this.rootView = rootView;
    this.bottomCtrGroup = bottomCtrGroup;
    this.btnChat = btnChat;
    this.btnCloseGame = btnCloseGame;
    this.btnFunction = btnFunction;
    this.btnLinkMic = btnLinkMic;
    this.btnMic = btnMic;
    this.btnMsg = btnMsg;
    this.btnPk = btnPk;
    this.btnShop = btnShop;
    this.linkMicIcon = linkMicIcon;
    this.linkMicTip = linkMicTip;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which is what bind expects, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.view_live_anchor, parent, false);
    // Attaching is a separate step and calls addView on parent directly, so parent must be
    // non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups form a chain that stops at the first missing view. If btn_pk is absent,
    // bottom_ctr_group through btn_msg (seven views) are found and then dropped, and the error
    // names btn_pk.
    missingId: {
      id = R.id.bottom_ctr_group;
      RelativeLayout bottomCtrGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtrGroup == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      // The result is cast to the local's type, so a view of another type under this id throws
      // ClassCastException, not the missing-id error.
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_close_game;
      TextView btnCloseGame = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseGame == null) {
        break missingId;
      }

      id = R.id.btn_function;
      ImageView btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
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
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_pk;
      ImageView btnPk = ViewBindings.findChildViewById(rootView, id);
      if (btnPk == null) {
        break missingId;
      }

      id = R.id.btn_shop;
      ImageView btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.link_mic_icon;
      ImageView linkMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkMicIcon == null) {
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

      // Reached only when all twelve lookups succeeded. The root must also be a LinearLayout, or
      // this cast throws.
      return new ViewLiveAnchorBinding((LinearLayout) rootView, bottomCtrGroup, btnChat,
          btnCloseGame, btnFunction, btnLinkMic, btnMic, btnMsg, btnPk, btnShop, linkMicIcon,
          linkMicTip, redPoint);
    }
    // id holds the id of the failed lookup; its resource name goes into the message so the absent
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
