/*
 * Holds references to the twelve child views of the view_main_home layout, whose root is a
 * CoordinatorLayout. The inflate methods build the layout and route it through bind. bind looks up
 * each child by ID in declaration order and constructs the binding only after every lookup
 * succeeds. If any lookup fails, bind throws with the resource name of the first missing ID, so it
 * never returns a binding with a null field.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlera.common.custom.MyViewPager;
import com.torlera.common.widget.FollowStepsView;
import com.torlera.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewMainHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appBarChildView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * btn and cover are typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View btn;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final View cover;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FollowStepsView followStepsView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private; bind is its only caller and passes only views it has already found.
   */
  private ViewMainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appBarChildView, @NonNull AppBarLayout appBarLayout, @NonNull View btn,
      @NonNull ImageView btnHistory, @NonNull ImageView btnSearch, @NonNull ImageView btnStart,
      @NonNull View cover, @NonNull FrameLayout flTop, @NonNull FollowStepsView followStepsView,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout llStart,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarChildView = appBarChildView;
    this.appBarLayout = appBarLayout;
    this.btn = btn;
    this.btnHistory = btnHistory;
    this.btnSearch = btnSearch;
    this.btnStart = btnStart;
    this.cover = cover;
    this.flTop = flTop;
    this.followStepsView = followStepsView;
    this.indicator = indicator;
    this.llStart = llStart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a container and is
   * left detached.
   */
  @NonNull
  public static ViewMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes the inflater return the
    // CoordinatorLayout root rather than parent, which is what bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is reported below.
    int id;
    // id is updated before each lookup so that, when a break leaves the block, it names the view
    // that was not found.
    missingId: {
      id = R.id.app_bar_child_view;
      LinearLayout appBarChildView = ViewBindings.findChildViewById(rootView, id);
      if (appBarChildView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Changing the lookup order also changes which ID is reported when several are missing; for
      // example, if btn and viewPager are both absent, btn is reported.
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.follow_steps_view;
      FollowStepsView followStepsView = ViewBindings.findChildViewById(rootView, id);
      if (followStepsView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic findChildViewById takes MyViewPager from the variable's type, so a view with
      // this ID of an incompatible type fails here with ClassCastException.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeed. rootView must be a CoordinatorLayout or the
      // cast throws.
      return new ViewMainHomeBinding((CoordinatorLayout) rootView, appBarChildView, appBarLayout,
          btn, btnHistory, btnSearch, btnStart, cover, flTop, followStepsView, indicator, llStart,
          viewPager);
    }
    // Builds the message from the full resource name; for example, it ends in id/ll_start when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
