/*
 * Wraps the view_live_my_room layout, whose root is itself a CommonRefreshView, so one object
 * serves as both the root and the one exposed view. Callers get an instance from inflate, or from
 * bind when they already hold the inflated view.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.live.R;

public final class ViewLiveMyRoomBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshView rootView;

  @NonNull
  public final CommonRefreshView refreshView;

  private ViewLiveMyRoomBinding(@NonNull CommonRefreshView rootView,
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
  public static ViewLiveMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params; if
    // attachToParent is true while parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_my_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveMyRoomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view is not a CommonRefreshView; afterwards
    // refreshView and rootView refer to the same object.
    CommonRefreshView refreshView = (CommonRefreshView) rootView;

    return new ViewLiveMyRoomBinding((CommonRefreshView) rootView, refreshView);
  }
}
