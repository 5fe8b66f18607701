/*
 * Holds typed references to the views of the newer withdraw layout and to the WithdrawNewVM bound
 * to it. The views include a balance area, several text views, an image, two RecyclerViews, the
 * confirm button and an included white header. Every static inflate and bind overload resolves
 * R.layout.activity_withdraw_new through ViewDataBinding, adding DataBindingUtil's default
 * component when none is given. The concrete subclass supplies setVm and passes every view,
 * already resolved, to the protected constructor.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.WithdrawNewVM;

public abstract class ActivityWithdrawNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView amountGroup;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Unlike the other fields, this one is a nested binding for the included header layout, so the
   * header's own views are reached through it rather than directly from this class.
   */
  @NonNull
  public final LayoutHeaderWhiteBinding title;

  @NonNull
  public final TextView tvAgreeLiveProtocol;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceT;

  @NonNull
  public final TextView tvCashRecord;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvWithdrawAccount;

  @NonNull
  public final TextView tvWithdrawAccountT;

  @NonNull
  public final TextView tvWithdrawTimes;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final TextView withdrawHint;

  @NonNull
  public final RecyclerView withdrawList;

  /**
   * Written by the subclass's setVm and read by getVm; it stays null until a model is set.
   */
  @Bindable
  protected WithdrawNewVM mVm;

  /**
   * The title argument must already be a binding over the included header view. All fields are
   * final, so each argument must come from the same inflated hierarchy.
   */
  protected ActivityWithdrawNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView amountGroup, ConstraintLayout clBalance, Button confirmBtn, ImageView imgCheck,
      LayoutHeaderWhiteBinding title, TextView tvAgreeLiveProtocol, TextView tvBalance,
      TextView tvBalanceT, TextView tvCashRecord, TextView tvChangeAccount,
      TextView tvWithdrawAccount, TextView tvWithdrawAccountT, TextView tvWithdrawTimes, View vBg,
      TextView withdrawHint, RecyclerView withdrawList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountGroup = amountGroup;
    this.clBalance = clBalance;
    this.confirmBtn = confirmBtn;
    this.imgCheck = imgCheck;
    this.title = title;
    this.tvAgreeLiveProtocol = tvAgreeLiveProtocol;
    this.tvBalance = tvBalance;
    this.tvBalanceT = tvBalanceT;
    this.tvCashRecord = tvCashRecord;
    this.tvChangeAccount = tvChangeAccount;
    this.tvWithdrawAccount = tvWithdrawAccount;
    this.tvWithdrawAccountT = tvWithdrawAccountT;
    this.tvWithdrawTimes = tvWithdrawTimes;
    this.vBg = vBg;
    this.withdrawHint = withdrawHint;
    this.withdrawList = withdrawList;
  }

  public abstract void setVm(@Nullable WithdrawNewVM vm);

  @Nullable
  public WithdrawNewVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated hierarchy is added to root only when attachToRoot is true and root is non-null;
    // otherwise root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityWithdrawNewBinding>inflateInternal(inflater, R.layout.activity_withdraw_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawNewBinding>inflateInternal(inflater, R.layout.activity_withdraw_new, null, false, component);
  }

  public static ActivityWithdrawNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_withdraw_new, and the result is cast to this
    // class's type.
    return (ActivityWithdrawNewBinding)bind(component, view, R.layout.activity_withdraw_new);
  }
}
