/*
 * Declares the data binding for the team live income detail layout. It carries the same header,
 * RichRefreshView list and grouping layouts as the live detail binding, but without its search
 * group, inviter text or live-time text, and it shares the TIncomeDetailVM view model type. The
 * static inflate and bind helpers pass R.layout.activity_team_live_income_detail to
 * ViewDataBinding and default to DataBindingUtil's component, and a subclass assigns the fields
 * through the protected constructor.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.RichRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.TIncomeDetailVM;

public abstract class ActivityTeamLiveIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final RichRefreshView liveInfo;

  @NonNull
  public final LinearLayout richGroup;

  @NonNull
  public final LinearLayout titleGroup;

  @NonNull
  public final LinearLayout totalGroup;

  @NonNull
  public final TextView tvTotalIncome;

  @Bindable
  protected TIncomeDetailVM mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views are stored
   * as received, in alphabetical order of field name.
   */
  protected ActivityTeamLiveIncomeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutHeaderWhiteBinding headGroup, RichRefreshView liveInfo,
      LinearLayout richGroup, LinearLayout titleGroup, LinearLayout totalGroup,
      TextView tvTotalIncome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headGroup = headGroup;
    this.liveInfo = liveInfo;
    this.richGroup = richGroup;
    this.titleGroup = titleGroup;
    this.totalGroup = totalGroup;
    this.tvTotalIncome = tvTotalIncome;
  }

  /**
   * The subclass decides whether setting the view model marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable TIncomeDetailVM vm);

  @Nullable
  public TIncomeDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTeamLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument, the default DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityTeamLiveIncomeDetailBinding>inflateInternal(inflater, R.layout.activity_team_live_income_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamLiveIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityTeamLiveIncomeDetailBinding>inflateInternal(inflater, R.layout.activity_team_live_income_detail, null, false, component);
  }

  @NonNull
  public static ActivityTeamLiveIncomeDetailBinding bind(@NonNull View view) {
    // Used when the view tree already exists, with the layout id choosing the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamLiveIncomeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from this layout.
    return (ActivityTeamLiveIncomeDetailBinding)bind(component, view, R.layout.activity_team_live_income_detail);
  }
}
