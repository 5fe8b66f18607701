/*
 * Declares the data binding for the team live detail layout. It holds the included white header, a
 * RichRefreshView list, the grouping layouts and three summary text views, plus the
 * TIncomeDetailVM field. The static inflate and bind helpers pass
 * R.layout.activity_team_live_detail to ViewDataBinding and fall back to DataBindingUtil's default
 * component. The concrete subclass for that layout assigns every field through the protected
 * constructor.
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

public abstract class ActivityTeamLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final RichRefreshView liveInfo;

  @NonNull
  public final LinearLayout richGroup;

  @NonNull
  public final LinearLayout searchGroup;

  @NonNull
  public final LinearLayout titleGroup;

  @NonNull
  public final LinearLayout totalGroup;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalLiveTime;

  /**
   * ActivityTeamLiveIncomeDetailBinding also declares a field of this view model type; here the
   * subclass's setVm writes it and getVm reads it.
   */
  @Bindable
  protected TIncomeDetailVM mVm;

  /**
   * The view parameters follow the alphabetical order of the field names, so the subclass passes
   * slot 7 (tvInviter) before slots 5 and 6.
   */
  protected ActivityTeamLiveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutHeaderWhiteBinding headGroup, RichRefreshView liveInfo,
      LinearLayout richGroup, LinearLayout searchGroup, LinearLayout titleGroup,
      LinearLayout totalGroup, TextView tvInviter, TextView tvTotalIncome,
      TextView tvTotalLiveTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headGroup = headGroup;
    this.liveInfo = liveInfo;
    this.richGroup = richGroup;
    this.searchGroup = searchGroup;
    this.titleGroup = titleGroup;
    this.totalGroup = totalGroup;
    this.tvInviter = tvInviter;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalLiveTime = tvTotalLiveTime;
  }

  /**
   * The concrete subclass only stores the view model, because no expression in this layout reads
   * it.
   */
  public abstract void setVm(@Nullable TIncomeDetailVM vm);

  @Nullable
  public TIncomeDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument, the default DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityTeamLiveDetailBinding>inflateInternal(inflater, R.layout.activity_team_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, detached.
    return ViewDataBinding.<ActivityTeamLiveDetailBinding>inflateInternal(inflater, R.layout.activity_team_live_detail, null, false, component);
  }

  @NonNull
  public static ActivityTeamLiveDetailBinding bind(@NonNull View view) {
    // Used when the view tree already exists; the layout id chooses the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (ActivityTeamLiveDetailBinding)bind(component, view, R.layout.activity_team_live_detail);
  }
}
