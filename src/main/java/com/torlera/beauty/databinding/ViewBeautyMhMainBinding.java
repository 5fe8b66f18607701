/*
 * Wraps an inflated view_beauty_mh_main layout with a LinearLayout root and exposes btn_hide as a
 * plain View and container as a LinearLayout. inflate hands the root to bind, which looks up
 * btn_hide and then container and throws a NullPointerException naming the first missing id.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ViewBeautyMhMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnHide;

  @NonNull
  public final LinearLayout container;

  private ViewBeautyMhMainBinding(@NonNull LinearLayout rootView, @NonNull View btnHide,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_beauty_mh_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the shared throw below can name it. With btn_hide found and
    // container absent, it reports container.
    missingId: {
      id = R.id.btn_hide;
      View btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewBeautyMhMainBinding((LinearLayout) rootView, btnHide, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
