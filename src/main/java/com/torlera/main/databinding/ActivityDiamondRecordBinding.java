/*
 * View binding for the diamond record screen. inflate builds the layout, and bind looks up its one
 * child, the refresh list, by id. If that view is absent, bind throws NullPointerException naming
 * the missing id, so the error surfaces at bind time rather than at first use.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

/**
 * View binding for activity_diamond_record.
 */
public final class ActivityDiamondRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshView diamondRecordList;

  private ActivityDiamondRecordBinding(@NonNull LinearLayout rootView, @NonNull CommonRefreshView diamondRecordList) {
    this.rootView = rootView;
    this.diamondRecordList = diamondRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the parent's
    // layout params still apply. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.diamond_record_list;
      CommonRefreshView diamondRecordList = ViewBindings.findChildViewById(rootView, id);
      if (diamondRecordList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActivityDiamondRecordBinding((LinearLayout) rootView, diamondRecordList);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
