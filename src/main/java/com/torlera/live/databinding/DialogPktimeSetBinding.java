/*
 * Binds the dialog_pktime_set layout, a FrameLayout root, to six typed child view fields. The
 * inflate overloads create the tree and pass its root to bind, which looks up each child by id and
 * builds the instance only after all six are found. Each public field is therefore non-null once
 * an instance exists; the first absent view aborts binding with a NullPointerException naming it.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogPktimeSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnStartPk;

  @NonNull
  public final LinearLayout llTimePunish;

  @NonNull
  public final LinearLayout llTimeSelector;

  /**
   * Bound from R.id.tv_pinish_time; the field name follows that id as written.
   */
  @NonNull
  public final TextView tvPinishTime;

  @NonNull
  public final TextView tvSelectedTime;

  /**
   * Private; bind is its only caller and supplies views it has already null-checked.
   */
  private DialogPktimeSetBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnStartPk, @NonNull LinearLayout llTimePunish,
      @NonNull LinearLayout llTimeSelector, @NonNull TextView tvPinishTime,
      @NonNull TextView tvSelectedTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStartPk = btnStartPk;
    this.llTimePunish = llTimePunish;
    this.llTimeSelector = llTimeSelector;
    this.tvPinishTime = tvPinishTime;
    this.tvSelectedTime = tvSelectedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPktimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPktimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added below, and a
    // null parent then throws from addView.
    View root = inflater.inflate(R.layout.dialog_pktime_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPktimeSetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so the exception names the first absent view in field order,
    // e.g. a missing ll_time_punish is reported even if tv_selected_time is missing too.
    missingId: {
      id = R.id.btn_cancel;
      // The found view is cast to the local's type, so a view with this id but another class
      // throws ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start_pk;
      Button btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.ll_time_punish;
      LinearLayout llTimePunish = ViewBindings.findChildViewById(rootView, id);
      if (llTimePunish == null) {
        break missingId;
      }

      id = R.id.ll_time_selector;
      LinearLayout llTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelector == null) {
        break missingId;
      }

      id = R.id.tv_pinish_time;
      TextView tvPinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPinishTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout.
      return new DialogPktimeSetBinding((FrameLayout) rootView, btnCancel, btnStartPk,
          llTimePunish, llTimeSelector, tvPinishTime, tvSelectedTime);
    }
    // Only reached via break; the resource name makes the message readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
