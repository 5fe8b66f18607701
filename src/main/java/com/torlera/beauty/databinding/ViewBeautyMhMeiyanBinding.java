/*
 * Binds the view_beauty_mh_meiyan layout to typed fields. inflate builds the tree under a
 * LinearLayout root; bind then looks up ten required children in a fixed order, including a
 * ViewPager, a TextSeekBar and a title RecyclerView, and passes them to the private constructor.
 * All fields are final and assigned once. The first lookup that comes back null ends binding with
 * a NullPointerException naming that id, so callers never receive a binding with a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.torlera.beauty.R;
import com.torlera.beauty.custom.TextSeekBar;

public final class ViewBeautyMhMeiyanBinding implements ViewBinding {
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
  public final FrameLayout hide;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager mhMeiyanViewPager;

  @NonNull
  public final TextSeekBar seekBar;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private ViewBeautyMhMeiyanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottom,
      @NonNull RelativeLayout bottomControl, @NonNull View btnHide, @NonNull ImageView capture,
      @NonNull LinearLayout content, @NonNull FrameLayout hide, @NonNull View line,
      @NonNull ViewPager mhMeiyanViewPager, @NonNull TextSeekBar seekBar,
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
    this.seekBar = seekBar;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMeiyanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMeiyanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root instead of the parent, and bind
    // needs that root. The parent still sets layout parameters, and it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.view_beauty_mh_meiyan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMeiyanBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after any break, id still names the lookup that failed.
    int id;
    // Every null result breaks out of this labeled block; only a complete set of ten views reaches
    // the return inside it, so code after the block runs only for a missing view.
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

      // Lookups run in the listed order, so if several views are missing, only the first one in
      // this order is reported; for example, with both mh_meiyan_viewPager and seek_bar absent,
      // the message names mh_meiyan_viewPager.
      id = R.id.mh_meiyan_viewPager;
      ViewPager mhMeiyanViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mhMeiyanViewPager == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Assigning to TextSeekBar casts the found view, so a view with id seek_bar of some other
      // class makes bind throw ClassCastException instead of NullPointerException.
      TextSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_recyclerView;
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after all ten lookups have succeeded.
      return new ViewBeautyMhMeiyanBinding((LinearLayout) rootView, bottom, bottomControl, btnHide,
          capture, content, hide, line, mhMeiyanViewPager, seekBar, titleRecyclerView);
    }
    // getResourceName turns the stored int id into its full resource name, so the message reads as
    // that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
