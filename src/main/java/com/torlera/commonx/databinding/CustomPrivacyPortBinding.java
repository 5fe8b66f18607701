/*
 * Holds typed references to the root LinearLayout, agree button and cancel text of the
 * custom_privacy_port layout. Both inflate overloads end in bind, which finds each child by id and
 * either returns a complete binding or throws NullPointerException naming the first child it could
 * not find.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * @implNote 自定义隐私保护弹窗
 */
public final class CustomPrivacyPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * @implNote 同意按钮
   */
  @NonNull
  public final Button agreeBtn;

  /**
   * @implNote 取消按钮
   */
  @NonNull
  public final TextView tvCancel;

  private CustomPrivacyPortBinding(@NonNull LinearLayout rootView, @NonNull Button agreeBtn,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPrivacyPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPrivacyPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for root; root is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_privacy_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPrivacyPortBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and reaches the throw with id still set to the
    // failed lookup; for example, if agree_btn is found but tv_cancel is not, the message names
    // tv_cancel.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CustomPrivacyPortBinding((LinearLayout) rootView, agreeBtn, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
