/*
 * Declares the typed binding for the activity_diamond_new layout: four view references, a
 * DiamondNewVM variable, and static factories that either inflate that layout or wrap an already
 * inflated view. A subclass supplies setVm, and getVm reads the field that subclass writes. Every
 * factory ends in inflateInternal or bind with R.layout.activity_diamond_new. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.DiamondNewVM;

/**
 * Binding for activity_diamond_new (data binding, variable vm).
 */
public abstract class ActivityDiamondNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final RecyclerView diamondList;

  @NonNull
  public final TextView myDiamond;

  @Bindable
  protected DiamondNewVM mVm;

  /**
   * The views arrive in parameter order, so a subclass's super call must cast its bindings slots
   * in this same order. Each reference is final and is set once here.
   */
  protected ActivityDiamondNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balance, TextView btnDetail, RecyclerView diamondList, TextView myDiamond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.btnDetail = btnDetail;
    this.diamondList = diamondList;
    this.myDiamond = myDiamond;
  }

  /**
   * An implementation stores the vm, marks it dirty and schedules a rebind. Passing null is
   * allowed.
   */
  public abstract void setVm(@Nullable DiamondNewVM vm);

  @Nullable
  public DiamondNewVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDiamondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only to
    // size the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the one the layout's id resolves to. It is cast to this type by the
    // type parameter.
    return ViewDataBinding.<ActivityDiamondNewBinding>inflateInternal(inflater, R.layout.activity_diamond_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiamondNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller has to add the returned root view
    // itself.
    return ViewDataBinding.<ActivityDiamondNewBinding>inflateInternal(inflater, R.layout.activity_diamond_new, null, false, component);
  }

  @NonNull
  public static ActivityDiamondNewBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated activity_diamond_new. Otherwise the cast
    // on the result fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiamondNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDiamondNewBinding)bind(component, view, R.layout.activity_diamond_new);
  }
}
