/*
 * Binds the item_withdraw_checkbox layout, whose root is the project's FrameCheckBox view and
 * which holds one TextView, ruleAmount. Inflation and binding both end in bind. bind returns a
 * binding only when that TextView exists below the root.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.widget.FrameCheckBox;

public final class ItemWithdrawCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameCheckBox rootView;

  @NonNull
  public final TextView ruleAmount;

  private ItemWithdrawCheckboxBinding(@NonNull FrameCheckBox rootView,
      @NonNull TextView ruleAmount) {
    this.rootView = rootView;
    this.ruleAmount = ruleAmount;
  }

  /**
   * getRoot returns the FrameCheckBox type directly, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public FrameCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent to get its layout params, then attaches only on request; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_withdraw_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawCheckboxBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.rule_amount;
      TextView ruleAmount = ViewBindings.findChildViewById(rootView, id);
      if (ruleAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameCheckBox; any other root type throws
      // ClassCastException.
      return new ItemWithdrawCheckboxBinding((FrameCheckBox) rootView, ruleAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
