/*
 * Base binding for the diamond balance screen. It exposes six id-bearing views as public final
 * fields, among them the balance texts and a RecyclerView, and the bindable vm, a DiamondVM whose
 * setter an implementing class supplies. Every static inflate and bind overload resolves to
 * R.layout.activity_diamond. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.DiamondVM;

/**
 * Binding for activity_diamond (data binding, variable vm).
 */
public abstract class ActivityDiamondBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout balanceFrame;

  @NonNull
  public final TextView balanceType;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final RecyclerView diamondList;

  @NonNull
  public final TextView tvDiamondExchange;

  /**
   * getVm returns this field as it stands, so it reads null until an implementation assigns the
   * model.
   */
  @Bindable
  protected DiamondVM mVm;

  protected ActivityDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balance, FrameLayout balanceFrame, TextView balanceType, TextView btnDetail, RecyclerView diamondList, TextView tvDiamondExchange) {
    // _localFieldCount is the number of observable fields the binding tracks, passed on to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.balanceFrame = balanceFrame;
    this.balanceType = balanceType;
    this.btnDetail = btnDetail;
    this.diamondList = diamondList;
    this.tvDiamondExchange = tvDiamondExchange;
  }

  /**
   * getVm reads mVm, so an implementation has to assign mVm here for getVm to return the model.
   */
  public abstract void setVm(@Nullable DiamondVM vm);

  @Nullable
  public DiamondVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and delegates to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_diamond into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityDiamondBinding>inflateInternal(inflater, R.layout.activity_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a binding whose root is not in any view group.
    return ViewDataBinding.<ActivityDiamondBinding>inflateInternal(inflater, R.layout.activity_diamond, null, false, component);
  }

  @NonNull
  public static ActivityDiamondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_diamond.
    return (ActivityDiamondBinding)bind(component, view, R.layout.activity_diamond);
  }
}
