/*
 * Binds the dialog_daily_task layout, whose FrameLayout root also serves as btnClose, with a
 * RecyclerView and a tip text view found by id. Each inflate overload passes the inflated root to
 * bind. bind looks up only the two children, so only their ids can be reported as missing in the
 * NullPointerException it throws.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 * 每日任务
 *
 */
public final class DialogDailyTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so click handling or visibility changes on one apply to
   * the other.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tip;

  private DialogDailyTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; adding it to the parent is a
    // separate step.
    View root = inflater.inflate(R.layout.dialog_daily_task, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The root itself serves as the close button.
      FrameLayout btnClose = (FrameLayout) rootView;

      // id is first assigned here, and a value is set before each break, so the error path never
      // reads an unset id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as btnClose.
      return new DialogDailyTaskBinding((FrameLayout) rootView, btnClose, recyclerView, tip);
    }
    // If both children are absent, recyclerView is checked first, so it is the id that is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
