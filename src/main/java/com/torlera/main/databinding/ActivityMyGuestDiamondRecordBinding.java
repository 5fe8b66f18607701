/*
 * View binding for the guest diamond record screen. inflate builds the layout, and bind looks up
 * the balance text and the refresh list by id. If either is absent, bind throws
 * NullPointerException naming the first missing id.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.custom.RichRefreshView;
import com.torlera.main.R;

/**
 * View binding for activity_my_guest_diamond_record.
 */
public final class ActivityMyGuestDiamondRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final RichRefreshView diamondRecordList;

  private ActivityMyGuestDiamondRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView balance, @NonNull RichRefreshView diamondRecordList) {
    this.rootView = rootView;
    this.balance = balance;
    this.diamondRecordList = diamondRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGuestDiamondRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGuestDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the parent's layout params apply. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_guest_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGuestDiamondRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are checked in order, balance first, so when both are absent the message names
    // balance.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.diamond_record_list;
      RichRefreshView diamondRecordList = ViewBindings.findChildViewById(rootView, id);
      if (diamondRecordList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMyGuestDiamondRecordBinding((LinearLayout) rootView, balance, diamondRecordList);
    }
    // Resolves the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
