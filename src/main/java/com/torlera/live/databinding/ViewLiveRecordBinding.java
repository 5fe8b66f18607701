/*
 * Binds the live record layout, whose root is a CommonRefreshView exposed both through getRoot and
 * as refreshView. bind makes no child lookups and only does a null check and a cast.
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

/**
 * 直播记录
 */
public final class ViewLiveRecordBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshView rootView;

  @NonNull
  public final CommonRefreshView refreshView;

  private ViewLiveRecordBinding(@NonNull CommonRefreshView rootView,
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
  public static ViewLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which is passed so the root's layout params
    // come from it.
    View root = inflater.inflate(R.layout.view_live_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRecordBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check makes a null root fail here rather than being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; any other root type throws ClassCastException.
    CommonRefreshView refreshView = (CommonRefreshView) rootView;

    return new ViewLiveRecordBinding((CommonRefreshView) rootView, refreshView);
  }
}
