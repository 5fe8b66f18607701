/*
 * Holds typed references to the views of the withdraw layout, including the balance views, two
 * RecyclerViews and the confirm button, plus the WithdrawVM bound to it. The static inflate and
 * bind overloads all resolve R.layout.activity_withdraw through ViewDataBinding. Those without a
 * component argument pass DataBindingUtil's default one. setVm is left to the concrete subclass,
 * which also supplies every view through the protected constructor.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.WithdrawVM;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView amountGroup;

  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout balanceFrame;

  @NonNull
  public final TextView balanceType;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView withdrawHint;

  @NonNull
  public final RecyclerView withdrawList;

  /**
   * Set by the subclass's setVm and returned by getVm; it stays null until a model is set.
   */
  @Bindable
  protected WithdrawVM mVm;

  /**
   * The fields are final and non-null, so the caller must pass each view from the same inflated
   * hierarchy.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView amountGroup, TextView balance, FrameLayout balanceFrame, TextView balanceType,
      Button confirmBtn, TextView withdrawHint, RecyclerView withdrawList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountGroup = amountGroup;
    this.balance = balance;
    this.balanceFrame = balanceFrame;
    this.balanceType = balanceType;
    this.confirmBtn = confirmBtn;
    this.withdrawHint = withdrawHint;
    this.withdrawList = withdrawList;
  }

  /**
   * Each implementation decides whether setting the model marks the binding dirty and refreshes
   * the views.
   */
  public abstract void setVm(@Nullable WithdrawVM vm);

  @Nullable
  public WithdrawVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated layout is added to root only when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }
}
