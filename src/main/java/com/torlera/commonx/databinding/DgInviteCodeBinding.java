/*
 * Gives typed access to the invite code input and submit button of the dg_invite_code layout,
 * under a LinearLayout root. inflate creates the view tree and hands it to bind, which looks up
 * both children in order and returns the binding only when both exist; otherwise it throws
 * NullPointerException carrying the resource name of the missing id.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * @implNote 填写邀请码
 */
public final class DgInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * @implNote 邀请码输入框
   */
  @NonNull
  public final EditText inviteCode;

  /**
   * @implNote 确定按钮
   */
  @NonNull
  public final Button submitBtn;

  private DgInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText inviteCode,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.inviteCode = inviteCode;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding root to it happens separately, and
    // only when asked.
    View root = inflater.inflate(R.layout.dg_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgInviteCodeBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, invite_code then submit_btn, so when both are missing the
    // error names invite_code, since the first break stops the search.
    missingId: {
      id = R.id.invite_code;
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DgInviteCodeBinding((LinearLayout) rootView, inviteCode, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
