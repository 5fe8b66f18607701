/*
 * Wraps the login screen's view tree and gives callers typed final references to its child views,
 * so they need no lookups of their own. Either inflate overload inflates R.layout.activity_login
 * and hands the result to bind. bind can also be called directly on a view that was inflated
 * elsewhere. bind searches for each child by ID and checks that the required ones exist. The first
 * required child that is absent stops binding with a NullPointerException naming its ID, so a
 * returned binding has every @NonNull field set, while appIcon, appName and tvResult may be null.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.main.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final RoundedImageView appIcon;

  @Nullable
  public final ImageView appName;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChooseCountry;

  @NonNull
  public final TextView btnForgetPwd;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView btnLoginCheck;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout groupLoginTip;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, cast to LinearLayout and kept as a public field.
   */
  @NonNull
  public final LinearLayout root;

  @Nullable
  public final TextView tvResult;

  /**
   * Private, so instances come only from bind after its checks pass; it stores each reference as
   * given.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @Nullable RoundedImageView appIcon,
      @Nullable ImageView appName, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnChooseCountry, @NonNull TextView btnForgetPwd,
      @NonNull TextView btnLogin, @NonNull ImageView btnLoginCheck, @NonNull TextView btnRegister,
      @NonNull TextView countryCode, @NonNull EditText editPhone, @NonNull EditText editPwd,
      @NonNull FrameLayout flTop, @NonNull LinearLayout groupLoginTip, @NonNull TextView loginTip,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @Nullable TextView tvResult) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.btnBack = btnBack;
    this.btnChooseCountry = btnChooseCountry;
    this.btnForgetPwd = btnForgetPwd;
    this.btnLogin = btnLogin;
    this.btnLoginCheck = btnLoginCheck;
    this.btnRegister = btnRegister;
    this.countryCode = countryCode;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.flTop = flTop;
    this.groupLoginTip = groupLoginTip;
    this.loginTip = loginTip;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to and the view is
    // not attached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater with attach set to false, so parent can shape the root's
    // layout params without the inflater adding the view; attaching is done on the next lines
    // instead, and calling addView there requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest required lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // app_icon, app_name and tv_result are optional and may be null
      RoundedImageView appIcon = ViewBindings.findChildViewById(rootView, R.id.app_icon);

      ImageView appName = ViewBindings.findChildViewById(rootView, R.id.app_name);

      // Each required lookup sets id before searching, and the checks run top to bottom. For
      // example, if btn_back and btn_choose_country are found but btn_forget_pwd is not, the block
      // exits with id = R.id.btn_forget_pwd and no later view is searched.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_choose_country;
      LinearLayout btnChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCountry == null) {
        break missingId;
      }

      id = R.id.btn_forget_pwd;
      TextView btnForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_check;
      ImageView btnLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCheck == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.group_login_tip;
      LinearLayout groupLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginTip == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only after every required child has been found, so a missing child is
      // reported before a wrong root type is; if the top view is not a LinearLayout, it throws
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      TextView tvResult = ViewBindings.findChildViewById(rootView, R.id.tv_result);

      return new ActivityLoginBinding((LinearLayout) rootView, appIcon, appName, btnBack,
          btnChooseCountry, btnForgetPwd, btnLogin, btnLoginCheck, btnRegister, countryCode,
          editPhone, editPwd, flTop, groupLoginTip, loginTip, recyclerView, root, tvResult);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
