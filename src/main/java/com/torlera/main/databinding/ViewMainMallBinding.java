/*
 * Binds the view_main_mall layout, whose root is a FrameLayout, to seven child references. flTop
 * is the only one that may be null. inflate builds the layout and passes it to bind, which looks
 * the children up in alphabetical ID order and treats fl_top as optional and all the others as
 * required. The private constructor runs only when every required lookup succeeds. Otherwise bind
 * throws a NullPointerException naming the first required ID that was not found.
 */
package com.torlera.main.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

public final class ViewMainMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCloseTeenager;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final RoundedImageView btnMyShop;

  @NonNull
  public final LinearLayout btnSearch;

  /**
   * flTop is the only nullable field, so every use of it has to check for null first. bind stores
   * whatever the lookup returns without checking it.
   */
  @Nullable
  public final FrameLayout flTop;

  @NonNull
  public final CommonRefreshView refreshView;

  @NonNull
  public final FrameLayout teenagerWrap;

  /**
   * Argument order has to match the call in bind. flTop and teenagerWrap are both FrameLayout, so
   * swapping them would compile but mix up the optional and required views.
   */
  private ViewMainMallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCloseTeenager, @NonNull ImageView btnCollect,
      @NonNull RoundedImageView btnMyShop, @NonNull LinearLayout btnSearch,
      @Nullable FrameLayout flTop, @NonNull CommonRefreshView refreshView,
      @NonNull FrameLayout teenagerWrap) {
    this.rootView = rootView;
    this.btnCloseTeenager = btnCloseTeenager;
    this.btnCollect = btnCollect;
    this.btnMyShop = btnMyShop;
    this.btnSearch = btnSearch;
    this.flTop = flTop;
    this.refreshView = refreshView;
    this.teenagerWrap = teenagerWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being added to it. Attaching happens below
    // only when requested, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_main_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainMallBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // Each required lookup sets id before it runs, so a break leaves id naming the child that
    // failed. For example, a layout lacking btn_collect is reported as btn_collect even if
    // teenager_wrap is also missing.
    missingId: {
      id = R.id.btn_close_teenager;
      TextView btnCloseTeenager = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTeenager == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_my_shop;
      RoundedImageView btnMyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyShop == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, R.id.fl_top);

      // The optional fl_top lookup just above neither sets id nor breaks out of the block. A
      // missing fl_top therefore falls through to here, and id is overwritten before it can be
      // reported.
      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.teenager_wrap;
      FrameLayout teenagerWrap = ViewBindings.findChildViewById(rootView, id);
      if (teenagerWrap == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException. flTop is passed on
      // as found, possibly null.
      return new ViewMainMallBinding((FrameLayout) rootView, btnCloseTeenager, btnCollect,
          btnMyShop, btnSearch, flTop, refreshView, teenagerWrap);
    }
    // Only a failed required lookup reaches this point. fl_top never does, because its lookup has
    // no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
