/*
 * Gives typed access to the views of the view_live_audience_voice layout: a RelativeLayout root
 * and twelve required child views. inflate creates, and optionally attaches, the tree and hands
 * its root to bind. bind looks each id up in a set order and stops at the first absent one;
 * otherwise it passes all of them to the private constructor. The object holds only final
 * references and does no work after construction.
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

public final class ViewLiveAudienceVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot and set by casting bind's argument, so a root of another class makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id passes; only its presence is
   * checked.
   */
  @NonNull
  public final View btn;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnFirstCharge;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnJoin;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final LinearLayout groupMic;

  @NonNull
  public final TextView redPoint;

  /**
   * Called only from bind, after all twelve lookups have returned non-null views.
   */
  private ViewLiveAudienceVoiceBinding(@NonNull RelativeLayout rootView, @NonNull View btn,
      @NonNull LinearLayout btnChat, @NonNull ImageView btnFace,
      @NonNull ImageView btnFirstCharge, @NonNull ImageView btnFunction,
      @NonNull ImageView btnGame, @NonNull ImageView btnGift, @NonNull ImageView btnJoin,
      @NonNull ImageView btnMic, @NonNull ImageView btnMsg, @NonNull LinearLayout groupMic,
      @NonNull TextView redPoint) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnChat = btnChat;
    this.btnFace = btnFace;
    this.btnFirstCharge = btnFirstCharge;
    this.btnFunction = btnFunction;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnJoin = btnJoin;
    this.btnMic = btnMic;
    this.btnMsg = btnMsg;
    this.groupMic = groupMic;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAudienceVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAudienceVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root, and parent, when given, only
    // supplies layout params. parent must not be null if attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_live_audience_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAudienceVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a search returns null the break leaves id on
    // that view. For example, a missing btn_join is reported even if btn_mic and later views are
    // missing too.
    missingId: {
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      id = R.id.btn_join;
      ImageView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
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

      return new ViewLiveAudienceVoiceBinding((RelativeLayout) rootView, btn, btnChat, btnFace,
          btnFirstCharge, btnFunction, btnGame, btnGift, btnJoin, btnMic, btnMsg, groupMic,
          redPoint);
    }
    // Throws NullPointerException rather than returning null, so callers never get a binding with
    // an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
