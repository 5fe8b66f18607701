/*
 * Binds the item_main_home_live_head_v2 layout: a LinearLayout root with a Banner, two
 * RecyclerViews, a FrameLayout follow group and a LinearLayout empty tip. inflate creates the
 * layout and passes its root to bind, which finds five children by id in order and throws
 * NullPointerException naming the first one missing. topGroup is the root itself, so bind only
 * casts it.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;
import com.youth.banner.Banner;

public final class ItemMainHomeLiveHeadV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView classRecyclerView;

  @NonNull
  public final FrameLayout followGroup;

  @NonNull
  public final RecyclerView followRecyclerView;

  @NonNull
  public final LinearLayout liveEmptyTip;

  /**
   * Same reference as rootView.
   */
  @NonNull
  public final LinearLayout topGroup;

  private ItemMainHomeLiveHeadV2Binding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView classRecyclerView, @NonNull FrameLayout followGroup,
      @NonNull RecyclerView followRecyclerView, @NonNull LinearLayout liveEmptyTip,
      @NonNull LinearLayout topGroup) {
    this.rootView = rootView;
    this.banner = banner;
    this.classRecyclerView = classRecyclerView;
    this.followGroup = followGroup;
    this.followRecyclerView = followRecyclerView;
    this.liveEmptyTip = liveEmptyTip;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeLiveHeadV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeLiveHeadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item itself. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_home_live_head_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeLiveHeadV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order banner, classRecyclerView, follow_group, follow_recyclerView,
    // live_empty_tip. For instance, if follow_group is missing, the first two succeed and id is
    // left at R.id.follow_group for the message.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.classRecyclerView;
      RecyclerView classRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classRecyclerView == null) {
        break missingId;
      }

      id = R.id.follow_group;
      FrameLayout followGroup = ViewBindings.findChildViewById(rootView, id);
      if (followGroup == null) {
        break missingId;
      }

      id = R.id.follow_recyclerView;
      RecyclerView followRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_empty_tip;
      LinearLayout liveEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (liveEmptyTip == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it cannot trigger the missing-view path.
      // It runs only after all five lookups have passed.
      LinearLayout topGroup = (LinearLayout) rootView;

      return new ItemMainHomeLiveHeadV2Binding((LinearLayout) rootView, banner, classRecyclerView,
          followGroup, followRecyclerView, liveEmptyTip, topGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
