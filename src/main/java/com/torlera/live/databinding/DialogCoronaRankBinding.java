/*
 * Binds the dialog_corona_rank layout: a RelativeLayout root with a background image, a
 * RecyclerView list and two text views for the title and the no-data message. The inflate
 * overloads create the view hierarchy and hand its root to bind. bind checks the four children in
 * a fixed order and builds the binding only when all of them exist; otherwise it throws
 * NullPointerException naming the first id that failed.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 * 王冠排行榜对话框
 *
 */
public final class DialogCoronaRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * The list view only; nothing here sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView coronaList;

  /**
   * Held alongside the list so callers can switch between the two.
   */
  @NonNull
  public final TextView noDataView;

  @NonNull
  public final TextView rankTitle;

  private DialogCoronaRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull RecyclerView coronaList,
      @NonNull TextView noDataView, @NonNull TextView rankTitle) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.coronaList = coronaList;
    this.noDataView = noDataView;
    this.rankTitle = rankTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoronaRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoronaRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the returned view the layout root itself. The parent, if given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_corona_rank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoronaRankBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the order they appear here, and that order decides which id an error names
      // when several are missing.
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.corona_list;
      RecyclerView coronaList = ViewBindings.findChildViewById(rootView, id);
      if (coronaList == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogCoronaRankBinding((RelativeLayout) rootView, backgroundImageView, coronaList,
          noDataView, rankTitle);
    }
    // id holds the lookup that broke out. For example, with corona_list missing, the lookups for
    // no_data_view and rank_title never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
