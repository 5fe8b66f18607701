/*
 * Declares the data-binding class for the activity_item_shop layout, exposing a ViewPager and a
 * MagicIndicator plus a bindable UserItemVM in mVm. All inflate overloads reach
 * ViewDataBinding.inflateInternal with the activity_item_shop layout id and both bind overloads
 * reach ViewDataBinding.bind with it, using DataBindingUtil.getDefaultComponent() when no
 * component is passed; setVm is abstract and is implemented by a subclass.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserItemVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityItemShopBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager itemShopPager;

  @NonNull
  public final MagicIndicator itemTypeIndicator;

  /**
   * Written by the subclass's setVm; getVm returns it unchanged.
   */
  @Bindable
  protected UserItemVM mVm;

  protected ActivityItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager itemShopPager, MagicIndicator itemTypeIndicator) {
    // _localFieldCount is the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShopPager = itemShopPager;
    this.itemTypeIndicator = itemTypeIndicator;
  }

  public abstract void setVm(@Nullable UserItemVM vm);

  @Nullable
  public UserItemVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityItemShopBinding>inflateInternal(inflater, R.layout.activity_item_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root view is left detached.
    return ViewDataBinding.<ActivityItemShopBinding>inflateInternal(inflater, R.layout.activity_item_shop, null, false, component);
  }

  public static ActivityItemShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItemShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_item_shop layout.
    return (ActivityItemShopBinding)bind(component, view, R.layout.activity_item_shop);
  }
}
