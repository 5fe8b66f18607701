/*
 * Binds the dialog_ex_apply_notice_card layout: a RelativeLayout root holding one LinearLayout and
 * four text views for the title, the notice text, confirm and cancel. Inflation, through either
 * overload, feeds the root into bind. bind searches for each child in a fixed order and builds the
 * binding only when every one is found, or else throws NullPointerException naming the first
 * missing id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogExApplyNoticeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, it is set once in the constructor and never null in a
   * binding that bind returns.
   */
  @NonNull
  public final LinearLayout llNotice1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  private DialogExApplyNoticeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNotice1, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llNotice1 = llNotice1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExApplyNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExApplyNoticeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the return value the layout root; attaching to the parent is left to the
    // check below.
    View root = inflater.inflate(R.layout.dialog_ex_apply_notice_card, parent, false);
    if (attachToParent) {
      // This step runs only when attachToParent is true, and then the parent must be non-null or
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExApplyNoticeCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Each lookup sets id before it runs, so whichever lookup fails leaves its own id behind for
      // the error message.
      id = R.id.ll_notice1;
      LinearLayout llNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogExApplyNoticeCardBinding((RelativeLayout) rootView, llNotice1, tvCancel,
          tvConfirm, tvNotice, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If tv_notice is
    // the first missing child, that name is tv_notice's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
