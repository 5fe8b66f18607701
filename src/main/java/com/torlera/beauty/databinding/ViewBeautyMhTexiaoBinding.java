/*
 * Binds the view_beauty_mh_texiao layout. inflate creates a tree with a LinearLayout root; bind
 * finds ten required children in a fixed order and passes them to the private constructor.
 * Compared with the other panel bindings, btnHide is typed as FrameLayout and a tip TextView is
 * required, while the ViewPager is found under the mh_meiyan_viewPager id. Any missing view ends
 * binding with a NullPointerException that names the first id not found, so every field of a
 * returned binding is set.
 */
package com.torlera.beauty.databinding;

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

import com.torlera.beauty.R;

public final class ViewBeautyMhTexiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final RelativeLayout bottomControl;

  /**
   * Typed FrameLayout, so the view with id btn_hide in this layout must be a FrameLayout or
   * subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout btnHide;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout hide;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager mhMeiyanViewPager;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private ViewBeautyMhTexiaoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottom,
      @NonNull RelativeLayout bottomControl, @NonNull FrameLayout btnHide,
      @NonNull ImageView capture, @NonNull LinearLayout content, @NonNull FrameLayout hide,
      @NonNull View line, @NonNull ViewPager mhMeiyanViewPager, @NonNull TextView tip,
      @NonNull RecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomControl = bottomControl;
    this.btnHide = btnHide;
    this.capture = capture;
    this.content = content;
    this.hide = hide;
    this.line = line;
    this.mhMeiyanViewPager = mhMeiyanViewPager;
    this.tip = tip;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhTexiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhTexiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the inflated root that bind works on; the parent
    // only lends layout parameters. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_beauty_mh_texiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhTexiaoBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the missing view for
    // the message below.
    int id;
    // Breaking out of this block is the only way to reach the error lines after it; the return
    // inside runs only when all ten lookups succeed.
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      RelativeLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      // The assignment casts the found view to FrameLayout; a btn_hide view of another class
      // throws ClassCastException here rather than producing the missing-view error.
      FrameLayout btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hide;
      FrameLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This layout's ViewPager uses the mh_meiyan_viewPager id, and the field keeps that name.
      id = R.id.mh_meiyan_viewPager;
      ViewPager mhMeiyanViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mhMeiyanViewPager == null) {
        break missingId;
      }

      // tip must be a TextView; a null result here means the layout has no view with id tip.
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title_recyclerView;
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes after every child lookup, so a wrong root type
      // shows up only when all children exist.
      return new ViewBeautyMhTexiaoBinding((LinearLayout) rootView, bottom, bottomControl, btnHide,
          capture, content, hide, line, mhMeiyanViewPager, tip, titleRecyclerView);
    }
    // Example: if every view up to line is found but mh_meiyan_viewPager is not, id equals
    // R.id.mh_meiyan_viewPager and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
