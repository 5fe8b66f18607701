/*
 * Holds references to the nineteen child views of the view_main_active layout, whose root is a
 * RelativeLayout. Both inflate methods build the layout and pass it to bind. bind can also be
 * called directly on a view that is already inflated. bind looks up each child by ID in a fixed
 * order and constructs the binding only after every lookup succeeds. Otherwise it throws, naming
 * the first ID it could not find, so a returned binding never has a null field.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.torlera.common.widget.FollowStepsView;
import com.torlera.main.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewMainActiveBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot. bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind that succeeded, so none
   * is null on a constructed binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout btnAllTopic;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FollowStepsView followStepsView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivAtMe;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llAddActive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  @NonNull
  public final TextView tvAtMe;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument before
   * this call.
   */
  private ViewMainActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull LinearLayout btnAllTopic, @NonNull ImageView btnSearch, @NonNull FrameLayout flTop,
      @NonNull FollowStepsView followStepsView, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivAtMe, @NonNull ImageView ivComment, @NonNull ImageView ivFollow,
      @NonNull ImageView ivPraise, @NonNull LinearLayout llAddActive,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTopic,
      @NonNull TextView tvAtMe, @NonNull TextView tvComment, @NonNull TextView tvFollow,
      @NonNull TextView tvPraise, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.btnAllTopic = btnAllTopic;
    this.btnSearch = btnSearch;
    this.flTop = flTop;
    this.followStepsView = followStepsView;
    this.indicator = indicator;
    this.ivAtMe = ivAtMe;
    this.ivComment = ivComment;
    this.ivFollow = ivFollow;
    this.ivPraise = ivPraise;
    this.llAddActive = llAddActive;
    this.recyclerView = recyclerView;
    this.recyclerViewTopic = recyclerViewTopic;
    this.tvAtMe = tvAtMe;
    this.tvComment = tvComment;
    this.tvFollow = tvFollow;
    this.tvPraise = tvPraise;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ViewMainActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ViewMainActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it. attachToRoot stays false so
    // that the call returns the layout root itself; with true it would return parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.view_main_active, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the parent's layout parameters and still leaves
      // root, not parent, for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainActiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is reported below.
    int id;
    // The labeled block gives every lookup one shared failure exit. id always holds the ID of the
    // lookup that just ran, so the exit knows which one failed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches only beneath rootView, so the root itself never matches.
      // Lookups stop at the first null, so if banner and viewPager are both absent, only banner is
      // reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_all_topic;
      LinearLayout btnAllTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnAllTopic == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.ivAtMe;
      ImageView ivAtMe = ViewBindings.findChildViewById(rootView, id);
      if (ivAtMe == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_add_active;
      LinearLayout llAddActive = ViewBindings.findChildViewById(rootView, id);
      if (llAddActive == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_topic;
      RecyclerView recyclerViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopic == null) {
        break missingId;
      }

      id = R.id.tvAtMe;
      TextView tvAtMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAtMe == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvPraise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast to RelativeLayout is the last
      // check and throws ClassCastException if the root has another type.
      return new ViewMainActiveBinding((RelativeLayout) rootView, appBarLayout, banner,
          btnAllTopic, btnSearch, flTop, followStepsView, indicator, ivAtMe, ivComment, ivFollow,
          ivPraise, llAddActive, recyclerView, recyclerViewTopic, tvAtMe, tvComment, tvFollow,
          tvPraise, viewPager);
    }
    // getResourceName turns the integer ID into its package:type/entry name; for example, a
    // missing ivComment yields a name ending in id/ivComment.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
