/*
 * Binding holder for R.layout.activity_realname that keeps the six ID-bearing views as public
 * final fields, plus a bindable RealNameVM. Applying that view model to the views is left to a
 * concrete subclass through setVm. Every static inflate and bind overload ends in ViewDataBinding,
 * either inflating the layout or wrapping a view that is already inflated. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.RealNameVM;

public abstract class ActivityRealnameBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputIdNo;

  @NonNull
  public final EditText inputRealName;

  @NonNull
  public final LinearLayout policyGroup;

  @NonNull
  public final ImageView readPolicyBtn;

  @NonNull
  public final TextView realNamePolicy;

  @NonNull
  public final Button sendCodeBtn;

  /**
   * Written only by the subclass's setVm, so getVm returns null until a view model has been set.
   */
  @Bindable
  protected RealNameVM mVm;

  /**
   * The subclass passes the views in already resolved; _localFieldCount tells ViewDataBinding how
   * many observable fields it must track for rebinding.
   */
  protected ActivityRealnameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputIdNo, EditText inputRealName, LinearLayout policyGroup, ImageView readPolicyBtn,
      TextView realNamePolicy, Button sendCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputIdNo = inputIdNo;
    this.inputRealName = inputRealName;
    this.policyGroup = policyGroup;
    this.readPolicyBtn = readPolicyBtn;
    this.realNamePolicy = realNamePolicy;
    this.sendCodeBtn = sendCodeBtn;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable RealNameVM vm);

  @Nullable
  public RealNameVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding tied to the resulting root view.
    return ViewDataBinding.<ActivityRealnameBinding>inflateInternal(inflater, R.layout.activity_realname, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealnameBinding>inflateInternal(inflater, R.layout.activity_realname, null, false, component);
  }

  public static ActivityRealnameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealnameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout ID on the given view, and the cast relies
    // on that view coming from activity_realname.
    return (ActivityRealnameBinding)bind(component, view, R.layout.activity_realname);
  }
}
