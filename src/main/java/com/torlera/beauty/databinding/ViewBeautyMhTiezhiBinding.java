/*
 * Binds the view_beauty_mh_tiezhi layout. inflate creates a tree with a LinearLayout root, and
 * bind looks up seven required children in a fixed order: bottom, btn_hide, capture, close, line,
 * the ViewPager and the title RecyclerView. Unlike the makeup and meiyan bindings, it has no
 * bottom_control, content or hide fields, and adds a close ImageView. A missing child ends binding
 * with a NullPointerException that names it, so a returned binding has every field set.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlera.beauty.R;

public final class ViewBeautyMhTiezhiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final View btnHide;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager mhTiezhiViewPager;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private ViewBeautyMhTiezhiBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottom,
      @NonNull View btnHide, @NonNull ImageView capture, @NonNull ImageView close,
      @NonNull View line, @NonNull ViewPager mhTiezhiViewPager,
      @NonNull RecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnHide = btnHide;
    this.capture = capture;
    this.close = close;
    this.line = line;
    this.mhTiezhiViewPager = mhTiezhiViewPager;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhTiezhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhTiezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while the parent still
    // provides layout parameters. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_beauty_mh_tiezhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhTiezhiBinding bind(@NonNull View rootView) {
    // Declared before the block so it still holds the failing id when a break leaves the block.
    int id;
    // Any null lookup breaks out here; the return inside the block is reached only when all seven
    // views exist.
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      // close is looked up as an ImageView, so a view with this id of another class makes bind
      // throw ClassCastException.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mh_tiezhi_viewPager;
      ViewPager mhTiezhiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mhTiezhiViewPager == null) {
        break missingId;
      }

      id = R.id.title_recyclerView;
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout is done last, after all seven lookups have succeeded.
      return new ViewBeautyMhTiezhiBinding((LinearLayout) rootView, bottom, btnHide, capture, close,
          line, mhTiezhiViewPager, titleRecyclerView);
    }
    // Example: if bottom, btn_hide and capture are found but close is not, id holds R.id.close and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
