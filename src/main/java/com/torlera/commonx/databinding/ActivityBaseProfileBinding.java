/*
 * Declares the data-binding base for the activity_base_profile layout. It exposes its views as
 * final fields and holds a BaseProfileVM variable whose setter a subclass provides. Every static
 * inflate and bind overload ends up in ViewDataBinding.inflateInternal or bind with this layout
 * id. The overloads without a component use DataBindingUtil's default component.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.views.AvatarView;
import com.torlera.common.widget.ImageRollPreview;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.BaseProfileVM;

public abstract class ActivityBaseProfileBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout baseInfoFormGroup;

  @NonNull
  public final ImageRollPreview imagePreview;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView needUploadAvatar;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText signature;

  @NonNull
  public final TextView tvAvatarNum;

  @NonNull
  public final TextView tvNameNum;

  /**
   * Null until setVm runs; getVm returns whatever was stored last.
   */
  @Bindable
  protected BaseProfileVM mVm;

  protected ActivityBaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, LinearLayout baseInfoFormGroup, ImageRollPreview imagePreview,
      ImageView ivClear, TextView needUploadAvatar, Button saveBtn, EditText signature,
      TextView tvAvatarNum, TextView tvNameNum) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // ActivityBaseProfileBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.baseInfoFormGroup = baseInfoFormGroup;
    this.imagePreview = imagePreview;
    this.ivClear = ivClear;
    this.needUploadAvatar = needUploadAvatar;
    this.saveBtn = saveBtn;
    this.signature = signature;
    this.tvAvatarNum = tvAvatarNum;
    this.tvNameNum = tvNameNum;
  }

  public abstract void setVm(@Nullable BaseProfileVM vm);

  @Nullable
  public BaseProfileVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBaseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding; when attachToRoot is true the result is attached
    // to root.
    return ViewDataBinding.<ActivityBaseProfileBinding>inflateInternal(inflater, R.layout.activity_base_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityBaseProfileBinding>inflateInternal(inflater, R.layout.activity_base_profile, null, false, component);
  }

  @NonNull
  public static ActivityBaseProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the layout's binding for this id is this class or a subclass of it.
    return (ActivityBaseProfileBinding) bind(component, view, R.layout.activity_base_profile);
  }
}
