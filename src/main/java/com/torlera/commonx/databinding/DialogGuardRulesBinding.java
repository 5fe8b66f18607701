/*
 * Wraps the dialog_guard_rules layout, exposing its FrameLayout root and its confirm button.
 * inflate builds the tree and passes it to bind, which looks up the one required child by id and
 * returns the binding, or throws NullPointerException naming that id when it is missing.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * @implNote 守护规则弹窗
 */
public final class DialogGuardRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * @implNote 确认按钮
   */
  @NonNull
  public final Button btnConfirm;

  private DialogGuardRulesBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so root gets layout params from it; root is attached to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guard_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardRulesBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // There is a single lookup, so breaking out here always reports btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogGuardRulesBinding((FrameLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
