/*
 * Wraps the item_live_report_head layout, whose root is a single TextView with no child views to
 * find. Both inflate overloads end in bind, which only checks rootView for null and casts it, so
 * getRoot returns that same TextView.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.common.R;

public final class ItemLiveReportHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLiveReportHeadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveReportHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveReportHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // parameters. Attaching is then done by hand, and only works when parent is non-null.
    View root = inflater.inflate(R.layout.item_live_report_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveReportHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view itself to be a TextView; any other root type throws
    // ClassCastException here.
    return new ItemLiveReportHeadBinding((TextView) rootView);
  }
}
