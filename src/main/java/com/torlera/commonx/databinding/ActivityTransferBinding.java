/*
 * Declares the abstract data binding for the transfer layout. It exposes its view pager and
 * indicator and a bindable CommonModel that a concrete subclass sets through setVm. Every inflate
 * and bind overload resolves to the same layout id; the overloads without a component pass
 * DataBindingUtil's default component, and the deprecated ones take it explicitly.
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
import com.torlera.commonx.common.CommonModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager transferPager;

  @NonNull
  public final MagicIndicator transferTypeIndicator;

  /**
   * Protected so the concrete subclass can assign it; getVm returns null until a model is set.
   */
  @Bindable
  protected CommonModel mVm;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields this binding
   * tracks.
   */
  protected ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager transferPager, MagicIndicator transferTypeIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transferPager = transferPager;
    this.transferTypeIndicator = transferTypeIndicator;
  }

  public abstract void setVm(@Nullable CommonModel vm);

  @Nullable
  public CommonModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_transfer and returns the binding for it, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTransferBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The three-argument bind resolves to ViewDataBinding's static method with this layout id, and
    // its result is cast to this type.
    return (ActivityTransferBinding)bind(bindingComponent, view, R.layout.activity_transfer);
  }
}
