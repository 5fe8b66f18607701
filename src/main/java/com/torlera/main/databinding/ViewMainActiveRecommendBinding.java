/*
 * Wraps view_main_active_recommend, whose top-level view is itself the CommonRefreshView, so the
 * binding exposes that one view twice: as the root and as refreshView. inflate builds the view and
 * hands it to bind, which does no child lookups.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

public final class ViewMainActiveRecommendBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshView rootView;

  @NonNull
  public final CommonRefreshView refreshView;

  private ViewMainActiveRecommendBinding(@NonNull CommonRefreshView rootView,
      @NonNull CommonRefreshView refreshView) {
    this.rootView = rootView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public CommonRefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainActiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainActiveRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the refresh view itself. Adding it to
    // parent happens afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_main_active_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainActiveRecommendBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs that would otherwise dereference the argument. The
    // casts below throw ClassCastException for any view that is not a CommonRefreshView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CommonRefreshView refreshView = (CommonRefreshView) rootView;

    return new ViewMainActiveRecommendBinding((CommonRefreshView) rootView, refreshView);
  }
}
