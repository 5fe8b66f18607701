/*
 * Declares the binding for the activity_user_relation layout. It exposes the header frame, back
 * button, indicator and pager as final fields and holds a bindable UserRelationVM. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * and overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies setVm.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.MyViewPager;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserRelationVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityUserRelationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headBack;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final MagicIndicator relationIndicator;

  @NonNull
  public final MyViewPager relationPager;

  /**
   * Written by the subclass's setVm and returned by getVm; null until a model is set.
   */
  @Bindable
  protected UserRelationVM mVm;

  protected ActivityUserRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headBack, FrameLayout headerFrame, MagicIndicator relationIndicator,
      MyViewPager relationPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBack = headBack;
    this.headerFrame = headerFrame;
    this.relationIndicator = relationIndicator;
    this.relationPager = relationPager;
  }

  public abstract void setVm(@Nullable UserRelationVM vm);

  @Nullable
  public UserRelationVM getVm() {
    return mVm;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static ActivityUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserRelationBinding>inflateInternal(inflater, R.layout.activity_user_relation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserRelationBinding>inflateInternal(inflater, R.layout.activity_user_relation, null, false, component);
  }

  @NonNull
  public static ActivityUserRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserRelationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserRelationBinding)bind(component, view, R.layout.activity_user_relation);
  }
}
