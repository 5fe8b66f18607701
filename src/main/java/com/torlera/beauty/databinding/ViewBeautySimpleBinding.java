/*
 * Binds the view_beauty_simple layout to typed fields. Both inflate overloads build the view tree
 * and hand its root to bind, which looks up thirteen required child views by id and passes them,
 * with the root, to the private constructor. The instance holds a radio group with two radio
 * buttons, a hide view, a filter RecyclerView, two group containers, and three SeekBar and
 * TextView pairs. Once an instance exists, none of its fields is null, because bind throws instead
 * of constructing when any child view is absent.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ViewBeautySimpleBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup bottom;

  @NonNull
  public final RadioButton btnBeauty;

  @NonNull
  public final RadioButton btnFilter;

  @NonNull
  public final View btnHide;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final LinearLayout groupBeauty;

  @NonNull
  public final FrameLayout groupFilter;

  @NonNull
  public final SeekBar seekBarHongrun;

  @NonNull
  public final SeekBar seekBarMeibai;

  @NonNull
  public final SeekBar seekBarMopi;

  @NonNull
  public final TextView textHongrun;

  @NonNull
  public final TextView textMeibai;

  @NonNull
  public final TextView textMopi;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null here.
   */
  private ViewBeautySimpleBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup bottom,
      @NonNull RadioButton btnBeauty, @NonNull RadioButton btnFilter, @NonNull View btnHide,
      @NonNull RecyclerView filterRecyclerView, @NonNull LinearLayout groupBeauty,
      @NonNull FrameLayout groupFilter, @NonNull SeekBar seekBarHongrun,
      @NonNull SeekBar seekBarMeibai, @NonNull SeekBar seekBarMopi, @NonNull TextView textHongrun,
      @NonNull TextView textMeibai, @NonNull TextView textMopi) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBeauty = btnBeauty;
    this.btnFilter = btnFilter;
    this.btnHide = btnHide;
    this.filterRecyclerView = filterRecyclerView;
    this.groupBeauty = groupBeauty;
    this.groupFilter = groupFilter;
    this.seekBarHongrun = seekBarHongrun;
    this.seekBarMeibai = seekBarMeibai;
    this.seekBarMopi = seekBarMopi;
    this.textHongrun = textHongrun;
    this.textMeibai = textMeibai;
    this.textMopi = textMopi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so layout parameters from a container are not applied to
   * it.
   */
  @NonNull
  public static ViewBeautySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is the layout root and not parent.
    // Passing parent still lets its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.view_beauty_simple, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one. rootView must be a
   * LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ViewBeautySimpleBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom;
      // The result is cast to the declared type when it is assigned. A view with this id but of
      // another type throws ClassCastException instead of reaching the null check.
      RadioGroup bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_beauty;
      RadioButton btnBeauty = ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      RadioButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      // Because this is typed as plain View, any widget class with id btn_hide is accepted.
      View btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.filter_recyclerView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_beauty;
      LinearLayout groupBeauty = ViewBindings.findChildViewById(rootView, id);
      if (groupBeauty == null) {
        break missingId;
      }

      id = R.id.group_filter;
      FrameLayout groupFilter = ViewBindings.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = R.id.seek_bar_hongrun;
      SeekBar seekBarHongrun = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHongrun == null) {
        break missingId;
      }

      id = R.id.seek_bar_meibai;
      SeekBar seekBarMeibai = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMeibai == null) {
        break missingId;
      }

      id = R.id.seek_bar_mopi;
      SeekBar seekBarMopi = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMopi == null) {
        break missingId;
      }

      id = R.id.text_hongrun;
      TextView textHongrun = ViewBindings.findChildViewById(rootView, id);
      if (textHongrun == null) {
        break missingId;
      }

      id = R.id.text_meibai;
      TextView textMeibai = ViewBindings.findChildViewById(rootView, id);
      if (textMeibai == null) {
        break missingId;
      }

      id = R.id.text_mopi;
      TextView textMopi = ViewBindings.findChildViewById(rootView, id);
      if (textMopi == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null views.
      return new ViewBeautySimpleBinding((LinearLayout) rootView, bottom, btnBeauty, btnFilter,
          btnHide, filterRecyclerView, groupBeauty, groupFilter, seekBarHongrun, seekBarMeibai,
          seekBarMopi, textHongrun, textMeibai, textMopi);
    }
    // For example, if bottom and btn_beauty are found but btn_filter is absent, id still holds
    // R.id.btn_filter. The resource name then ends in id/btn_filter and closes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
