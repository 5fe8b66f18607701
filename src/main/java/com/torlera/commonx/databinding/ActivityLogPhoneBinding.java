/*
 * Declares the typed binding for the activity_log_phone layout. It holds five view references — a
 * clear-text image, the phone number EditText, the policy text and checkbox, and a login TextView
 * — plus a LogPhoneViewModel variable. A subclass implements setVm and writes mVm, which getVm
 * returns. Each static factory inflates or binds R.layout.activity_log_phone. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.LogPhoneViewModel;

/**
 * Binding for activity_log_phone (data binding, variable vm).
 */
public abstract class ActivityLogPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearTextBtn;

  @NonNull
  public final EditText inputPhoneNum;

  @NonNull
  public final TextView readPolicy;

  @NonNull
  public final CheckBox readPolicyBtn;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LogPhoneViewModel mVm;

  /**
   * A subclass must pass the views in this parameter order. _localFieldCount sets how many
   * observable slots the base class tracks.
   */
  protected ActivityLogPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearTextBtn, EditText inputPhoneNum, TextView readPolicy, CheckBox readPolicyBtn, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearTextBtn = clearTextBtn;
    this.inputPhoneNum = inputPhoneNum;
    this.readPolicy = readPolicy;
    this.readPolicyBtn = readPolicyBtn;
    this.tvLogin = tvLogin;
  }

  /**
   * Implementations accept null. In that case the phone field is not linked to any LiveData, and
   * the button and checkbox lose their listeners.
   */
  public abstract void setVm(@Nullable LogPhoneViewModel vm);

  @Nullable
  public LogPhoneViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type parameter casts the result, so the layout id must resolve to this binding.
    return ViewDataBinding.<ActivityLogPhoneBinding>inflateInternal(inflater, R.layout.activity_log_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<ActivityLogPhoneBinding>inflateInternal(inflater, R.layout.activity_log_phone, null, false, component);
  }

  @NonNull
  public static ActivityLogPhoneBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated activity_log_phone.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the layout id maps to another binding type.
    return (ActivityLogPhoneBinding)bind(component, view, R.layout.activity_log_phone);
  }
}
