/*
 * Connects the frg_sub_vip layout to fourteen typed child views, including a Banner from the
 * com.youth.banner library. Either inflate overload produces the tree and forwards its root to
 * bind. bind fetches each child by id in a fixed order, throws on the first one absent, and
 * otherwise passes the LinearLayout root and all children to the private constructor. The instance
 * holds only these final references, set once and never reassigned.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.youth.banner.Banner;

public final class FrgSubVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthPlan;

  @NonNull
  public final TextView monthPlanFee;

  @NonNull
  public final LinearLayout planForSeason;

  @NonNull
  public final LinearLayout planGroup;

  @NonNull
  public final LinearLayout planMonthly;

  @NonNull
  public final TextView season;

  @NonNull
  public final TextView seasonPlan;

  @NonNull
  public final TextView seasonPlanFee;

  @NonNull
  public final TextView subVip;

  /**
   * The field type is the library Banner class; a view of another class under vip_banner compiles
   * but throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final Banner vipBanner;

  @NonNull
  public final TextView vipDesc;

  /**
   * Eight of these parameters are TextView, so the argument order in bind must match this list
   * exactly; swapping, say, month and season compiles and silently binds each field to the other
   * view.
   */
  private FrgSubVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull Button confirmButton, @NonNull TextView month, @NonNull TextView monthPlan,
      @NonNull TextView monthPlanFee, @NonNull LinearLayout planForSeason,
      @NonNull LinearLayout planGroup, @NonNull LinearLayout planMonthly,
      @NonNull TextView season, @NonNull TextView seasonPlan, @NonNull TextView seasonPlanFee,
      @NonNull TextView subVip, @NonNull Banner vipBanner, @NonNull TextView vipDesc) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.month = month;
    this.monthPlan = monthPlan;
    this.monthPlanFee = monthPlanFee;
    this.planForSeason = planForSeason;
    this.planGroup = planGroup;
    this.planMonthly = planMonthly;
    this.season = season;
    this.seasonPlan = seasonPlan;
    this.seasonPlanFee = seasonPlanFee;
    this.subVip = subVip;
    this.vipBanner = vipBanner;
    this.vipDesc = vipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSubVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, which then only supplies layout params; attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frg_sub_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSubVipBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched before every lookup, so the exception reports the first
    // absent view in this order; if both month_plan_fee and season are missing, the message names
    // month_plan_fee, since it is searched earlier.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_plan;
      TextView monthPlan = ViewBindings.findChildViewById(rootView, id);
      if (monthPlan == null) {
        break missingId;
      }

      id = R.id.month_plan_fee;
      TextView monthPlanFee = ViewBindings.findChildViewById(rootView, id);
      if (monthPlanFee == null) {
        break missingId;
      }

      id = R.id.plan_for_season;
      LinearLayout planForSeason = ViewBindings.findChildViewById(rootView, id);
      if (planForSeason == null) {
        break missingId;
      }

      id = R.id.plan_group;
      LinearLayout planGroup = ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      id = R.id.plan_monthly;
      LinearLayout planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.season_plan;
      TextView seasonPlan = ViewBindings.findChildViewById(rootView, id);
      if (seasonPlan == null) {
        break missingId;
      }

      id = R.id.season_plan_fee;
      TextView seasonPlanFee = ViewBindings.findChildViewById(rootView, id);
      if (seasonPlanFee == null) {
        break missingId;
      }

      id = R.id.sub_vip;
      TextView subVip = ViewBindings.findChildViewById(rootView, id);
      if (subVip == null) {
        break missingId;
      }

      id = R.id.vip_banner;
      Banner vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException, and this
      // happens only after all fourteen lookups have succeeded.
      return new FrgSubVipBinding((LinearLayout) rootView, closeBtn, confirmButton, month,
          monthPlan, monthPlanFee, planForSeason, planGroup, planMonthly, season, seasonPlan,
          seasonPlanFee, subVip, vipBanner, vipDesc);
    }
    // Reached only by a break, so id is the missing view's id; getResourceName expands it to a
    // package-qualified name for the message. NullPointerException is unchecked, so callers are
    // not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
