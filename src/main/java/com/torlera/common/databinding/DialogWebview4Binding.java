/*
 * Connects the dialog_webview_4 layout to a progressbar and a nested LinearLayout with id
 * rootView. inflate hands the new tree to bind, which fails on the first absent view and otherwise
 * wraps both with the root.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogWebview4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rootView;

  private DialogWebview4Binding(@NonNull LinearLayout root, @NonNull ProgressBar progressbar,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.progressbar = progressbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWebview4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebview4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise the parent only supplies layout
    // params, because attach is false here.
    View root = inflater.inflate(R.layout.dialog_webview_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebview4Binding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a missing progressbar is reported before a missing
    // rootView.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; rootView_ is a
      // child found below it, not the root.
      return new DialogWebview4Binding((LinearLayout) rootView, progressbar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
