/*
 * Connects the frg_share_method layout, rooted in a CoordinatorLayout, to seven typed child views.
 * inflate creates the tree and sends its root to bind. bind finds each child by id in a fixed
 * order, throws on the first one absent, and otherwise gives the root and children to the private
 * constructor. The object keeps only final view references and registers no listeners, so
 * behaviour for each view is attached by whatever code holds the binding.
 */
package com.torlera.common.databinding;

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

import com.torlera.common.R;

public final class FrgShareMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout fTitle;

  @NonNull
  public final LinearLayout methodCopy;

  @NonNull
  public final LinearLayout methodImg;

  @NonNull
  public final LinearLayout methodWechat;

  @NonNull
  public final LinearLayout methodWechatCircle;

  @NonNull
  public final LinearLayout methods;

  /**
   * The five LinearLayout parameters share a type, so swapping any of them here or in bind
   * compiles yet binds the wrong view to a field.
   */
  private FrgShareMethodBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView closeBtn,
      @NonNull FrameLayout fTitle, @NonNull LinearLayout methodCopy,
      @NonNull LinearLayout methodImg, @NonNull LinearLayout methodWechat,
      @NonNull LinearLayout methodWechatCircle, @NonNull LinearLayout methods) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.fTitle = fTitle;
    this.methodCopy = methodCopy;
    this.methodImg = methodImg;
    this.methodWechat = methodWechat;
    this.methodWechatCircle = methodWechatCircle;
    this.methods = methods;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgShareMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgShareMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so a parent only supplies layout params; attachToParent true requires a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frg_share_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgShareMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_btn, f_title, then the method ids and methods; id is updated first each
    // time, so with method_img and methods both absent the message names method_img.
    missingId: {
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

      id = R.id.method_copy;
      LinearLayout methodCopy = ViewBindings.findChildViewById(rootView, id);
      if (methodCopy == null) {
        break missingId;
      }

      id = R.id.method_img;
      LinearLayout methodImg = ViewBindings.findChildViewById(rootView, id);
      if (methodImg == null) {
        break missingId;
      }

      id = R.id.method_wechat;
      LinearLayout methodWechat = ViewBindings.findChildViewById(rootView, id);
      if (methodWechat == null) {
        break missingId;
      }

      id = R.id.method_wechat_circle;
      LinearLayout methodWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (methodWechatCircle == null) {
        break missingId;
      }

      id = R.id.methods;
      LinearLayout methods = ViewBindings.findChildViewById(rootView, id);
      if (methods == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException at this cast.
      return new FrgShareMethodBinding((CoordinatorLayout) rootView, closeBtn, fTitle, methodCopy,
          methodImg, methodWechat, methodWechatCircle, methods);
    }
    // getResourceName gives the package-qualified name of the absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
