/*
 * Holds references to seven child views of view_main_home_live_v2, a layout whose root is a
 * ScrollView. inflate creates the root without attaching it, adds it to parent only when asked,
 * and then calls bind. bind resolves each child by ID in declaration order. A binding is returned
 * only when all seven are found; otherwise bind throws, naming the first ID it could not find.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlera.main.R;
import com.youth.banner.Banner;

public final class ViewMainHomeLiveV2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  @NonNull
  public final ViewPager livePager;

  @NonNull
  public final LinearLayout topGroup;

  /**
   * Only bind calls this constructor, after checking every argument for null.
   */
  private ViewMainHomeLiveV2Binding(@NonNull ScrollView rootView, @NonNull Banner banner,
      @NonNull RecyclerView classRecyclerView, @NonNull FrameLayout followGroup,
      @NonNull RecyclerView followRecyclerView, @NonNull LinearLayout liveEmptyTip,
      @NonNull ViewPager livePager, @NonNull LinearLayout topGroup) {
    this.rootView = rootView;
    this.banner = banner;
    this.classRecyclerView = classRecyclerView;
    this.followGroup = followGroup;
    this.followRecyclerView = followRecyclerView;
    this.liveEmptyTip = liveEmptyTip;
    this.livePager = livePager;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeLiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root so that bind sees it. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_live_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeLiveV2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is reported below.
    int id;
    // Each break leaves id set to the lookup that returned null. For example, if follow_group is
    // absent, banner and classRecyclerView were already found and the message names follow_group.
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

      id = R.id.live_pager;
      ViewPager livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      id = R.id.top_group;
      LinearLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // The ScrollView cast is the last check; a root of any other type throws ClassCastException
      // even after all lookups have passed.
      return new ViewMainHomeLiveV2Binding((ScrollView) rootView, banner, classRecyclerView,
          followGroup, followRecyclerView, liveEmptyTip, livePager, topGroup);
    }
    // Turns the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
