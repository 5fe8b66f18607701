/*
 * Base binding for the team creation form. It exposes thirteen id-bearing views as public final
 * fields, four of them EditText inputs, and the bindable vm, a CreateTeamVM whose setter the
 * implementing class supplies. The form's submit button has no id and is not among these fields;
 * ActivityCreateTeamBindingImpl reaches it through its own bindings slot and wires it to vm. Every
 * static inflate and bind overload resolves to R.layout.activity_create_team. The forms without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated forms that
 * take one.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.CreateTeamVM;

/**
 * Binding for activity_create_team (data binding, variable vm).
 */
public abstract class ActivityCreateTeamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addIdBack;

  @NonNull
  public final FrameLayout addIdBackBtn;

  @NonNull
  public final FrameLayout addIdFrontBtn;

  @NonNull
  public final LinearLayout addIdFrontHand;

  @NonNull
  public final ImageView addTeamImg;

  @NonNull
  public final FrameLayout addTeamImgBtn;

  @NonNull
  public final LinearLayout addTeamImgView;

  @NonNull
  public final ImageView idBackHand;

  @NonNull
  public final ImageView idFrontHand;

  @NonNull
  public final EditText idName;

  @NonNull
  public final EditText idNo;

  @NonNull
  public final EditText teamBreif;

  @NonNull
  public final EditText teamName;

  /**
   * Read by getVm and written by the implementing class's setVm; null until a model is set.
   */
  @Bindable
  protected CreateTeamVM mVm;

  protected ActivityCreateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addIdBack, FrameLayout addIdBackBtn, FrameLayout addIdFrontBtn, LinearLayout addIdFrontHand, ImageView addTeamImg, FrameLayout addTeamImgBtn, LinearLayout addTeamImgView, ImageView idBackHand, ImageView idFrontHand, EditText idName, EditText idNo, EditText teamBreif, EditText teamName) {
    // The fields follow the constructor's parameter order, which ActivityCreateTeamBindingImpl
    // fills from bindings slots 2 to 14 in turn.
    super(_bindingComponent, _root, _localFieldCount);
    this.addIdBack = addIdBack;
    this.addIdBackBtn = addIdBackBtn;
    this.addIdFrontBtn = addIdFrontBtn;
    this.addIdFrontHand = addIdFrontHand;
    this.addTeamImg = addTeamImg;
    this.addTeamImgBtn = addTeamImgBtn;
    this.addTeamImgView = addTeamImgView;
    this.idBackHand = idBackHand;
    this.idFrontHand = idFrontHand;
    this.idName = idName;
    this.idNo = idNo;
    this.teamBreif = teamBreif;
    this.teamName = teamName;
  }

  /**
   * ActivityCreateTeamBindingImpl stores the model, marks it dirty and rebinds, and that rebind
   * installs vm.submit as the button's click handler.
   */
  public abstract void setVm(@Nullable CreateTeamVM vm);

  @Nullable
  public CreateTeamVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_create_team into root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityCreateTeamBinding>inflateInternal(inflater, R.layout.activity_create_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a binding whose root is not in any view group.
    return ViewDataBinding.<ActivityCreateTeamBinding>inflateInternal(inflater, R.layout.activity_create_team, null, false, component);
  }

  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_create_team.
    return (ActivityCreateTeamBinding)bind(component, view, R.layout.activity_create_team);
  }
}
