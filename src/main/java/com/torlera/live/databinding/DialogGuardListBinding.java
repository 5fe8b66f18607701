/*
 * Binds the dialog_guard_list layout to typed fields: a bottom RelativeLayout, a buy button, a
 * count TextView, a refresh view and a tip. inflate creates the tree from the resource and
 * delegates to bind. bind resolves the five children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent, so the public fields are never null after
 * construction.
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

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.live.R;

/**
 * Typed references to the views of dialog_guard_list. refreshView is the CommonRefreshView type
 * from com.torlera.common.custom.
 */
public final class DialogGuardListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout, and any other root class
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView guardNum;

  @NonNull
  public final CommonRefreshView refreshView;

  @NonNull
  public final TextView tip;

  private DialogGuardListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull TextView btnBuy, @NonNull TextView guardNum,
      @NonNull CommonRefreshView refreshView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBuy = btnBuy;
    this.guardNum = guardNum;
    this.refreshView = refreshView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root itself only when attachToParent is true. That branch calls
   * addView on parent, so parent must not be null.
   */
  @NonNull
  public static DialogGuardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns any failed lookup into one jump to the error path. id is set before
    // each search so that it identifies the failed view.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.guard_num;
      TextView guardNum = ViewBindings.findChildViewById(rootView, id);
      if (guardNum == null) {
        break missingId;
      }

      // Resolved with the same generic lookup as the platform views; the declared type fixes what
      // the result is cast to.
      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new DialogGuardListBinding((LinearLayout) rootView, bottom, btnBuy, guardNum,
          refreshView, tip);
    }
    // With bottom present but btn_buy missing, id is R.id.btn_buy here, and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
