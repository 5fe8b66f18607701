/*
 * Gives typed access to the views of the view_live_anchor_voice_v2 layout: a RelativeLayout root
 * and eight required child views. Both inflate overloads build the tree and pass its root to bind.
 * bind looks up every child id in a fixed order and only then calls the private constructor. bind
 * also works on a tree inflated elsewhere. Every field is final, so a binding keeps the same view
 * references for its whole life.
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

public final class ViewLiveAnchorVoiceV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting its argument, so the layout's root must be a
   * RelativeLayout or bind throws ClassCastException.
   */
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
  public final TextView redPoint;

  @NonNull
  public final View tipMicApply;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private ViewLiveAnchorVoiceV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnChat, @NonNull ImageView btnFunction, @NonNull ImageView btnGift,
      @NonNull ImageView btnMicApply, @NonNull ImageView btnMicControl,
      @NonNull ImageView btnMsg, @NonNull TextView redPoint, @NonNull View tipMicApply) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnFunction = btnFunction;
    this.btnGift = btnGift;
    this.btnMicApply = btnMicApply;
    this.btnMicControl = btnMicControl;
    this.btnMsg = btnMsg;
    this.redPoint = redPoint;
    this.tipMicApply = tipMicApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorVoiceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorVoiceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root instead of parent;
    // parent only lends layout params. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_anchor_voice_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorVoiceV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out leaves id naming the first missing
    // view, and later lookups are skipped.
    missingId: {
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

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tip_mic_apply;
      View tipMicApply = ViewBindings.findChildViewById(rootView, id);
      if (tipMicApply == null) {
        break missingId;
      }

      return new ViewLiveAnchorVoiceV2Binding((RelativeLayout) rootView, btnChat, btnFunction,
          btnGift, btnMicApply, btnMicControl, btnMsg, redPoint, tipMicApply);
    }
    // Example: if btn_mic_apply is absent, the four earlier lookups pass and the message ends with
    // that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
