/*
 * Holds typed references to the views of the view_add_cash_account layout: a DrawableTextView
 * chooser, a confirm TextView, three LinearLayout groups and six EditText fields. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up each required child by ID
 * and throws a NullPointerException naming the first one it cannot find. Callers keep the returned
 * object, reach views through its final fields, and use getRoot to attach the top RelativeLayout
 * or set it as content.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.DrawableTextView;
import com.torlera.main.R;

public final class ViewAddCashAccountBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the same view for this field and for
   * the public root field, so both hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableTextView btnChooseType;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText inputAliAccount;

  @NonNull
  public final EditText inputAliName;

  @NonNull
  public final EditText inputBankAccount;

  @NonNull
  public final EditText inputBankName;

  @NonNull
  public final EditText inputBankUserName;

  @NonNull
  public final LinearLayout inputGroup1;

  @NonNull
  public final LinearLayout inputGroup2;

  @NonNull
  public final LinearLayout inputGroup3;

  @NonNull
  public final EditText inputWxAccount;

  /**
   * Not a child found by ID but the bound root itself, the same RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; no argument can be
   * null at this point.
   */
  private ViewAddCashAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableTextView btnChooseType, @NonNull TextView btnConfirm,
      @NonNull EditText inputAliAccount, @NonNull EditText inputAliName,
      @NonNull EditText inputBankAccount, @NonNull EditText inputBankName,
      @NonNull EditText inputBankUserName, @NonNull LinearLayout inputGroup1,
      @NonNull LinearLayout inputGroup2, @NonNull LinearLayout inputGroup3,
      @NonNull EditText inputWxAccount, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnChooseType = btnChooseType;
    this.btnConfirm = btnConfirm;
    this.inputAliAccount = inputAliAccount;
    this.inputAliName = inputAliName;
    this.inputBankAccount = inputBankAccount;
    this.inputBankName = inputBankName;
    this.inputBankUserName = inputBankUserName;
    this.inputGroup1 = inputGroup1;
    this.inputGroup2 = inputGroup2;
    this.inputGroup3 = inputGroup3;
    this.inputWxAccount = inputWxAccount;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddCashAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddCashAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only so the root's layout params are
    // built for it; attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_add_cash_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddCashAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and a null result breaks out of this labelled block with
    // id still holding the ID that failed. That gives one exit that reports whichever view is
    // missing first in this order. For example, if btn_choose_type is found but btn_confirm is
    // not, id is R.id.btn_confirm when the block ends.
    missingId: {
      id = R.id.btn_choose_type;
      DrawableTextView btnChooseType = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseType == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.input_ali_account;
      EditText inputAliAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputAliAccount == null) {
        break missingId;
      }

      id = R.id.input_ali_name;
      EditText inputAliName = ViewBindings.findChildViewById(rootView, id);
      if (inputAliName == null) {
        break missingId;
      }

      id = R.id.input_bank_account;
      EditText inputBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputBankAccount == null) {
        break missingId;
      }

      id = R.id.input_bank_name;
      EditText inputBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputBankName == null) {
        break missingId;
      }

      id = R.id.input_bank_user_name;
      EditText inputBankUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputBankUserName == null) {
        break missingId;
      }

      id = R.id.input_group_1;
      LinearLayout inputGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup1 == null) {
        break missingId;
      }

      id = R.id.input_group_2;
      LinearLayout inputGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup2 == null) {
        break missingId;
      }

      id = R.id.input_group_3;
      LinearLayout inputGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup3 == null) {
        break missingId;
      }

      id = R.id.input_wx_account;
      EditText inputWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputWxAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout, and that check
      // happens only after all eleven children were found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ViewAddCashAccountBinding((RelativeLayout) rootView, btnChooseType, btnConfirm,
          inputAliAccount, inputAliName, inputBankAccount, inputBankName, inputBankUserName,
          inputGroup1, inputGroup2, inputGroup3, inputWxAccount, root);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
