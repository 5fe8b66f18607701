/*
 * Binding holder for R.layout.activity_team_center that exposes the createTeamBtn and susume
 * TextViews, a CommonRefreshView and two FrameLayouts. It also holds a bindable TeamCenterVM,
 * whose application to the views is left to a concrete subclass via setVm. The static inflate and
 * bind overloads delegate to ViewDataBinding and use the default binding component unless one is
 * supplied.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.TeamCenterVM;

public abstract class ActivityTeamCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTeamBtn;

  @NonNull
  public final CommonRefreshView familyList;

  /**
   * headGroup is a plain FrameLayout here, not a nested header binding.
   */
  @NonNull
  public final FrameLayout headGroup;

  @NonNull
  public final TextView susume;

  @NonNull
  public final FrameLayout teamCard;

  /**
   * Set by the subclass's setVm; getVm returns null before that.
   */
  @Bindable
  protected TeamCenterVM mVm;

  /**
   * All views are passed in already resolved; _localFieldCount sizes the base class's
   * observable-field tracking.
   */
  protected ActivityTeamCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTeamBtn, CommonRefreshView familyList, FrameLayout headGroup, TextView susume,
      FrameLayout teamCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTeamBtn = createTeamBtn;
    this.familyList = familyList;
    this.headGroup = headGroup;
    this.susume = susume;
    this.teamCard = teamCard;
  }

  public abstract void setVm(@Nullable TeamCenterVM vm);

  @Nullable
  public TeamCenterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTeamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal applies the caller's root and attach flag when inflating this layout.
    return ViewDataBinding.<ActivityTeamCenterBinding>inflateInternal(inflater, R.layout.activity_team_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityTeamCenterBinding>inflateInternal(inflater, R.layout.activity_team_center, null, false, component);
  }

  public static ActivityTeamCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from activity_team_center; the cast assumes the binding
    // found for it belongs to that layout.
    return (ActivityTeamCenterBinding)bind(component, view, R.layout.activity_team_center);
  }
}
