/*
 * Wraps one inflated layout. inflate builds the view tree and passes its root to bind, which finds
 * the record image under that root and stores both in final fields. centerContainer is never
 * looked up: it is the root itself, so getRoot() and centerContainer return the same LinearLayout.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ViewBeautyMhMainRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ImageView record;

  private ViewBeautyMhMainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull ImageView record) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.record = record;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, while the parent still supplies layout parameters. Attaching happens on the next
    // lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_beauty_mh_main_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMainRecordBinding bind(@NonNull View rootView) {
    LinearLayout centerContainer = (LinearLayout) rootView;

    // If no record view is found, binding stops here with a NullPointerException naming the id's
    // full resource name.
    ImageView record = ViewBindings.findChildViewById(rootView, R.id.record);
    if (record == null) {
      String missingId = rootView.getResources().getResourceName(R.id.record);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewBeautyMhMainRecordBinding((LinearLayout) rootView, centerContainer, record);
  }
}
