/*
 * Declares the public views and the vm variable for R.layout.frg_user_relation_new: a balance
 * frame with two text views, a header exposed as a LayoutHeaderWhiteBinding, and a refresh list.
 * setVm is left to a subclass. The static inflate and bind overloads all go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent in its place.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserRelationVM;

public abstract class FrgUserRelationNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final ConstraintLayout balanceFrame;

  @NonNull
  public final TextView balanceType;

  @NonNull
  public final LayoutHeaderWhiteBinding headerT;

  @NonNull
  public final CommonRefreshView relationList;

  /**
   * Backing field for getVm, written by the subclass's setVm.
   */
  @Bindable
  protected UserRelationVM mVm;

  /**
   * Called only by subclasses with views they have already located; the first three arguments go
   * to the base class unchanged.
   */
  protected FrgUserRelationNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balance, ConstraintLayout balanceFrame, TextView balanceType,
      LayoutHeaderWhiteBinding headerT, CommonRefreshView relationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.balanceFrame = balanceFrame;
    this.balanceType = balanceType;
    this.headerT = headerT;
    this.relationList = relationList;
  }

  public abstract void setVm(@Nullable UserRelationVM vm);

  @Nullable
  public UserRelationVM getVm() {
    // Null until a vm is set, or after null was set.
    return mVm;
  }

  @NonNull
  public static FrgUserRelationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates frg_user_relation_new into root, attaching it only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<FrgUserRelationNewBinding>inflateInternal(inflater, R.layout.frg_user_relation_new, root, attachToRoot, component);
  }

  @NonNull
  public static FrgUserRelationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached result whose root has no parent-derived layout params.
    return ViewDataBinding.<FrgUserRelationNewBinding>inflateInternal(inflater, R.layout.frg_user_relation_new, null, false, component);
  }

  @NonNull
  public static FrgUserRelationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationNewBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls the inherited static bind that takes the component first. The cast assumes the
    // view came from frg_user_relation_new.
    return (FrgUserRelationNewBinding)bind(component, view, R.layout.frg_user_relation_new);
  }
}
