/*
 * Connects the dialog_webview_3 layout to typed view fields. inflate builds the tree and hands its
 * root to bind. bind finds six required children by id, stops at the first missing one, and
 * otherwise passes them with the root to the private constructor. The instance keeps only these
 * final references. The public rootView field names a child found by its own id, not the view that
 * getRoot returns.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogWebview3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Looked up under R.id.rootView inside the tree, so it is a descendant of root rather than root
   * itself; code that wants the top view must use getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleGroup;

  private DialogWebview3Binding(@NonNull LinearLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView closeBtn, @NonNull ProgressBar progressbar,
      @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout titleGroup) {
    this.root = root;
    this.btnBack = btnBack;
    this.closeBtn = closeBtn;
    this.progressbar = progressbar;
    this.rootView = rootView;
    this.title = title;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWebview3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a non-null parent lends layout params only; attachToParent true needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_webview_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebview3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception names the first absent view in this order; if
    // progressbar and title are both missing, progressbar is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps this local apart from the rootView parameter, which is the
      // tree being searched.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      return new DialogWebview3Binding((LinearLayout) rootView, btnBack, closeBtn, progressbar,
          rootView_, title, titleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
