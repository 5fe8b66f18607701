/*
 * Base binding for the CP screen. It holds eleven id-bearing views as public final fields and the
 * bindable vm, a CommonModel, whose setter the implementing class supplies. Every static inflate
 * and bind overload resolves to R.layout.activity_cp. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;
import com.torlera.commonx.common.CommonModel;

/**
 * Binding for activity_cp (data binding, variable vm).
 */
public abstract class ActivityCpBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final TextView cpUnbind;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final LinearLayout llCpContent;

  @NonNull
  public final RelativeLayout rlCpLevel;

  @NonNull
  public final TextView tvCpLeve;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvNull;

  /**
   * Holds the model last given to setVm; getVm returns it, which is null before the first set.
   */
  @Bindable
  protected CommonModel mVm;

  protected ActivityCpBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar1, AvatarView avatar2, TextView cpUnbind, ImageView imgGift, LinearLayout layoutGift, LinearLayout llCpContent, RelativeLayout rlCpLevel, TextView tvCpLeve, TextView tvDay, TextView tvGift, TextView tvNull) {
    // _localFieldCount is the number of observable fields the binding tracks;
    // ActivityCpBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.cpUnbind = cpUnbind;
    this.imgGift = imgGift;
    this.layoutGift = layoutGift;
    this.llCpContent = llCpContent;
    this.rlCpLevel = rlCpLevel;
    this.tvCpLeve = tvCpLeve;
    this.tvDay = tvDay;
    this.tvGift = tvGift;
    this.tvNull = tvNull;
  }

  /**
   * ActivityCpBindingImpl stores the model, sets dirty bit 0x1, notifies BR.vm and requests a
   * rebind.
   */
  public abstract void setVm(@Nullable CommonModel vm);

  @Nullable
  public CommonModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_cp into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityCpBinding>inflateInternal(inflater, R.layout.activity_cp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a binding whose root is not in any view group.
    return ViewDataBinding.<ActivityCpBinding>inflateInternal(inflater, R.layout.activity_cp, null, false, component);
  }

  @NonNull
  public static ActivityCpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_cp.
    return (ActivityCpBinding)bind(component, view, R.layout.activity_cp);
  }
}
