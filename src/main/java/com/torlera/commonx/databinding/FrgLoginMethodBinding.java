/*
 * Gives typed access to the eight required child views of the frg_login_method layout, whose root
 * must be a CoordinatorLayout. They are five image views, a FrameLayout and two LinearLayouts. The
 * inflate overloads create the tree and pass its root to bind. bind checks each id in a fixed
 * order and builds the binding only if all are found. Otherwise it throws with the first missing
 * id, so an instance never holds a missing view.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class FrgLoginMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Shares the id close_btn with the purchase dialog binding, but each binding searches only under
   * its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout fTitle;

  /**
   * The three log image views, like the others here, are all required; the layout must declare
   * each one or bind throws.
   */
  @NonNull
  public final ImageView logDouyin;

  @NonNull
  public final ImageView logPhone;

  @NonNull
  public final ImageView logWechat;

  @NonNull
  public final LinearLayout methods;

  /**
   * A LinearLayout distinct from readPolicyBtn, which is an ImageView; they are bound under
   * different ids.
   */
  @NonNull
  public final LinearLayout readPolicy;

  @NonNull
  public final ImageView readPolicyBtn;

  /**
   * Private, so every instance comes from bind after all eight lookups succeed.
   */
  private FrgLoginMethodBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView closeBtn,
      @NonNull FrameLayout fTitle, @NonNull ImageView logDouyin, @NonNull ImageView logPhone,
      @NonNull ImageView logWechat, @NonNull LinearLayout methods, @NonNull LinearLayout readPolicy,
      @NonNull ImageView readPolicyBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.fTitle = fTitle;
    this.logDouyin = logDouyin;
    this.logPhone = logPhone;
    this.logWechat = logWechat;
    this.methods = methods;
    this.readPolicy = readPolicy;
    this.readPolicyBtn = readPolicyBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root given to bind; this is the view that callers display.
    return rootView;
  }

  @NonNull
  public static FrgLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so attaching and layout params are up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's root instead of the parent; the parent
    // still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.frg_login_method, parent, false);
    // When true, the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLoginMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The eight lookups run in this order, from close_btn to read_policy_btn, and only the first
      // failure is reported.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.f_title;
      FrameLayout fTitle = ViewBindings.findChildViewById(rootView, id);
      if (fTitle == null) {
        break missingId;
      }

      id = R.id.log_douyin;
      ImageView logDouyin = ViewBindings.findChildViewById(rootView, id);
      if (logDouyin == null) {
        break missingId;
      }

      id = R.id.log_phone;
      ImageView logPhone = ViewBindings.findChildViewById(rootView, id);
      if (logPhone == null) {
        break missingId;
      }

      id = R.id.log_wechat;
      ImageView logWechat = ViewBindings.findChildViewById(rootView, id);
      if (logWechat == null) {
        break missingId;
      }

      id = R.id.methods;
      LinearLayout methods = ViewBindings.findChildViewById(rootView, id);
      if (methods == null) {
        break missingId;
      }

      id = R.id.read_policy;
      LinearLayout readPolicy = ViewBindings.findChildViewById(rootView, id);
      if (readPolicy == null) {
        break missingId;
      }

      id = R.id.read_policy_btn;
      ImageView readPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (readPolicyBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException if frg_login_method's root is not a CoordinatorLayout, even
      // when all eight children were found.
      return new FrgLoginMethodBinding((CoordinatorLayout) rootView, closeBtn, fTitle, logDouyin,
          logPhone, logWechat, methods, readPolicy, readPolicyBtn);
    }
    // Reached only by a break; id names the lookup that returned null, in full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
