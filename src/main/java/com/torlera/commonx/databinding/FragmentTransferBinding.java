/*
 * Wraps the fragment_transfer layout, a LinearLayout root holding one button and three EditText
 * fields, in a binding with a typed field for each. The inflate methods create the tree and hand
 * its root to bind. bind looks up the four ids in order and builds the binding only if all are
 * found. Otherwise it throws, naming the first absent id.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * A plain EditText; this class applies no input type, filter or validation to what is typed.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etConfirmUserCode;

  @NonNull
  public final EditText etToUserCode;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private FragmentTransferBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etAmount, @NonNull EditText etConfirmUserCode,
      @NonNull EditText etToUserCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.etConfirmUserCode = etConfirmUserCode;
    this.etToUserCode = etToUserCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's LayoutParams while
    // keeping the inflater's result equal to the layout root.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    // If this is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // btn_confirm is looked up first, so it is reported whenever it is missing, even if the
      // EditTexts are also absent.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_confirm_user_code;
      EditText etConfirmUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmUserCode == null) {
        break missingId;
      }

      id = R.id.et_to_user_code;
      EditText etToUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etToUserCode == null) {
        break missingId;
      }

      // The cast holds only if fragment_transfer's root is a LinearLayout; a different root type
      // throws ClassCastException here.
      return new FragmentTransferBinding((LinearLayout) rootView, btnConfirm, etAmount,
          etConfirmUserCode, etToUserCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
