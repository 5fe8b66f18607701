/*
 * Binds the dialog_exclusive_room_balance_insufficient layout: a FrameLayout root holding five
 * text views for the balance info, the content, a countdown, cancel and recharge. The two buttons
 * are TextViews rather than Button widgets. Both inflate overloads end in bind, which checks the
 * five children in order. A binding is created only when all are present; the first missing one
 * raises NullPointerException with its resource name.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 * 专属房间 - 余额不足提示对话框
 *
 */
public final class DialogExclusiveRoomBalanceInsufficientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView balanceInfoText;

  /**
   * Typed as TextView, so a Button in the layout with this id would still match, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView contentText;

  /**
   * Only the view is held here; nothing in this class counts down or updates its text.
   */
  @NonNull
  public final TextView countdownText;

  private DialogExclusiveRoomBalanceInsufficientBinding(@NonNull FrameLayout rootView,
      @NonNull TextView balanceInfoText, @NonNull TextView btnCancel,
      @NonNull TextView btnRecharge, @NonNull TextView contentText,
      @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.balanceInfoText = balanceInfoText;
    this.btnCancel = btnCancel;
    this.btnRecharge = btnRecharge;
    this.contentText = contentText;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveRoomBalanceInsufficientBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveRoomBalanceInsufficientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the result is the layout root that bind expects; attaching
    // is handled below.
    View root = inflater.inflate(R.layout.dialog_exclusive_room_balance_insufficient, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveRoomBalanceInsufficientBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order runs balance_info_text, btn_cancel, btn_recharge, content_text,
      // countdown_text, and the first failure ends the search.
      id = R.id.balance_info_text;
      TextView balanceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new DialogExclusiveRoomBalanceInsufficientBinding((FrameLayout) rootView,
          balanceInfoText, btnCancel, btnRecharge, contentText, countdownText);
    }
    // For example, if btn_recharge and countdown_text are both missing, btn_recharge fails first
    // and is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
