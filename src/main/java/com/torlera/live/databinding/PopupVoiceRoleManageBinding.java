/*
 * Binds three TextViews, btn_dismiss, btn_income_detail and btn_share_setting, from the
 * popup_voice_role_manage layout under a LinearLayout root. The inflate overloads build the layout
 * and pass its root to bind. bind checks the ids in that order and either returns a binding
 * holding all three or throws naming the first one absent. The binding only exposes views; click
 * handling is left to its callers.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class PopupVoiceRoleManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final TextView btnIncomeDetail;

  @NonNull
  public final TextView btnShareSetting;

  private PopupVoiceRoleManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDismiss, @NonNull TextView btnIncomeDetail,
      @NonNull TextView btnShareSetting) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnIncomeDetail = btnIncomeDetail;
    this.btnShareSetting = btnShareSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVoiceRoleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static PopupVoiceRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_voice_role_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVoiceRoleManageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Example: if btn_dismiss exists but btn_income_detail does not, the block exits with id set
    // to R.id.btn_income_detail, and btn_share_setting is never searched.
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_income_detail;
      TextView btnIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomeDetail == null) {
        break missingId;
      }

      id = R.id.btn_share_setting;
      TextView btnShareSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSetting == null) {
        break missingId;
      }

      return new PopupVoiceRoleManageBinding((LinearLayout) rootView, btnDismiss, btnIncomeDetail,
          btnShareSetting);
    }
    // getResourceName yields the package:type/entry name of the id, giving a readable message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
