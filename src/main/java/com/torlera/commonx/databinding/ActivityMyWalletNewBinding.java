/*
 * Typed entry point for activity_my_wallet_new, exposing fifteen child views as public final
 * fields and one MyWalletNewVM under the variable vm. The static inflate and bind methods create
 * the binding through ViewDataBinding helpers. The protected constructor receives views already
 * resolved from the layout, subclasses supply setVm, and getVm returns what was stored.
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
import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.MyWalletNewVM;

/**
 * Binding for activity_my_wallet_new (data binding, variable vm).
 */
public abstract class ActivityMyWalletNewBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or the
   * subclass's cast fails.
   */
  @NonNull
  public final LinearLayout clWhoInviteMe;

  @NonNull
  public final TextView tvBillDetails;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiamondExchange;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final TextView tvMonthsIncome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSharingRevenueIncome;

  @NonNull
  public final TextView tvSharingRevenueIncomeCheck;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWhoISharingWith;

  @NonNull
  public final TextView tvWhoISharingWithCheck;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Holds the model last passed to setVm, or null before the first call.
   */
  @Bindable
  protected MyWalletNewVM mVm;

  /**
   * The thirteen TextView parameters share one type, so their order must match the field order
   * exactly. A swap still compiles but attaches the wrong widget to a name.
   */
  protected ActivityMyWalletNewBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar, LinearLayout clWhoInviteMe, TextView tvBillDetails, TextView tvDesc, TextView tvDiamondExchange, TextView tvInviteFriends, TextView tvMonthsIncome, TextView tvName, TextView tvSharingRevenueIncome, TextView tvSharingRevenueIncomeCheck, TextView tvTotalIncome, TextView tvWalletBalance, TextView tvWhoISharingWith, TextView tvWhoISharingWithCheck, TextView tvWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.clWhoInviteMe = clWhoInviteMe;
    this.tvBillDetails = tvBillDetails;
    this.tvDesc = tvDesc;
    this.tvDiamondExchange = tvDiamondExchange;
    this.tvInviteFriends = tvInviteFriends;
    this.tvMonthsIncome = tvMonthsIncome;
    this.tvName = tvName;
    this.tvSharingRevenueIncome = tvSharingRevenueIncome;
    this.tvSharingRevenueIncomeCheck = tvSharingRevenueIncomeCheck;
    this.tvTotalIncome = tvTotalIncome;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWhoISharingWith = tvWhoISharingWith;
    this.tvWhoISharingWithCheck = tvWhoISharingWithCheck;
    this.tvWithdraw = tvWithdraw;
  }

  public abstract void setVm(@Nullable MyWalletNewVM vm);

  @Nullable
  public MyWalletNewVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMyWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default DataBindingComponent, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component applies only to this inflation and does not change the default.
    return ViewDataBinding.<ActivityMyWalletNewBinding>inflateInternal(inflater, R.layout.activity_my_wallet_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved and the caller must
    // attach the root view itself.
    return ViewDataBinding.<ActivityMyWalletNewBinding>inflateInternal(inflater, R.layout.activity_my_wallet_new, null, false, component);
  }

  @NonNull
  public static ActivityMyWalletNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWalletNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_my_wallet_new layout. Its layout id selects the
    // binding class, and the result is cast to this type.
    return (ActivityMyWalletNewBinding)bind(component, view, R.layout.activity_my_wallet_new);
  }
}
