/*
 * Wraps the item_live_time_charge layout, whose root is itself a single TextView, so the binding
 * holds only that root and bind performs no child lookups.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ItemLiveTimeChargeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLiveTimeChargeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTimeChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTimeChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and only adds the view to parent when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_time_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTimeChargeBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, while a root that is not a TextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLiveTimeChargeBinding((TextView) rootView);
  }
}
