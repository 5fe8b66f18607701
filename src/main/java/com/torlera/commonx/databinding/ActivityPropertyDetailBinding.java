/*
 * Typed entry point for activity_property_detail, exposing a single CommonRefreshView as
 * detailList and one PropertyDVM under the variable vm. Static inflate and bind methods build the
 * binding through ViewDataBinding helpers. Subclasses supply setVm, and getVm returns whatever
 * model was stored last.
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
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.PropertyDVM;

/**
 * Binding for activity_property_detail (data binding, variable vm).
 */
public abstract class ActivityPropertyDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonRefreshView detailList;

  /**
   * Null until the subclass's setVm stores a model.
   */
  @Bindable
  protected PropertyDVM mVm;

  protected ActivityPropertyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonRefreshView detailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailList = detailList;
  }

  public abstract void setVm(@Nullable PropertyDVM vm);

  @Nullable
  public PropertyDVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component here is used instead of the default for this single inflation.
    return ViewDataBinding.<ActivityPropertyDetailBinding>inflateInternal(inflater, R.layout.activity_property_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPropertyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller must place the root view in a
    // container.
    return ViewDataBinding.<ActivityPropertyDetailBinding>inflateInternal(inflater, R.layout.activity_property_detail, null, false, component);
  }

  @NonNull
  public static ActivityPropertyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPropertyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view of activity_property_detail is accepted. Its layout id decides the binding
    // class, and the result is cast to this type.
    return (ActivityPropertyDetailBinding)bind(component, view, R.layout.activity_property_detail);
  }
}
