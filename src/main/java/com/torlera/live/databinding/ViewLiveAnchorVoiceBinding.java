/*
 * Binds the view_live_anchor_voice layout under a RelativeLayout root. It holds nine children:
 * several ImageView buttons, a LinearLayout chat button, two TextViews and a plain View marker.
 * inflate produces the layout and passes its root to bind. bind resolves the children in field
 * order, then casts the root and builds the binding. The first id not found ends in a
 * NullPointerException naming it.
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

public final class ViewLiveAnchorVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnMicApply;

  @NonNull
  public final ImageView btnMicControl;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final TextView btnRoomRule;

  @NonNull
  public final TextView redPoint;

  /**
   * Typed as plain View, so any widget under tip_mic_apply is accepted without a type check beyond
   * View.
   */
  @NonNull
  public final View tipMicApply;

  private ViewLiveAnchorVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnChat, @NonNull ImageView btnFunction, @NonNull ImageView btnGift,
      @NonNull ImageView btnMicApply, @NonNull ImageView btnMicControl, @NonNull ImageView btnMsg,
      @NonNull TextView btnRoomRule, @NonNull TextView redPoint, @NonNull View tipMicApply) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnFunction = btnFunction;
    this.btnGift = btnGift;
    this.btnMicApply = btnMicApply;
    this.btnMicControl = btnMicControl;
    this.btnMsg = btnMsg;
    this.btnRoomRule = btnRoomRule;
    this.redPoint = redPoint;
    this.tipMicApply = tipMicApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached, and parent only supplies layout params. Attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_anchor_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order, each ending the block if its view is absent. If btn_gift is
    // missing, btn_chat and btn_function are found, the break leaves id as R.id.btn_gift, and the
    // remaining six are never searched.
    missingId: {
      id = R.id.btn_chat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_function;
      // The found view is cast to ImageView for this variable, so a differently typed view under
      // btn_function throws ClassCastException.
      ImageView btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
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
      // Unlike the other lookups, this one narrows only to View, so it can fail only through
      // absence and never through a wrong widget type.
      View tipMicApply = ViewBindings.findChildViewById(rootView, id);
      if (tipMicApply == null) {
        break missingId;
      }

      // All nine children are present at this point. The cast requires the layout root to be a
      // RelativeLayout.
      return new ViewLiveAnchorVoiceBinding((RelativeLayout) rootView, btnChat, btnFunction, btnGift,
          btnMicApply, btnMicControl, btnMsg, btnRoomRule, redPoint, tipMicApply);
    }
    // Resolves the failing id's resource name for the message. No binding is created, so callers
    // never see a partly filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
