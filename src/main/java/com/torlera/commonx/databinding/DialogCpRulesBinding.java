/*
 * Exposes the FrameLayout root, confirm button and explanation text of the dialog_cp_rules layout
 * as typed fields. inflate creates the tree and delegates to bind, which resolves btn_confirm and
 * then tv_cp_explain by id. It returns a binding only when both are found; otherwise it throws
 * NullPointerException naming the first id that was missing.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * @implNote CP规则弹窗
 */
public final class DialogCpRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * @implNote 确认按钮
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * @implNote CP规则内容
   */
  @NonNull
  public final TextView tvCpExplain;

  private DialogCpRulesBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView tvCpExplain) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvCpExplain = tvCpExplain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives root layout params from parent; the view
    // is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cp_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpRulesBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the lookup
    // that failed, so the message names exactly one view.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cp_explain;
      TextView tvCpExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCpExplain == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogCpRulesBinding((FrameLayout) rootView, btnConfirm, tvCpExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
