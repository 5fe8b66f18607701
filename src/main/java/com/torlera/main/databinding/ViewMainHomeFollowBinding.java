/*
 * Binds view_main_home_follow, a LinearLayout root that holds a RecyclerView and a
 * CommonRefreshView. bind finds both by ID, recyclerView_class first, and throws naming the first
 * one that is absent. Both inflate overloads feed their newly inflated root into the same bind.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

public final class ViewMainHomeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final CommonRefreshView refreshView;

  private ViewMainHomeFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewClass, @NonNull CommonRefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerViewClass = recyclerViewClass;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_main_home_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeFollowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is reported below.
    int id;
    // If recyclerView_class is missing, refreshView is never looked up, and the error names
    // recyclerView_class even when both are absent.
    missingId: {
      id = R.id.recyclerView_class;
      RecyclerView recyclerViewClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; both children are already known to
      // be non-null at this point.
      return new ViewMainHomeFollowBinding((LinearLayout) rootView, recyclerViewClass, refreshView);
    }
    // getResourceName yields the full package:type/entry name of the ID held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
