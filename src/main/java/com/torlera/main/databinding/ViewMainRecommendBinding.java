/*
 * Binds the children of the view_main_recommend layout to typed fields. The inflate methods build
 * the layout and pass its root to bind, which looks up each child by ID in a fixed order and
 * throws naming the first one missing. Every lookup is required, so unlike the "me" binding, every
 * field is non-null once bind returns.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

public final class ViewMainRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnGreetSetting;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final TextView filterLiving;

  @NonNull
  public final TextView filterOnline;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RelativeLayout greetBar;

  @NonNull
  public final CommonRefreshView refreshView;

  @NonNull
  public final TextView tvGreetCount;

  /**
   * Private, so instances come only from bind after all eight lookups succeed.
   */
  private ViewMainRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnGreetSetting, @NonNull TextView filterAll,
      @NonNull TextView filterLiving, @NonNull TextView filterOnline, @NonNull FrameLayout flTop,
      @NonNull RelativeLayout greetBar, @NonNull CommonRefreshView refreshView,
      @NonNull TextView tvGreetCount) {
    this.rootView = rootView;
    this.btnGreetSetting = btnGreetSetting;
    this.filterAll = filterAll;
    this.filterLiving = filterLiving;
    this.filterOnline = filterOnline;
    this.flTop = flTop;
    this.greetBar = greetBar;
    this.refreshView = refreshView;
    this.tvGreetCount = tvGreetCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, and the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is handled below with addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_main_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup and breaks on null, so after a break id names the
    // first absent view and the later lookups are skipped.
    missingId: {
      id = R.id.btn_greet_setting;
      LinearLayout btnGreetSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGreetSetting == null) {
        break missingId;
      }

      id = R.id.filter_all;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filter_living;
      TextView filterLiving = ViewBindings.findChildViewById(rootView, id);
      if (filterLiving == null) {
        break missingId;
      }

      id = R.id.filter_online;
      TextView filterOnline = ViewBindings.findChildViewById(rootView, id);
      if (filterOnline == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.greet_bar;
      RelativeLayout greetBar = ViewBindings.findChildViewById(rootView, id);
      if (greetBar == null) {
        break missingId;
      }

      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_greet_count;
      TextView tvGreetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ViewMainRecommendBinding((LinearLayout) rootView, btnGreetSetting, filterAll,
          filterLiving, filterOnline, flTop, greetBar, refreshView, tvGreetCount);
    }
    // Reached only through a break; the resource name, e.g. "package:id/greet_bar", is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
