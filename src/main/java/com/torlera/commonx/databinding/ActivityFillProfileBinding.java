/*
 * Declares the typed binding for the activity_fill_profile layout. It holds eight view references
 * for the profile form: birthday text, confirm button, invite-code button, the two gender boxes
 * with their images, and the nickname field. It also holds a FillProfileViewModel variable. A
 * subclass implements setVm and writes mVm, which getVm returns. The static inflate and bind
 * overloads all resolve R.layout.activity_fill_profile through inflateInternal or bind. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.FillProfileViewModel;

/**
 * Binding for activity_fill_profile (data binding, variable vm).
 */
public abstract class ActivityFillProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdayTxt;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView enterInviteCodeBtn;

  @NonNull
  public final FrameLayout femaleBox;

  @NonNull
  public final ImageView femaleImg;

  @NonNull
  public final FrameLayout maleBox;

  @NonNull
  public final ImageView maleImg;

  @NonNull
  public final EditText nickname;

  @Bindable
  protected FillProfileViewModel mVm;

  /**
   * The parameter order fixes the order in which a subclass must pass the cast views. Swapping two
   * views of the same type, such as femaleImg and maleImg, would still compile but bind the wrong
   * view.
   */
  protected ActivityFillProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView birthdayTxt, Button confirm, TextView enterInviteCodeBtn, FrameLayout femaleBox, ImageView femaleImg, FrameLayout maleBox, ImageView maleImg, EditText nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayTxt = birthdayTxt;
    this.confirm = confirm;
    this.enterInviteCodeBtn = enterInviteCodeBtn;
    this.femaleBox = femaleBox;
    this.femaleImg = femaleImg;
    this.maleBox = maleBox;
    this.maleImg = maleImg;
    this.nickname = nickname;
  }

  /**
   * The implementing setter accepts null, and a null vm leaves the form's click handlers unset.
   */
  public abstract void setVm(@Nullable FillProfileViewModel vm);

  @Nullable
  public FillProfileViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree becomes a child of root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type through the type parameter, so the layout id must map to
    // this binding.
    return ViewDataBinding.<ActivityFillProfileBinding>inflateInternal(inflater, R.layout.activity_fill_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFillProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, and the caller adds the returned root.
    return ViewDataBinding.<ActivityFillProfileBinding>inflateInternal(inflater, R.layout.activity_fill_profile, null, false, component);
  }

  @NonNull
  public static ActivityFillProfileBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_fill_profile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFillProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the layout id resolves to a different binding class.
    return (ActivityFillProfileBinding)bind(component, view, R.layout.activity_fill_profile);
  }
}
