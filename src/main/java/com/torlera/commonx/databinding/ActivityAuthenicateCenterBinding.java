/*
 * Holds typed references to the views of the activity_authenicate_center layout. inflate creates
 * the layout and passes its root to bind. bind looks up each child by id and throws, naming the
 * first missing id, before any binding exists. The root LinearLayout is exposed both through
 * getRoot and as the main field.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ActivityAuthenicateCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authPhoneBinding;

  @NonNull
  public final FrameLayout authRealName;

  @NonNull
  public final FrameLayout bindAlipay;

  @NonNull
  public final TextView bindAlipayStatusTxt;

  @NonNull
  public final FrameLayout bindWechat;

  @NonNull
  public final TextView bindWechatStatusTxt;

  @NonNull
  public final ImageView iconAlipay;

  @NonNull
  public final ImageView iconBindPhone;

  @NonNull
  public final ImageView iconRealName;

  @NonNull
  public final ImageView iconWechat;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView phoneStatusTxt;

  @NonNull
  public final TextView realNameStatusTxt;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private ActivityAuthenicateCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authPhoneBinding, @NonNull FrameLayout authRealName,
      @NonNull FrameLayout bindAlipay, @NonNull TextView bindAlipayStatusTxt,
      @NonNull FrameLayout bindWechat, @NonNull TextView bindWechatStatusTxt,
      @NonNull ImageView iconAlipay, @NonNull ImageView iconBindPhone,
      @NonNull ImageView iconRealName, @NonNull ImageView iconWechat, @NonNull LinearLayout main,
      @NonNull TextView phoneStatusTxt, @NonNull TextView realNameStatusTxt,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.authPhoneBinding = authPhoneBinding;
    this.authRealName = authRealName;
    this.bindAlipay = bindAlipay;
    this.bindAlipayStatusTxt = bindAlipayStatusTxt;
    this.bindWechat = bindWechat;
    this.bindWechatStatusTxt = bindWechatStatusTxt;
    this.iconAlipay = iconAlipay;
    this.iconBindPhone = iconBindPhone;
    this.iconRealName = iconRealName;
    this.iconWechat = iconWechat;
    this.main = main;
    this.phoneStatusTxt = phoneStatusTxt;
    this.realNameStatusTxt = realNameStatusTxt;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenicateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenicateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root and not the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_authenicate_center, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenicateCenterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block can name the view that
    // was not found.
    int id;
    // Any break jumps past the return to the exception at the end; only the path where all lookups
    // succeed reaches the constructor.
    missingId: {
      id = R.id.auth_phone_binding;
      // Looks up the view by id below rootView; a null result means the layout has no view with
      // that id.
      LinearLayout authPhoneBinding = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneBinding == null) {
        break missingId;
      }

      id = R.id.auth_real_name;
      FrameLayout authRealName = ViewBindings.findChildViewById(rootView, id);
      if (authRealName == null) {
        break missingId;
      }

      id = R.id.bind_alipay;
      FrameLayout bindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipay == null) {
        break missingId;
      }

      id = R.id.bind_alipay_status_txt;
      TextView bindAlipayStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipayStatusTxt == null) {
        break missingId;
      }

      id = R.id.bind_wechat;
      FrameLayout bindWechat = ViewBindings.findChildViewById(rootView, id);
      if (bindWechat == null) {
        break missingId;
      }

      id = R.id.bind_wechat_status_txt;
      TextView bindWechatStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatStatusTxt == null) {
        break missingId;
      }

      id = R.id.icon_alipay;
      ImageView iconAlipay = ViewBindings.findChildViewById(rootView, id);
      if (iconAlipay == null) {
        break missingId;
      }

      id = R.id.icon_bind_phone;
      ImageView iconBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconBindPhone == null) {
        break missingId;
      }

      id = R.id.icon_real_name;
      ImageView iconRealName = ViewBindings.findChildViewById(rootView, id);
      if (iconRealName == null) {
        break missingId;
      }

      id = R.id.icon_wechat;
      ImageView iconWechat = ViewBindings.findChildViewById(rootView, id);
      if (iconWechat == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone_status_txt;
      TextView phoneStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneStatusTxt == null) {
        break missingId;
      }

      id = R.id.real_name_status_txt;
      TextView realNameStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (realNameStatusTxt == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityAuthenicateCenterBinding((LinearLayout) rootView, authPhoneBinding,
          authRealName, bindAlipay, bindAlipayStatusTxt, bindWechat, bindWechatStatusTxt,
          iconAlipay, iconBindPhone, iconRealName, iconWechat, main, phoneStatusTxt,
          realNameStatusTxt, tvPhone);
    }
    // Turns the numeric id into its resource name (package:type/entry) so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
