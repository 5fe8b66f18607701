/*
 * Wraps R.layout.item_base_info_form_use, a LinearLayout root holding a single BaseInfoForm with
 * id form. The inflate overloads inflate the layout and delegate to bind, and bind either returns
 * a binding with form set or throws naming the missing id.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;
import com.torlera.commonx.widget.BaseInfoForm;

public final class ItemBaseInfoFormUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseInfoForm form;

  /**
   * Private, so bind is the only caller, and it passes form only after finding it.
   */
  private ItemBaseInfoFormUseBinding(@NonNull LinearLayout rootView, @NonNull BaseInfoForm form) {
    this.rootView = rootView;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseInfoFormUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseInfoFormUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens next, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_base_info_form_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseInfoFormUseBinding bind(@NonNull View rootView) {
    int id;
    // If form is not found, control breaks out of this block to the throw; otherwise the return
    // inside it runs.
    missingId: {
      id = R.id.form;
      BaseInfoForm form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemBaseInfoFormUseBinding((LinearLayout) rootView, form);
    }
    // The message ends in the package name followed by id/form, since form is the only id looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
