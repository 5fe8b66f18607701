/*
 * Connects the dialog_vip_policy layout to typed view fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each required child by id and gives them, with
 * the root, to the private constructor. bind can also be called directly on a tree that is already
 * inflated. The result holds only final view references, and getRoot returns the CoordinatorLayout
 * at the top of the tree.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.dialog.PolicyWebView;

public final class DialogVipPolicyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final Button rejectBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final PolicyWebView vipWebview;

  private DialogVipPolicyBinding(@NonNull CoordinatorLayout rootView, @NonNull Button agreeBtn,
      @NonNull LinearLayout options, @NonNull Button rejectBtn, @NonNull TextView title,
      @NonNull PolicyWebView vipWebview) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.options = options;
    this.rejectBtn = rejectBtn;
    this.title = title;
    this.vipWebview = vipWebview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout params
    // and the addView below decides attachment; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_vip_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break reports the first missing view in
    // this order: with both title and vip_webview absent, the message names title.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      Button rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_webview;
      PolicyWebView vipWebview = ViewBindings.findChildViewById(rootView, id);
      if (vipWebview == null) {
        break missingId;
      }

      // Binding a tree whose root is not a CoordinatorLayout throws ClassCastException at this
      // cast.
      return new DialogVipPolicyBinding((CoordinatorLayout) rootView, agreeBtn, options, rejectBtn,
          title, vipWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
