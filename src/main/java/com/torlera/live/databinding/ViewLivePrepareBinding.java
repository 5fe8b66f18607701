/*
 * Gives typed access to the views of the view_live_prepare layout, rooted at a LinearLayout. Among
 * them are a location frame with its icon and city text, a top frame, and a MagicIndicator
 * alongside a ViewPager. inflate builds the layout and passes the root to bind, which resolves
 * each child once. Callers then read the public final fields instead of searching the tree.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlera.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewLivePrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The field keeps the btn_locaiton spelling of its id, so code that refers to it must use that
   * spelling.
   */
  @NonNull
  public final FrameLayout btnLocaiton;

  @NonNull
  public final TextView city;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final ViewPager viewPager;

  private ViewLivePrepareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout btnLocaiton, @NonNull TextView city, @NonNull FrameLayout flTop,
      @NonNull MagicIndicator indicator, @NonNull ImageView locationImg,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLocaiton = btnLocaiton;
    this.city = city;
    this.flTop = flTop;
    this.indicator = indicator;
    this.locationImg = locationImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. The addView below
    // does the attaching, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.view_live_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePrepareBinding bind(@NonNull View rootView) {
    // Records the id being looked up; after a break it is the first one not found, and the
    // exception message is built from it.
    int id;
    // Lookups run in a fixed order and any null breaks out of this block, so reaching the return
    // means all seven children were found. For example, if btn_close and btn_locaiton exist but
    // city does not, id is R.id.city at the break and the exception names city.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_locaiton;
      FrameLayout btnLocaiton = ViewBindings.findChildViewById(rootView, id);
      if (btnLocaiton == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout; getRoot later
      // returns that same object.
      return new ViewLivePrepareBinding((LinearLayout) rootView, btnClose, btnLocaiton, city,
          flTop, indicator, locationImg, viewPager);
    }
    // Converts the failing id to its resource name, so the exception names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
