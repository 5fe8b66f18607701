/*
 * Declares the data-binding class for the activity_guard layout: public final fields for its
 * views, a bindable GuardViewModel held in mVm, and static factories. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with the activity_guard layout id, and both bind overloads
 * end in ViewDataBinding.bind with the same id; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so storing the model and any rebinding
 * are left to the concrete subclass.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.GuardViewModel;

public abstract class ActivityGuardBinding extends ViewDataBinding {
  /**
   * The fields ending in 1, 2 and 3 form three parallel sets (avatar, sex icon, guard icon, name,
   * number and moreyLayout), one set per numbered group in the layout.
   */
  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  /**
   * Binding of an included layout rather than a plain view; the subclass builds it from the
   * include's root view, or passes null when that slot is empty.
   */
  @NonNull
  public final LayoutHeaderBinding headGroup;

  @NonNull
  public final ImageView imgGuard1;

  @NonNull
  public final ImageView imgGuard2;

  @NonNull
  public final ImageView imgGuard3;

  @NonNull
  public final ImageView imgSex1;

  @NonNull
  public final ImageView imgSex2;

  @NonNull
  public final ImageView imgSex3;

  @NonNull
  public final ImageView ivGuardianSwitch;

  @NonNull
  public final LinearLayout llGuardianSwitch;

  @NonNull
  public final LinearLayout moreyLayout1;

  @NonNull
  public final LinearLayout moreyLayout2;

  @NonNull
  public final LinearLayout moreyLayout3;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @Bindable
  protected GuardViewModel mVm;

  protected ActivityGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar1, AvatarView avatar2, AvatarView avatar3, LayoutHeaderBinding headGroup,
      ImageView imgGuard1, ImageView imgGuard2, ImageView imgGuard3, ImageView imgSex1,
      ImageView imgSex2, ImageView imgSex3, ImageView ivGuardianSwitch,
      LinearLayout llGuardianSwitch, LinearLayout moreyLayout1, LinearLayout moreyLayout2,
      LinearLayout moreyLayout3, RecyclerView rcv, TextView tvName1, TextView tvName2,
      TextView tvName3, TextView tvNum1, TextView tvNum2, TextView tvNum3) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.headGroup = headGroup;
    this.imgGuard1 = imgGuard1;
    this.imgGuard2 = imgGuard2;
    this.imgGuard3 = imgGuard3;
    this.imgSex1 = imgSex1;
    this.imgSex2 = imgSex2;
    this.imgSex3 = imgSex3;
    this.ivGuardianSwitch = ivGuardianSwitch;
    this.llGuardianSwitch = llGuardianSwitch;
    this.moreyLayout1 = moreyLayout1;
    this.moreyLayout2 = moreyLayout2;
    this.moreyLayout3 = moreyLayout3;
    this.rcv = rcv;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
  }

  public abstract void setVm(@Nullable GuardViewModel vm);

  @Nullable
  public GuardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<ActivityGuardBinding>inflateInternal(inflater, R.layout.activity_guard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached and no parent's layout params are
    // applied.
    return ViewDataBinding.<ActivityGuardBinding>inflateInternal(inflater, R.layout.activity_guard, null, false, component);
  }

  public static ActivityGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_guard layout.
    return (ActivityGuardBinding)bind(component, view, R.layout.activity_guard);
  }
}
