/*
 * Declares the abstract data binding for the user center layout. It holds a long list of public
 * final view fields, set once in the constructor, plus a bindable UserCenterVM that a concrete
 * subclass sets through setVm and callers read through getVm. The view types include platform
 * widgets, a refresh list, avatar views, an image preview, a tag flow layout and a view pager.
 * Every inflate and bind overload resolves to R.layout.activity_user_center, and the overloads
 * without a component fill in DataBindingUtil's default one.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.views.AvatarView;
import com.torlera.common.views.CPAvatarView;
import com.torlera.common.widget.ImageRollHomePreview;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserCenterVM;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final CPAvatarView cpAvatar;

  @NonNull
  public final LinearLayout cpGroup;

  @NonNull
  public final Button cpUnbind;

  /**
   * TagFlowLayout comes from the flow layout library imported above, not from the platform.
   */
  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final LinearLayout greetBtn;

  @NonNull
  public final ImageView greetIcon;

  @NonNull
  public final TextView greetText;

  @NonNull
  public final ImageRollHomePreview imagePreview;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final TextView ipInfo;

  @NonNull
  public final LinearLayout layoutAnchorLevel;

  @NonNull
  public final TextView level;

  @NonNull
  public final LinearLayout liangGroup;

  @NonNull
  public final TextView liangTxt;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView realNameIcon;

  @NonNull
  public final TextView siyuId;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvSetBlack;

  /**
   * A CommonRefreshView, the same list type that the team member binding exposes.
   */
  @NonNull
  public final CommonRefreshView userActivityList;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView vipIcon;

  @Bindable
  protected UserCenterVM mVm;

  /**
   * Arguments are positional, in the order of the field list. Many share the TextView, ImageView
   * or LinearLayout types, so passing two in swapped order still compiles but binds each field to
   * the wrong view.
   */
  protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, AvatarView avatar, ImageView backBtn, ImageView btnMore, Button chatBtn,
      CPAvatarView cpAvatar, LinearLayout cpGroup, Button cpUnbind, TagFlowLayout flowlayout,
      LinearLayout greetBtn, ImageView greetIcon, TextView greetText,
      ImageRollHomePreview imagePreview, ImageView imgLevel, ImageView imgNew, TextView ipInfo,
      LinearLayout layoutAnchorLevel, TextView level, LinearLayout liangGroup, TextView liangTxt,
      TextView locationName, TextView realNameIcon, TextView siyuId, TextView tvLiving,
      TextView tvSetBlack, CommonRefreshView userActivityList, TextView userName,
      TextView userSignature, ViewPager viewPager, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.avatar = avatar;
    this.backBtn = backBtn;
    this.btnMore = btnMore;
    this.chatBtn = chatBtn;
    this.cpAvatar = cpAvatar;
    this.cpGroup = cpGroup;
    this.cpUnbind = cpUnbind;
    this.flowlayout = flowlayout;
    this.greetBtn = greetBtn;
    this.greetIcon = greetIcon;
    this.greetText = greetText;
    this.imagePreview = imagePreview;
    this.imgLevel = imgLevel;
    this.imgNew = imgNew;
    this.ipInfo = ipInfo;
    this.layoutAnchorLevel = layoutAnchorLevel;
    this.level = level;
    this.liangGroup = liangGroup;
    this.liangTxt = liangTxt;
    this.locationName = locationName;
    this.realNameIcon = realNameIcon;
    this.siyuId = siyuId;
    this.tvLiving = tvLiving;
    this.tvSetBlack = tvSetBlack;
    this.userActivityList = userActivityList;
    this.userName = userName;
    this.userSignature = userSignature;
    this.viewPager = viewPager;
    this.vipIcon = vipIcon;
  }

  /**
   * Implemented by the concrete subclass; this base class only reads mVm back through getVm.
   */
  public abstract void setVm(@Nullable UserCenterVM vm);

  @Nullable
  public UserCenterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, so callers without a custom component use this
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaching it to parent when attachToParent is true, and
    // returns the binding for it.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, parent, attachToParent, bindingComponent);
  }
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (ActivityUserCenterBinding)bind(bindingComponent, view, R.layout.activity_user_center);
  }
}
