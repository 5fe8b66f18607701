/*
 * Declares the public views and the vm variable for R.layout.frg_user_relation on top of the
 * data-binding base class, and leaves setVm to a subclass. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * overloads without a component fill it in from DataBindingUtil.getDefaultComponent. The header is
 * exposed as its own LayoutHeaderWhiteBinding rather than as a raw view.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserRelationVM;

public abstract class FrgUserRelationBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderWhiteBinding headerT;

  @NonNull
  public final CommonRefreshView relationList;

  @NonNull
  public final EditText search;

  @NonNull
  public final FrameLayout searchGroup;

  @NonNull
  public final LinearLayout searchHint;

  /**
   * Backing field that getVm reads; the subclass's setVm writes it.
   */
  @Bindable
  protected UserRelationVM mVm;

  /**
   * Only subclasses call this, passing views they have already located; the first three arguments
   * go straight to the base class.
   */
  protected FrgUserRelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderWhiteBinding headerT, CommonRefreshView relationList, EditText search,
      FrameLayout searchGroup, LinearLayout searchHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerT = headerT;
    this.relationList = relationList;
    this.search = search;
    this.searchGroup = searchGroup;
    this.searchHint = searchHint;
  }

  public abstract void setVm(@Nullable UserRelationVM vm);

  @Nullable
  public UserRelationVM getVm() {
    // Returns null until a vm has been set, or after null was set.
    return mVm;
  }

  @NonNull
  public static FrgUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates frg_user_relation into root, attaching it only when attachToRoot is
    // true, and returns the resulting binding typed as this class.
    return ViewDataBinding.<FrgUserRelationBinding>inflateInternal(inflater, R.layout.frg_user_relation, root, attachToRoot, component);
  }

  @NonNull
  public static FrgUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached and its root has no parent-derived
    // layout params.
    return ViewDataBinding.<FrgUserRelationBinding>inflateInternal(inflater, R.layout.frg_user_relation, null, false, component);
  }

  @NonNull
  public static FrgUserRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgUserRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls the inherited static bind that takes the component first, not this two-argument
    // overload. The cast assumes the view was inflated from frg_user_relation.
    return (FrgUserRelationBinding)bind(component, view, R.layout.frg_user_relation);
  }
}
