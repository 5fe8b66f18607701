/*
 * Holds typed references to the root LinearLayout of the view_main_home_near layout and four of
 * its descendants: a LinearLayout group, a RecyclerView, a CommonRefreshView and a Button. Both
 * inflate overloads build the layout and hand it to bind, and bind resolves each child by ID
 * before it calls the private constructor. An instance therefore exists only when all four
 * children were found, so every public field is non-null.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

public final class ViewMainHomeNearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noLocationPermissionGroup;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final CommonRefreshView refreshView;

  @NonNull
  public final Button requestLocationBtn;

  private ViewMainHomeNearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noLocationPermissionGroup, @NonNull RecyclerView recyclerViewClass,
      @NonNull CommonRefreshView refreshView, @NonNull Button requestLocationBtn) {
    this.rootView = rootView;
    this.noLocationPermissionGroup = noLocationPermissionGroup;
    this.recyclerViewClass = recyclerViewClass;
    this.refreshView = refreshView;
    this.requestLocationBtn = requestLocationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The attach, if requested, happens on the next lines, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeNearBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and leaves id holding the ID that was
    // just tried. Lookups run in alphabetical order of ID name, so if both refreshView and
    // request_location_btn are absent, only refreshView is reported.
    missingId: {
      id = R.id.no_location_permission_group;
      LinearLayout noLocationPermissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (noLocationPermissionGroup == null) {
        break missingId;
      }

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

      id = R.id.request_location_btn;
      Button requestLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestLocationBtn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewMainHomeNearBinding((LinearLayout) rootView, noLocationPermissionGroup,
          recyclerViewClass, refreshView, requestLocationBtn);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
