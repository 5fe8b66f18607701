/*
 * Declares the binding for the activity_vip_center layout. It exposes the avatar, nickname, VIP
 * end time, purchase and payment widgets as final view fields, plus headerArea, a nested
 * LayoutHeaderWhiteBinding for the header part of the layout. It holds a bindable VipCenterVM that
 * is set through the abstract setVm. Each static inflate and bind overload resolves to
 * activity_vip_center, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.views.AvatarView;
import com.torlera.common.widget.PaySliverView;
import com.torlera.common.widget.VipPurchaseView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.VipCenterVM;

public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ScrollView describe;

  @NonNull
  public final TextView feeInLength;

  /**
   * A binding rather than a view: the header's views are reached through its own fields. The
   * subclass builds it from the view found in slot 2.
   */
  @NonNull
  public final LayoutHeaderWhiteBinding headerArea;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView payBtnOne;

  @NonNull
  public final CardView payInfo;

  @NonNull
  public final PaySliverView payMethod;

  @NonNull
  public final TextView totalFee;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView vipEndTime;

  @NonNull
  public final FrameLayout vipGroup;

  @NonNull
  public final VipPurchaseView vipPurchase;

  @NonNull
  public final GridLayout vipRightGroup;

  @Bindable
  protected VipCenterVM mVm;

  /**
   * Parameters are positional and follow the field order. Reordering them means changing the
   * subclass call, which passes the casts in the same sequence.
   */
  protected ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, ScrollView describe, TextView feeInLength, LayoutHeaderWhiteBinding headerArea,
      ImageView memberIcon, TextView nickname, TextView payBtnOne, CardView payInfo,
      PaySliverView payMethod, TextView totalFee, LinearLayout userInfo, TextView vipEndTime,
      FrameLayout vipGroup, VipPurchaseView vipPurchase,
      GridLayout vipRightGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.describe = describe;
    this.feeInLength = feeInLength;
    this.headerArea = headerArea;
    this.memberIcon = memberIcon;
    this.nickname = nickname;
    this.payBtnOne = payBtnOne;
    this.payInfo = payInfo;
    this.payMethod = payMethod;
    this.totalFee = totalFee;
    this.userInfo = userInfo;
    this.vipEndTime = vipEndTime;
    this.vipGroup = vipGroup;
    this.vipPurchase = vipPurchase;
    this.vipRightGroup = vipRightGroup;
  }

  public abstract void setVm(@Nullable VipCenterVM vm);

  @Nullable
  public VipCenterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, null, false, component);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipCenterBinding)bind(component, view, R.layout.activity_vip_center);
  }
}
