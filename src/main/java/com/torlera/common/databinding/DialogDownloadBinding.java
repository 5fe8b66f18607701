/*
 * Binds the dialog_download layout: a RelativeLayout root with a cancel Button, a ProgressBar and
 * a title TextView. inflate builds the tree and passes it to bind. bind finds btn_cancel,
 * progressbar and title in that order and returns a binding with all three, or throws for the
 * first that is absent.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView title;

  private DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ProgressBar progressbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressbar = progressbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflation itself never attaches, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // In this layout btn_cancel must be a Button, unlike the TextView expected under the same id
      // in other layouts; the type is fixed per binding by the variable it is assigned to.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogDownloadBinding((RelativeLayout) rootView, btnCancel, progressbar, title);
    }
    // Reached by break; id still holds the first of btn_cancel, progressbar and title that was not
    // found, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
