/*
 * Typed entry point for the activity_login_method layout. The static inflate and bind methods turn
 * a layout, or a view that is already inflated, into a binding through ViewDataBinding's helpers,
 * and the binding holds one LoginViewModel under the variable vm. Subclasses supply setVm, which
 * stores the model in mVm and schedules a rebind, and getVm reads it back.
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
import com.torlera.commonx.R;
import com.torlera.commonx.activity.LoginViewModel;

/**
 * Binding for activity_login_method (data binding, variable vm).
 */
public abstract class ActivityLoginMethodBinding extends ViewDataBinding {
  /**
   * Only the subclass's setVm writes this field. It stays null until a model is set, and getVm
   * returns whatever was stored last.
   */
  @Bindable
  protected LoginViewModel mVm;

  protected ActivityLoginMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent was registered as the default, which may be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginMethodBinding>inflateInternal(inflater, R.layout.activity_login_method, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return ViewDataBinding.<ActivityLoginMethodBinding>inflateInternal(inflater, R.layout.activity_login_method, null, false, component);
  }

  @NonNull
  public static ActivityLoginMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_login_method layout. The layout id selects which
    // binding class is built, and the result is cast to this type.
    return (ActivityLoginMethodBinding)bind(component, view, R.layout.activity_login_method);
  }
}
