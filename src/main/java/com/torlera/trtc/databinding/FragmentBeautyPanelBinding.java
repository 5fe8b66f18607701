/*
 * Wraps the fragment_beauty_panel layout so callers reach its sixteen child views through typed,
 * non-null fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves every child by ID and constructs an instance only once all
 * of them are found. A missing child ends bind with a NullPointerException naming that ID, so a
 * half-filled binding never exists. The root must be a ConstraintLayout, and both seekbar fields
 * use the project's own ProgressBar class rather than the platform widget.
 */
package com.torlera.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.view.ProgressBar;
import com.torlera.trtc.R;

public final class FragmentBeautyPanelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same view that bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyDialog;

  @NonNull
  public final ProgressBar beautySeekbar;

  @NonNull
  public final TextView beautySeekbarTitle;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final ProgressBar filterSeekbar;

  @NonNull
  public final TextView filterSeekbarTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout llCurrent;

  @NonNull
  public final LinearLayout llTextureLayout;

  @NonNull
  public final ImageView renderCompare;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TextView tvTexture1;

  @NonNull
  public final TextView tvTexture2;

  @NonNull
  public final TextView tvTexture3;

  @NonNull
  public final TextView tvTextureCurrent;

  private FragmentBeautyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyDialog, @NonNull ProgressBar beautySeekbar,
      @NonNull TextView beautySeekbarTitle, @NonNull RecyclerView dataRecyclerView,
      @NonNull ProgressBar filterSeekbar, @NonNull TextView filterSeekbarTitle,
      @NonNull ImageView ivMore, @NonNull FrameLayout llCurrent,
      @NonNull LinearLayout llTextureLayout, @NonNull ImageView renderCompare,
      @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView,
      @NonNull TextView tvTexture1, @NonNull TextView tvTexture2, @NonNull TextView tvTexture3,
      @NonNull TextView tvTextureCurrent) {
    this.rootView = rootView;
    this.beautyDialog = beautyDialog;
    this.beautySeekbar = beautySeekbar;
    this.beautySeekbarTitle = beautySeekbarTitle;
    this.dataRecyclerView = dataRecyclerView;
    this.filterSeekbar = filterSeekbar;
    this.filterSeekbarTitle = filterSeekbarTitle;
    this.ivMore = ivMore;
    this.llCurrent = llCurrent;
    this.llTextureLayout = llTextureLayout;
    this.renderCompare = renderCompare;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
    this.tvTexture1 = tvTexture1;
    this.tvTexture2 = tvTexture2;
    this.tvTexture3 = tvTexture3;
    this.tvTextureCurrent = tvTextureCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from any container; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // inflating with true would return the parent instead of the inflated root that bind needs;
    // the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_beauty_panel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block sends every failed lookup to the same error path while id still holds the
    // ID that failed; control can leave the block normally only through the return at its end.
    missingId: {
      id = R.id.beauty_dialog;
      // findChildViewById searches beneath rootView, not rootView itself. Lookups run in field
      // order, so if both beauty_dialog and reset are absent, the error names beauty_dialog.
      LinearLayout beautyDialog = ViewBindings.findChildViewById(rootView, id);
      if (beautyDialog == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar;
      ProgressBar beautySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbar == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar_title;
      TextView beautySeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbarTitle == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_seekbar;
      ProgressBar filterSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbar == null) {
        break missingId;
      }

      id = R.id.filter_seekbar_title;
      TextView filterSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbarTitle == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      FrameLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llTextureLayout;
      LinearLayout llTextureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextureLayout == null) {
        break missingId;
      }

      id = R.id.render_compare;
      ImageView renderCompare = ViewBindings.findChildViewById(rootView, id);
      if (renderCompare == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTexture1;
      TextView tvTexture1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture1 == null) {
        break missingId;
      }

      id = R.id.tvTexture2;
      TextView tvTexture2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture2 == null) {
        break missingId;
      }

      id = R.id.tvTexture3;
      TextView tvTexture3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture3 == null) {
        break missingId;
      }

      id = R.id.tvTextureCurrent;
      TextView tvTextureCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureCurrent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // sixteen children were found.
      return new FragmentBeautyPanelBinding((ConstraintLayout) rootView, beautyDialog,
          beautySeekbar, beautySeekbarTitle, dataRecyclerView, filterSeekbar, filterSeekbarTitle,
          ivMore, llCurrent, llTextureLayout, renderCompare, reset, tabRecyclerView, tvTexture1,
          tvTexture2, tvTexture3, tvTextureCurrent);
    }
    // getResourceName turns the int ID back into its package:type/entry form, so the message
    // reads, for example, id/beauty_seekbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
