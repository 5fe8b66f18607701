/*
 * Wraps an inflated view_beauty_mh_haha layout with a LinearLayout root and exposes eight child
 * views found by id, among them a RecyclerView, an ImageView and several containers. The inflate
 * overloads inflate the layout and pass its root to bind, which checks the eight ids in a fixed
 * order and builds the instance only when all are found. The first missing id ends binding with a
 * NullPointerException that names it, so later ids are not checked.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ViewBeautyMhHahaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final RelativeLayout bottomControl;

  @NonNull
  public final View btnHide;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView hahaRecyclerView;

  @NonNull
  public final FrameLayout hide;

  @NonNull
  public final View line;

  private ViewBeautyMhHahaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottom,
      @NonNull RelativeLayout bottomControl, @NonNull View btnHide, @NonNull ImageView capture,
      @NonNull LinearLayout content, @NonNull RecyclerView hahaRecyclerView,
      @NonNull FrameLayout hide, @NonNull View line) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomControl = bottomControl;
    this.btnHide = btnHide;
    this.capture = capture;
    this.content = content;
    this.hahaRecyclerView = hahaRecyclerView;
    this.hide = hide;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhHahaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhHahaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind
    // needs. Attaching is done next by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_beauty_mh_haha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhHahaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bottom first and line last. id is reassigned before each one, so
    // the error path always names the lookup that returned null, for example hide when the six
    // before it were found.
    missingId: {
      id = R.id.bottom;
      // Each typed local takes an unchecked generic result, so a view of another class under this
      // id throws ClassCastException on assignment instead of reaching the missing-id path.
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
      View btnHide = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.haha_recyclerView;
      RecyclerView hahaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hahaRecyclerView == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewBeautyMhHahaBinding((LinearLayout) rootView, bottom, bottomControl, btnHide,
          capture, content, hahaRecyclerView, hide, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
