/*
 * Typed entry point for activity_my_team, exposing eleven child views (ten TextViews and one
 * ImageView) as public final fields and one MyTeamVM under the variable vm. The static inflate and
 * bind methods create the binding through ViewDataBinding helpers. The protected constructor
 * receives the views already resolved from the layout, subclasses supply setVm, and getVm returns
 * the stored model.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.MyTeamVM;

/**
 * Binding for activity_my_team (data binding, variable vm).
 */
public abstract class ActivityMyTeamBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnJoinApproval;

  @NonNull
  public final TextView btnQuitApproval;

  @NonNull
  public final TextView btnQuitTeam;

  @NonNull
  public final TextView btnTeamBonus;

  @NonNull
  public final TextView teamBrief;

  @NonNull
  public final TextView teamId;

  @NonNull
  public final ImageView teamImg;

  @NonNull
  public final TextView teamMaster;

  @NonNull
  public final TextView teamMember;

  @NonNull
  public final TextView teamMemberCount;

  @NonNull
  public final TextView teamName;

  /**
   * Null until setVm runs in the subclass; getVm returns the last model stored here.
   */
  @Bindable
  protected MyTeamVM mVm;

  /**
   * Views arrive in the same order as the fields are declared. Most share the TextView type, so
   * passing them in another order still compiles but attaches the wrong widget to a name.
   */
  protected ActivityMyTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnJoinApproval, TextView btnQuitApproval, TextView btnQuitTeam, TextView btnTeamBonus, TextView teamBrief, TextView teamId, ImageView teamImg, TextView teamMaster, TextView teamMember, TextView teamMemberCount, TextView teamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinApproval = btnJoinApproval;
    this.btnQuitApproval = btnQuitApproval;
    this.btnQuitTeam = btnQuitTeam;
    this.btnTeamBonus = btnTeamBonus;
    this.teamBrief = teamBrief;
    this.teamId = teamId;
    this.teamImg = teamImg;
    this.teamMaster = teamMaster;
    this.teamMember = teamMember;
    this.teamMemberCount = teamMemberCount;
    this.teamName = teamName;
  }

  public abstract void setVm(@Nullable MyTeamVM vm);

  @Nullable
  public MyTeamVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the registered default DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component passed here is used for this one binding instead of the default.
    return ViewDataBinding.<ActivityMyTeamBinding>inflateInternal(inflater, R.layout.activity_my_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ActivityMyTeamBinding>inflateInternal(inflater, R.layout.activity_my_team, null, false, component);
  }

  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Only works on the root view of an activity_my_team layout. The layout id picks the binding
    // class, and the result is cast to this type.
    return (ActivityMyTeamBinding)bind(component, view, R.layout.activity_my_team);
  }
}
