/*
 * Binds R.layout.activity_main, whose top view is a RelativeLayout. The binding holds typed
 * references to the bottom frame, the full-function and start buttons, the TabButtonGroup and the
 * MyViewPager. Its steps match the login bindings: inflate the layout, attach it to a parent only
 * if asked, and then search for each child by ID, failing on the first one that is missing.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyViewPager;
import com.torlera.common.custom.TabButtonGroup;
import com.torlera.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final TextView btnFullFunction;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TabButtonGroup tabGroup;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottom,
      @NonNull TextView btnFullFunction, @NonNull ImageView btnStart, @NonNull RelativeLayout root,
      @NonNull TabButtonGroup tabGroup, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnFullFunction = btnFullFunction;
    this.btnStart = btnStart;
    this.root = root;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, the top of the tree the other fields
    // point into.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_full_function;
      TextView btnFullFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFullFunction == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Assigned without touching id, between the btn_start and tab_group checks; the cast throws
      // ClassCastException if the top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tab_group;
      TabButtonGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottom, btnFullFunction, btnStart,
          root, tabGroup, viewPager);
    }
    // The break leaves id at the first missing view; for example, a layout without a view pager
    // reaches here with id = R.id.viewPager after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
