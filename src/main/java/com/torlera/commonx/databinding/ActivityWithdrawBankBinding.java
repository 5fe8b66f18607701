/*
 * Holds typed references to the views of the bank-card withdraw layout and to the
 * WithdrawBankCardVM bound to it. It also offers factory methods that either inflate that layout
 * or wrap a view already inflated from it. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.activity_withdraw_bank. The short overloads only add DataBindingUtil's default
 * component. The concrete subclass supplies setVm and fills the view fields through the protected
 * constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.WithdrawBankCardVM;

public abstract class ActivityWithdrawBankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCard;

  @NonNull
  public final LinearLayout bankCardGroup;

  @NonNull
  public final RecyclerView bankCardList;

  @NonNull
  public final LinearLayout confirmArea;

  @NonNull
  public final LinearLayout noCardGroup;

  @NonNull
  public final Button withdrawBtn;

  @NonNull
  public final TextView withdrawHint;

  @NonNull
  public final TextView withdrawTips;

  /**
   * Last value given to setVm, read back through getVm, and null until a model is set. This class
   * never writes it; only the subclass does.
   */
  @Bindable
  protected WithdrawBankCardVM mVm;

  /**
   * Each view argument must already be resolved from the same inflated hierarchy, because the
   * fields are final and cannot be swapped later. _localFieldCount tells the superclass how many
   * observable fields to track.
   */
  protected ActivityWithdrawBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCard, LinearLayout bankCardGroup, RecyclerView bankCardList,
      LinearLayout confirmArea, LinearLayout noCardGroup, Button withdrawBtn,
      TextView withdrawHint, TextView withdrawTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCard = addCard;
    this.bankCardGroup = bankCardGroup;
    this.bankCardList = bankCardList;
    this.confirmArea = confirmArea;
    this.noCardGroup = noCardGroup;
    this.withdrawBtn = withdrawBtn;
    this.withdrawHint = withdrawHint;
    this.withdrawTips = withdrawTips;
  }

  public abstract void setVm(@Nullable WithdrawBankCardVM vm);

  @Nullable
  public WithdrawBankCardVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWithdrawBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. When attachToRoot is true and root is non-null, the inflated
    // layout is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBankBinding>inflateInternal(inflater, R.layout.activity_withdraw_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is unattached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityWithdrawBankBinding>inflateInternal(inflater, R.layout.activity_withdraw_bank, null, false, component);
  }

  public static ActivityWithdrawBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWithdrawBankBinding)bind(component, view, R.layout.activity_withdraw_bank);
  }
}
