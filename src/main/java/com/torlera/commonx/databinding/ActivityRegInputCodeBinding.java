/*
 * Binding holder for R.layout.activity_reg_input_code that exposes the phoneNum label, the
 * send-code button and an MNPasswordEditText for the code. It also holds a bindable
 * RegInputCodeVM, which the concrete subclass pushes into those views. The static inflate and bind
 * overloads route through ViewDataBinding and default the binding component when none is passed.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.RegInputCodeVM;

public abstract class ActivityRegInputCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final Button sendCodeBtn;

  /**
   * The concrete binding reads and writes this widget's text through TextViewBindingAdapter, so it
   * is handled as a TextView.
   */
  @NonNull
  public final MNPasswordEditText verifyCode;

  /**
   * Null until setVm runs; getVm returns whatever was last set.
   */
  @Bindable
  protected RegInputCodeVM mVm;

  /**
   * _localFieldCount is the number of LiveData fields the subclass observes, which is two in the
   * concrete binding.
   */
  protected ActivityRegInputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phoneNum, Button sendCodeBtn, MNPasswordEditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneNum = phoneNum;
    this.sendCodeBtn = sendCodeBtn;
    this.verifyCode = verifyCode;
  }

  public abstract void setVm(@Nullable RegInputCodeVM vm);

  @Nullable
  public RegInputCodeVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies DataBindingUtil.getDefaultComponent() before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegInputCodeBinding>inflateInternal(inflater, R.layout.activity_reg_input_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so layout params from a parent are not applied
    // to the root.
    return ViewDataBinding.<ActivityRegInputCodeBinding>inflateInternal(inflater, R.layout.activity_reg_input_code, null, false, component);
  }

  public static ActivityRegInputCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegInputCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegInputCodeBinding)bind(component, view, R.layout.activity_reg_input_code);
  }
}
