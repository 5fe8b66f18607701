/*
 * Declares the data binding for the second team income layout: final references to its views, a
 * nested binding for the included white header, and the bindable view model field that the
 * concrete subclass sets. The static inflate and bind helpers all pass through ViewDataBinding
 * with R.layout.activity_team_income_2. When no component is passed, they use the default
 * component from DataBindingUtil. The subclass picked for that layout fills every field through
 * the protected constructor.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.TeamIncomeVM;

public abstract class ActivityTeamIncome2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentGroup;

  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final ImageView iconVisible;

  @NonNull
  public final CardView incomeGroup;

  @NonNull
  public final TextView incomeValue;

  @NonNull
  public final LinearLayout incomeVisibleGroup;

  @NonNull
  public final CommonRefreshView memberList;

  @NonNull
  public final RecyclerView missionList;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final View slash;

  @NonNull
  public final LinearLayout titleGroup;

  @Bindable
  protected TeamIncomeVM mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the concrete
   * subclass passes 0. Each view is stored exactly as received, so the subclass decides the order
   * in which slots map onto parameters.
   */
  protected ActivityTeamIncome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentGroup, LayoutHeaderWhiteBinding headGroup, ImageView iconVisible,
      CardView incomeGroup, TextView incomeValue, LinearLayout incomeVisibleGroup,
      CommonRefreshView memberList, RecyclerView missionList, LinearLayout searchBtn, View slash,
      LinearLayout titleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.headGroup = headGroup;
    this.iconVisible = iconVisible;
    this.incomeGroup = incomeGroup;
    this.incomeValue = incomeValue;
    this.incomeVisibleGroup = incomeVisibleGroup;
    this.memberList = memberList;
    this.missionList = missionList;
    this.searchBtn = searchBtn;
    this.slash = slash;
    this.titleGroup = titleGroup;
  }

  /**
   * The subclass decides whether a new view model schedules a rebind; the concrete class sets a
   * dirty bit and requests one.
   */
  public abstract void setVm(@Nullable TeamIncomeVM vm);

  @Nullable
  public TeamIncomeVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTeamIncome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument, the default DataBindingComponent from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamIncome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTeamIncome2Binding>inflateInternal(inflater, R.layout.activity_team_income_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamIncome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamIncome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityTeamIncome2Binding>inflateInternal(inflater, R.layout.activity_team_income_2, null, false, component);
  }

  @NonNull
  public static ActivityTeamIncome2Binding bind(@NonNull View view) {
    // Used when the view tree already exists; the layout id decides which binding class is created
    // for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamIncome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, so the layout id must be the one this class belongs
    // to.
    return (ActivityTeamIncome2Binding)bind(component, view, R.layout.activity_team_income_2);
  }
}
