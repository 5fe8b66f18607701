/*
 * Binds a popup with a FrameLayout body, a divider, a hint text and a confirm text under a
 * LinearLayout root. Both inflate overloads inflate the popup's layout and pass the root to bind.
 * bind resolves the four children in a fixed order and builds the binding only if all exist.
 * Otherwise it throws a NullPointerException with the first missing child's resource name.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class PopupCustomUiWheelAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBody;

  /**
   * Typed only as View, so any view class under the header_divider ID passes the lookup.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView mineAddressCountyHint;

  @NonNull
  public final TextView tvConfirm;

  private PopupCustomUiWheelAddressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBody, @NonNull View headerDivider,
      @NonNull TextView mineAddressCountyHint, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.headerDivider = headerDivider;
    this.mineAddressCountyHint = mineAddressCountyHint;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomUiWheelAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomUiWheelAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.popup_custom_ui_wheel_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomUiWheelAddressBinding bind(@NonNull View rootView) {
    int id;
    // Checks run fl_body, header_divider, mine_address_county_hint, tv_confirm; if only tv_confirm
    // is missing, the first three lookups succeed and the message names tv_confirm.
    missingId: {
      id = R.id.fl_body;
      FrameLayout flBody = ViewBindings.findChildViewById(rootView, id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.mine_address_county_hint;
      TextView mineAddressCountyHint = ViewBindings.findChildViewById(rootView, id);
      if (mineAddressCountyHint == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The FrameLayout, View and TextView types of the arguments come from the assignments above,
      // each of which throws ClassCastException if the found view has another class.
      return new PopupCustomUiWheelAddressBinding((LinearLayout) rootView, flBody, headerDivider,
          mineAddressCountyHint, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
