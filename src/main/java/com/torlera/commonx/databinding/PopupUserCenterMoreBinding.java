/*
 * Binds a popup holding two text views, tvBlack and tvReport, under a LinearLayout root. The
 * inflate overloads inflate the layout and delegate to bind, which finds both children or throws a
 * NullPointerException, naming the first missing ID.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class PopupUserCenterMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvReport;

  private PopupUserCenterMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlack,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserCenterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller shows or attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserCenterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_user_center_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserCenterMoreBinding bind(@NonNull View rootView) {
    int id;
    // tv_black is checked before tv_report, so when both are missing only tv_black is reported.
    missingId: {
      id = R.id.tv_black;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the inflated root is some other view
      // type.
      return new PopupUserCenterMoreBinding((LinearLayout) rootView, tvBlack, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
