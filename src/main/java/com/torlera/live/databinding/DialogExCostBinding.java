/*
 * Binds the dialog_ex_cost layout: a RelativeLayout root with a LinearLayout and four text views
 * for the title, the cost, the time and confirm. There is no cancel view in this one. The inflate
 * overloads produce the root and pass it to bind. bind returns a binding only after finding all
 * five children, and otherwise throws NullPointerException naming the first id that failed.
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

/**
 * 费用和时间对话框
 *
 */
public final class DialogExCostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNotice1;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Cost and time are separate text views, so callers fill each one on its own.
   */
  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogExCostBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llNotice1,
      @NonNull TextView tvConfirm, @NonNull TextView tvCost, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llNotice1 = llNotice1;
    this.tvConfirm = tvConfirm;
    this.tvCost = tvCost;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false returns the layout root for bind; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_ex_cost, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExCostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // There are five lookups in a fixed order, and any null result leaves the block with id set
      // to that view's id.
      id = R.id.ll_notice1;
      LinearLayout llNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogExCostBinding((RelativeLayout) rootView, llNotice1, tvConfirm, tvCost,
          tvTime, tvTitle);
    }
    // With ll_notice1 present but tv_cost and tv_time both missing, the search stops at tv_cost,
    // and only tv_cost is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
