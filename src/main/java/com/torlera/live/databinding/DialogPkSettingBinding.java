/*
 * Binds the dialog_pk_setting layout, whose root is a FrameLayout, to seven typed child view
 * fields. inflate builds the tree and forwards its root to bind, and bind can also be used on a
 * tree inflated elsewhere. Each child is checked before the private constructor runs, so no field
 * is null on a live instance, and the first absent view aborts binding with a NullPointerException
 * naming it.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogPkSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnStartPk;

  @NonNull
  public final ImageView ivBlueTeamCheck;

  @NonNull
  public final ImageView ivRedTeamCheck;

  @NonNull
  public final LinearLayout llTimeSelector;

  /**
   * Only the RecyclerView itself is bound; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView rvAvatarList;

  @NonNull
  public final TextView tvSelectedTime;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private DialogPkSettingBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnStartPk, @NonNull ImageView ivBlueTeamCheck,
      @NonNull ImageView ivRedTeamCheck, @NonNull LinearLayout llTimeSelector,
      @NonNull RecyclerView rvAvatarList, @NonNull TextView tvSelectedTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStartPk = btnStartPk;
    this.ivBlueTeamCheck = ivBlueTeamCheck;
    this.ivRedTeamCheck = ivRedTeamCheck;
    this.llTimeSelector = llTimeSelector;
    this.rvAvatarList = rvAvatarList;
    this.tvSelectedTime = tvSelectedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the FrameLayout root without a cast on the caller's side.
    return rootView;
  }

  @NonNull
  public static DialogPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next step attaches only on request, and then parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogPkSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and id keeps the last attempted id, e.g. btn_cancel present but
    // btn_start_pk absent reports btn_start_pk.
    missingId: {
      id = R.id.btn_cancel;
      // The assignment casts the found view to Button, so a same-id view of another class throws
      // ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start_pk;
      Button btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.iv_blue_team_check;
      ImageView ivBlueTeamCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueTeamCheck == null) {
        break missingId;
      }

      id = R.id.iv_red_team_check;
      ImageView ivRedTeamCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTeamCheck == null) {
        break missingId;
      }

      id = R.id.ll_time_selector;
      LinearLayout llTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelector == null) {
        break missingId;
      }

      id = R.id.rv_avatar_list;
      RecyclerView rvAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarList == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root has another class.
      return new DialogPkSettingBinding((FrameLayout) rootView, btnCancel, btnStartPk,
          ivBlueTeamCheck, ivRedTeamCheck, llTimeSelector, rvAvatarList, tvSelectedTime);
    }
    // Only a break reaches this line, with id set to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
